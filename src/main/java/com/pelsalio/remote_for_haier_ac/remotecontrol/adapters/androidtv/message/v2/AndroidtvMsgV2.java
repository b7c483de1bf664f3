/*
 * Builds V2 messages in two forms: pairing steps as byte arrays assembled by hand inside a
 * MessageWrapper, and remote-control commands as protobuf RemoteMessage values. Each byte layout
 * is a marker byte, a single length byte and then the content, and the pairing request nests one
 * such block inside another. The options and configuration wrappers carry empty arrays, and cancel
 * is a single zero byte. An IOException from the in-memory streams is printed, and the method goes
 * on with the bytes written so far.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.v2;

import com.pelsalio.remote_for_haier_ac.model.RemoteAppLinkLaunchRequest;
import com.pelsalio.remote_for_haier_ac.model.RemoteConfigure;
import com.pelsalio.remote_for_haier_ac.model.RemoteDeviceInfo;
import com.pelsalio.remote_for_haier_ac.model.RemoteDirection;
import com.pelsalio.remote_for_haier_ac.model.RemoteKeyInject;
import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;
import com.pelsalio.remote_for_haier_ac.model.RemotePingResponse;
import com.pelsalio.remote_for_haier_ac.model.RemoteSetActive;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.MessageType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.MessageWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AndroidtvMsgV2 {

    public static MessageWrapper getCancelMessage() {
        return new MessageWrapper(new byte[1], MessageType.CANCEL, ProtocolType.V2);
    }

    public static MessageWrapper getPairingRequestMessage() {
        // Both names are ASCII, so UTF-8 gives 32 bytes for the service name and 18 for the client
        // name.
        byte[] serviceNameBytes = "com.pelsalio.remote_for_haier_ac".getBytes(StandardCharsets.UTF_8);
        byte[] clientNameBytes = "Remote Control App".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            // The inner block is marker 10, a length and the service name, then marker 18, a
            // length and the client name. With these names it is 1+1+32+1+1+18 = 54 bytes.
            byteStream.write(10);
            // The length field is one byte, so this layout fits content of at most 255 bytes, and
            // a larger length keeps only its low eight bits.
            byteStream.write((byte) serviceNameBytes.length);
            byteStream.write(serviceNameBytes);
            byteStream.write(18);
            byteStream.write((byte) clientNameBytes.length);
            byteStream.write(clientNameBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream messageStream = new ByteArrayOutputStream();
        try {
            byte[] pairingRequest = byteStream.toByteArray();
            // Writing an empty array adds nothing. The outer message is marker 82, the inner
            // length 54 and then the inner block, 56 bytes in all.
            messageStream.write(new byte[0]);
            messageStream.write(82);
            messageStream.write((byte) pairingRequest.length);
            messageStream.write(pairingRequest);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] message = messageStream.toByteArray();
        return new MessageWrapper(message, MessageType.PAIRING_REQUEST, ProtocolType.V2);
    }

    public static MessageWrapper getOptionsMessage() {
        byte[] message = new byte[]{};
        return new MessageWrapper(message, MessageType.OPTIONS, ProtocolType.V2);
    }

    public static MessageWrapper getConfigurationMessage() {
        byte[] message = new byte[]{};
        return new MessageWrapper(message, MessageType.CONFIGURATION, ProtocolType.V2);
    }

    /**
     * The layout is one length byte followed by the secret, so a 32-byte genAlpha gives 33 bytes.
     * A null genAlpha throws NullPointerException when its length is read.
     */
    public static MessageWrapper getSecretMessage(byte[] genAlpha) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            byteStream.write(new byte[0]);
            byteStream.write((byte) genAlpha.length);
            byteStream.write(genAlpha);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new MessageWrapper(byteStream.toByteArray(), MessageType.SECRET, ProtocolType.V2);
    }

    /**
     * code1 here and the set-active message carry the same 622 value, and packageName repeats the
     * pairing request's service name.
     */
    public static RemoteMessage getConnectConfigurationMessage() {
        return RemoteMessage.newBuilder()
                .setRemoteConfigure(RemoteConfigure.newBuilder().setCode1(622)
                        .setDeviceInfo(RemoteDeviceInfo.newBuilder()
                                .setModel("androidtv_remote")
                                .setVendor("mobilecare")
                                .setUnknown1(1)
                                .setUnknown2("1")
                                .setPackageName("com.pelsalio.remote_for_haier_ac")
                                .setAppVersion("5.2.0.1")
                                .build()
                        )
                        .build()).build();
    }

    public static RemoteMessage getRemoteSetActiveMessage() {
        return RemoteMessage.newBuilder()
                .setRemoteSetActive(RemoteSetActive.newBuilder().setActive(622).build())
                .build();
    }

    /**
     * Sends the caller's val1 back in the ping response.
     */
    public static RemoteMessage getRemotePingResponse(int val1) {
        return RemoteMessage.newBuilder()
                .setRemotePingResponse(RemotePingResponse.newBuilder().setVal1(val1).build())
                .build();
    }

    /**
     * SHORT marks a single press. keyCode is set as a plain number and is not checked against the
     * key enum here.
     */
    public static RemoteMessage getRemoteKeyMessage(int keyCode) {
        return RemoteMessage.newBuilder()
                .setRemoteKeyInject(RemoteKeyInject.newBuilder()
                        .setDirection(RemoteDirection.SHORT)
                        .setKeyCodeValue(keyCode)
                        .build())
                .build();
    }

    /**
     * When isPress is true the direction is START_LONG, otherwise END_LONG. The direction is the
     * only difference from getRemoteKeyMessage.
     */
    public static RemoteMessage getRemoteKeyMessageLongPress(int keyCode, boolean isPress) {
        return RemoteMessage.newBuilder()
                .setRemoteKeyInject(RemoteKeyInject.newBuilder()
                        .setDirection(isPress ? RemoteDirection.START_LONG : RemoteDirection.END_LONG)
                        .setKeyCodeValue(keyCode)
                        .build())
                .build();
    }

    /**
     * The deep-link string is placed into the request unchanged.
     */
    public static RemoteMessage getRemoteLaunchAppMessage(String appDeepLink) {
        return RemoteMessage.newBuilder()
                .setRemoteAppLinkLaunchRequest(RemoteAppLinkLaunchRequest.newBuilder()
                        .setAppLink(appDeepLink)
                        .build())
                .build();
    }
}
