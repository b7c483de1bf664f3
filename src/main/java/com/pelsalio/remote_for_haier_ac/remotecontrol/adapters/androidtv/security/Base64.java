/*
 * Converts between bytes and Base64 text. encode turns each 3-byte group into four 6-bit indexes
 * into map, adds a newline every 76 characters and pads the tail. decode reverses this: it skips
 * whitespace and padding, and returns null on any byte it cannot map.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.security;

import java.io.UnsupportedEncodingException;

public class Base64 {
    /**
     * Indexed by a 6-bit value from 0 to 63 to get the output byte for encode; decode uses range
     * arithmetic instead of this table.
     */
    private static final byte[] map = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75,
            76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100,
            101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116,
            117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

    public static byte[] decode(byte[] in) {
        return decode(in, in.length);
    }

    /**
     * Output is sized at 3 bytes per 4 input bytes, so 8 input bytes give 6, and it is trimmed at
     * the end to what was actually written.
     */
    public static byte[] decode(byte[] in, int in_len) {
        int length = in_len / 4 * 3;
        if (length == 0) {
            return new byte[0];
        }
        byte[] out = new byte[length];
        // Skip trailing whitespace and count the '=' padding characters
        int pad = 0;
        while (true) {
            byte b = in[in_len - 1];
            if (b == 10 || b == 13 || b == 32 || b == 9) {
                in_len--;
            } else if (b == 61) {
                pad++;
                in_len--;
            } else {
                break;
            }
        }
        int index = 0;
        int bits = 0;
        int quantum = 0;
        // bits takes in 6 bits for each character that is not whitespace. After every fourth one
        // (quantum 3, 7, ...) its low 24 bits become three bytes; older bits overflow out of the
        // int, which is harmless because only the low 24 are masked.
        for (int i = 0; i < in_len; i++) {
            int sextet = in[i];
            if (sextet == 10 || sextet == 13 || sextet == 32 || sextet == 9) {
                continue;
            }
            // Each accepted range is shifted onto its slice of 0 to 63, so 65 becomes 0 and 97
            // becomes 26.
            if (sextet >= 65 && sextet <= 90) {
                sextet -= 65;
            } else if (sextet >= 97 && sextet <= 122) {
                sextet -= 71;
            } else if (sextet >= 48 && sextet <= 57) {
                sextet += 4;
            } else if (sextet == 43) {
                sextet = 62;
            } else if (sextet != 47) {
                return null;
            } else {
                sextet = 63;
            }
            bits = (bits << 6) | sextet;
            if (quantum % 4 == 3) {
                out[index++] = (byte) ((bits & 0xff0000) >> 16);
                out[index++] = (byte) ((bits & 0xff00) >> 8);
                out[index++] = (byte) (bits & 0xff);
            }
            quantum++;
        }
        // A short last group is filled with zero sextets. With one '=', three sextets (18 bits)
        // shift by 6 to fill 24 bits and yield two bytes; with two '=', two sextets shift by 12
        // and yield one byte.
        if (pad > 0) {
            bits <<= pad * 6;
            out[index++] = (byte) ((bits & 0xff0000) >> 16);
            if (pad == 1) {
                out[index++] = (byte) ((bits & 0xff00) >> 8);
            }
        }
        byte[] ret = new byte[index];
        System.arraycopy(out, 0, ret, 0, index);
        return ret;
    }

    public static String encode(byte[] data, String charsetName) throws UnsupportedEncodingException {
        int length = data.length * 4 / 3;
        // Room for the 4/3 growth, one newline per 76 characters and the padded tail. For example,
        // 4 input bytes give length 5 and an 8-byte buffer, which one full group plus one padded
        // group fills exactly.
        byte[] dst = new byte[length + length / 76 + 3];
        int end = data.length - (data.length % 3);
        int index = 0;
        int newlines = 0;
        for (int i = 0; i < end; i += 3) {
            dst[index++] = map[(data[i] & 255) >> 2];
            dst[index++] = map[((data[i] & 3) << 4) | ((data[i + 1] & 255) >> 4)];
            dst[index++] = map[((data[i + 1] & 15) << 2) | ((data[i + 2] & 255) >> 6)];
            dst[index++] = map[data[i + 2] & 63];
            // Line break after every 76 encoded characters
            if ((index - newlines) % 76 == 0 && index != 0) {
                // index minus newlines counts only encoded characters, so a break follows every 19
                // groups (57 input bytes).
                dst[index++] = 10;
                newlines++;
            }
        }
        // One or two leftover bytes are zero-extended into 2 or 3 characters and padded to four.
        switch (data.length % 3) {
            case 1:
                dst[index++] = map[(data[end] & 255) >> 2];
                dst[index++] = map[(data[end] & 3) << 4];
                dst[index++] = 61;
                dst[index++] = 61;
                break;
            case 2:
                dst[index++] = map[(data[end] & 255) >> 2];
                dst[index++] = map[((data[end] & 3) << 4) | ((data[end + 1] & 255) >> 4)];
                dst[index++] = map[(data[end + 1] & 15) << 2];
                dst[index++] = 61;
                break;
            default:
                break;
        }
        return new String(dst, 0, index, charsetName);
    }
}
