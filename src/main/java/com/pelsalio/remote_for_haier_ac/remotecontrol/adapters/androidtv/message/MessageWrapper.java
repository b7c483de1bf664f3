/*
 * Holds one outgoing pairing message, either as a JSON object for V1 or as raw bytes for V2, with
 * optional type and protocol tags, and hands out the bytes to send.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class MessageWrapper {

    private JSONObject messageV1;
    private byte[] messageV2;
    private MessageType messageType;
    private ProtocolType protocolType;

    /**
     * The one-argument constructors leave messageType and protocolType null.
     */
    public MessageWrapper(JSONObject messageV1) {
        this.messageV1 = messageV1;
    }

    public MessageWrapper(byte[] messageV2) {
        this.messageV2 = messageV2;
    }

    public MessageWrapper(byte[] messageV2, MessageType messageType, ProtocolType protocolType) {
        this.messageV2 = messageV2;
        this.messageType = messageType;
        this.protocolType = protocolType;
    }

    public MessageWrapper(JSONObject messageV1, MessageType messageType, ProtocolType protocolType) {
        this.messageV1 = messageV1;
        this.messageType = messageType;
        this.protocolType = protocolType;
    }

    /**
     * JSON takes priority whenever it is set, and it is serialized and encoded as UTF-8 on every
     * call. Otherwise the stored V2 array itself is returned, which is null if the wrapper was
     * built with null.
     */
    public byte[] getMessage() {
        if (messageV1 != null) {
            return messageV1.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            return messageV2;
        }
    }

    public JSONObject getMessageV1() {
        return messageV1;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }
}
