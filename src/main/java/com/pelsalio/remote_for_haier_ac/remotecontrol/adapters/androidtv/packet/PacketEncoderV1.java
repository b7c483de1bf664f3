package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet;

import android.content.Intent;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Builds v1 control packets: a 4-byte header (version 1, type, big-endian short payload length)
 * followed by the payload, the framing PacketParserV1 reads.
 */
public class PacketEncoderV1 {
    private static final byte VERSION = 1;
    private static final byte TYPE_CONFIGURE = 0;
    private static final byte TYPE_KEY_EVENT = 2;
    private static final byte TYPE_INTENT = 0x10;
    private static final byte TYPE_PONG = 0x15;

    /**
     * Payload: int width, int height, byte max pointers, byte input mode, then the device
     * identifier as an int length and its UTF-8 bytes.
     */
    public byte[] encodeConfigure(int width, int height, byte maxPointers, byte inputMode, String identifier) {
        byte[] id = identifier.getBytes(StandardCharsets.UTF_8);
        return packet(TYPE_CONFIGURE, ByteBuffer.allocate(14 + id.length)
                .putInt(width).putInt(height).put(maxPointers).put(inputMode)
                .putInt(id.length).put(id).array());
    }

    /**
     * Payload: long event time, int action (0 down, 1 up), int key code (the byte read unsigned).
     */
    public byte[] encodeKeyEvent(int action, byte keyCode) {
        return packet(TYPE_KEY_EVENT, ByteBuffer.allocate(16)
                .putLong(SystemClock.uptimeMillis()).putInt(action).putInt(keyCode & 0xFF).array());
    }

    /**
     * Payload: the intent as an "intent:" URI, with no length of its own.
     */
    public byte[] encodeIntent(Intent intent) {
        return packet(TYPE_INTENT, intent.toUri(Intent.URI_INTENT_SCHEME).getBytes(StandardCharsets.UTF_8));
    }

    public byte[] encodePong() {
        return packet(TYPE_PONG, new byte[0]);
    }

    private static byte[] packet(byte type, byte[] payload) {
        return ByteBuffer.allocate(4 + payload.length)
                .put(VERSION).put(type).putShort((short) payload.length).put(payload).array();
    }
}
