/*
 * Reads one length-delimited protobuf RemoteMessage per parse call and dispatches it to the
 * listener. A ping passes its value to onPing. Configure and set-active requests are answered by
 * passing a prebuilt response to onMessage. Any other kind of message is only logged, and end of
 * stream is raised as EOFException.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.AndroidtvMessage;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public class PacketParserV2 extends PacketParser {
    private static final String TAG = PacketParserV2.class.getSimpleName();

    public static final byte[] PING_MESSAGE = new byte[] { (byte) 74, (byte) 2, (byte) 8, (byte) 25 };

    private final IPacketParseListener packetParseListener;

    public PacketParserV2(IPacketParseListener packetParseListener) {
        this.packetParseListener = packetParseListener;
    }

    @Override
    public void parse(DataInputStream mInputStream) throws IOException {
        // Null means the stream ended before a new message began: the TV is gone, as with v1.
        RemoteMessage msg = RemoteMessage.parseDelimitedFrom(mInputStream);
        if (msg == null) {
            throw new EOFException();
        }
        // Pings are passed on without being logged.
        if (!msg.hasRemotePingRequest()) {
            Log.d(TAG, "Got incoming message: " + msg.toString());
        }

        // The checks run in this order, so a message with several fields set is handled only by
        // the first match.
        if (msg.hasRemotePingRequest()) {
            packetParseListener.onPing(msg.getRemotePingRequest().getVal1());
        } else if (msg.hasRemoteConfigure()) {
            RemoteMessage response = AndroidtvMessage.getConnectConfigurationMessage();
            packetParseListener.onMessage(response);
       } else if (msg.hasRemoteSetActive()) {
            RemoteMessage response = AndroidtvMessage.getRemoteSetActiveMessage();
            packetParseListener.onMessage(response);
        } else if (msg.hasRemoteStart()) {
            packetParseListener.onDeviceConfigureResponse(true);
        } else {
            Log.d(TAG, "yet again...");
        }
    }

}
