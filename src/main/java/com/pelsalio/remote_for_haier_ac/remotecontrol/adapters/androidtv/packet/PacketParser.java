package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads incoming packets from the control connection; one parse call handles one packet.
 */
public abstract class PacketParser {

    public abstract void parse(DataInputStream mInputStream) throws IOException;

    /**
     * Reads one v1 packet, header [version][type][u16 big-endian length] and payload, into buf.
     * Returns the bytes read, header included, or -5 when the packet does not fit into buf.
     */
    public static int readPacket(DataInputStream in, byte[] buf) throws IOException {
        in.readFully(buf, 0, 4);
        int size = 4 + ((buf[2] & 0xFF) << 8 | (buf[3] & 0xFF));
        if (size > buf.length) {
            return -5;
        }
        in.readFully(buf, 4, size - 4);
        return size;
    }

    /**
     * A string is a big-endian int length followed by that many UTF-8 bytes.
     */
    public static String getString(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
