/*
 * Reads one packet per parse call through PacketParser.readPacket into a reused buffer, copies it
 * out, and decodes a 4-byte header of version, type and record length. Only version 1 packets with
 * a type from 0 to 34 and a complete record reach the switch. The switch maps configure success
 * and failure to onDeviceConfigureResponse and pings to onPing(0).
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.BuildInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class PacketParserV1 extends PacketParser {
    private static final String TAG = PacketParserV1.class.getSimpleName();
    public static final int DEVICE_CONFIGURE_FAILED = 8;
    public static final int DEVICE_CONFIGURE_SUCCESS = 7;
    public static final int PING_MESSAGE =  0x14;

    private final IPacketParseListener mListener;
    /**
     * Every read reuses this buffer, which is why each packet is copied out before decoding.
     */
    private final byte[] buffer = new byte[65536];

    public PacketParserV1(IPacketParseListener listener) {
        mListener = listener;
    }

    @Override
    public void parse(DataInputStream mInputStream) throws IOException {

        int size;
        try {
            size = PacketParser.readPacket(mInputStream, buffer);
        } catch (IOException e) {
            Log.e(TAG, "Packet parser threw an exception: " + e.getMessage());
            throw e;
        }
        // -5 is the only size treated as fatal; any other negative size returns without a
        // callback.
        if (-5 == size) {
            Log.e(TAG, "packet size in -5");
            throw new IOException("damn");
        }
        if (size >= 0) {

            // Size 0 gives an empty array, which is dropped below as too short.
            byte[] buf = new byte[size];
            System.arraycopy(buffer, 0, buf, 0, size);
            parse(buf);
        }
    }
    private void parse(byte[] buf) {
        if (buf == null) {
            Log.d(TAG, "Packet was null.");
            return;
        }

        if (buf.length < 4) {
            Log.d(TAG, "Packet too short to contain header.");
            return;
        }

        // ByteBuffer reads big-endian: bytes 01 07 00 05 give version 1, type 7 and record length
        // 5.
        ByteBuffer packetBuffer = ByteBuffer.wrap(buf);
        byte packetVersion = packetBuffer.get();
        byte messageType = packetBuffer.get();
        short recordLength = packetBuffer.getShort();

        if (packetVersion != 1) {
            Log.d(TAG, "badPacketVersion: " + packetVersion);
            return;
        }

        if (messageType < 0 || messageType > 34) {
            Log.d(TAG, "Wrong messageType: bad packet.");
            return;
        }

        // For example, record length 5 with only 3 body bytes is dropped.
        if (packetBuffer.remaining() < recordLength) {
            Log.d(TAG, "record too short.");
            return;
        }

        switch (messageType) {

            case DEVICE_CONFIGURE_SUCCESS:

                BuildInfo buildInfo = null;
                // A bare 4-byte header reports success with no build info.
                if (buf.length > 4) {

                    // skip the leading int and string, which are not used
                    packetBuffer.getInt();
                    getString(packetBuffer);

                    // Build info is read only if bytes remain after the skipped fields; otherwise
                    // it stays null.
                    if (buf.length > packetBuffer.position()) {
                        buildInfo = new BuildInfo();
                        buildInfo.fingerprint = getString(packetBuffer);
                        buildInfo.id = getString(packetBuffer);
                        buildInfo.manufacturer = getString(packetBuffer);
                        buildInfo.model = getString(packetBuffer);
                        buildInfo.sdk = packetBuffer.getInt();
                    }
                }
                Log.d(TAG, "Device was configured: " + buildInfo);
                mListener.onDeviceConfigureResponse(true);
                break;

            case DEVICE_CONFIGURE_FAILED:
                // Without a 4-byte body the logged key is 0, and the listener gets false either
                // way.
                int failedKey = packetBuffer.remaining() >= 4 ? packetBuffer.getInt() : 0;
                Log.d(TAG, "Device was not configured: " + failedKey);
                mListener.onDeviceConfigureResponse(false);
                break;

            case PING_MESSAGE:
                Log.d(TAG, "Got ping.");
                mListener.onPing(0);
                break;


            // Other in-range types are only logged, with no callback.
            default:
                Log.d(TAG, "Parsed message: " + messageType);
        }
    }
}
