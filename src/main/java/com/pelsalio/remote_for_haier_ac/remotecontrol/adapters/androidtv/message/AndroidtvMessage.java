/*
 * Picks the pairing-message builder for a protocol version and forwards to it. Each pairing method
 * returns a MessageWrapper, either JSON from the V1 builder or bytes from the V2 builder. The
 * pairing methods branch on ProtocolType.V1 alone, so V2, null or any other value takes the V2
 * branch. The remote-control methods take no version and always forward to the V2 builder, which
 * returns protobuf RemoteMessage values rather than wrappers.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message;

import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.v1.AndroidtvMsgV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.v2.AndroidtvMsgV2;

public class AndroidtvMessage {

    private static final String TAG = "AndroidtvMessage";

    /**
     * Each pairing getter calls V1.equals(protocolVersion) rather than calling equals on the
     * argument, so a null version does not throw and yields the V2 message.
     */
    public static MessageWrapper getCancelMessage(ProtocolType protocolVersion) {
        if (ProtocolType.V1.equals(protocolVersion)) {
            return AndroidtvMsgV1.getCancelMessage();
        } else {
            return AndroidtvMsgV2.getCancelMessage();
        }
    }

    public static MessageWrapper getPairingRequestMessage(ProtocolType protocolVersion) {
        if (ProtocolType.V1.equals(protocolVersion)) {
            return AndroidtvMsgV1.getPairingRequestMessage();
        } else {
            return AndroidtvMsgV2.getPairingRequestMessage();
        }
    }

    public static MessageWrapper getOptionsMessage(ProtocolType protocolVersion) {
        if (ProtocolType.V1.equals(protocolVersion)) {
            return AndroidtvMsgV1.getOptionsMessage();
        } else {
            return AndroidtvMsgV2.getOptionsMessage();
        }
    }

    public static MessageWrapper getConfigurationMessage(ProtocolType protocolVersion) {
        if (ProtocolType.V1.equals(protocolVersion)) {
            return AndroidtvMsgV1.getConfigurationMessage();
        } else {
            return AndroidtvMsgV2.getConfigurationMessage();
        }
    }

    /**
     * The secret bytes are passed on unchanged. V1 sends them as Base64 text inside JSON, and V2
     * puts a length byte in front of them.
     */
    public static MessageWrapper getSecretMessage(byte[] secret, ProtocolType protocolVersion) {
        if (ProtocolType.V1.equals(protocolVersion)) {
            return AndroidtvMsgV1.getSecretMessage(secret);
        } else {
            return AndroidtvMsgV2.getSecretMessage(secret);
        }
    }

    /**
     * From here on there is no version parameter because these messages exist only in the V2
     * builder, so a caller on a V1 connection still gets V2 protobuf messages.
     */
    public static RemoteMessage getConnectConfigurationMessage() {
        return AndroidtvMsgV2.getConnectConfigurationMessage();
    }

    public static RemoteMessage getRemoteSetActiveMessage() {
        return AndroidtvMsgV2.getRemoteSetActiveMessage();
    }

    public static RemoteMessage getRemotePingResponse(int val1) {
        return AndroidtvMsgV2.getRemotePingResponse(val1);
    }

    public static RemoteMessage getRemoteKeyMessage(int keyCode) {
        return AndroidtvMsgV2.getRemoteKeyMessage(keyCode);
    }

    public static RemoteMessage getRemoteKeyMessageLongPress(int keyCode, boolean isPress) {
        return AndroidtvMsgV2.getRemoteKeyMessageLongPress(keyCode, isPress);
    }

    public static RemoteMessage getRemoteLaunchAppMessage(String appDeepLink) {
        return AndroidtvMsgV2.getRemoteLaunchAppMessage(appDeepLink);
    }
}
