/*
 * Builds the V1 pairing messages as JSON objects and wraps each one with its MessageType and
 * ProtocolType.V1. Every message carries protocol_version 1 and a status, which is 200 for normal
 * steps and 400 for cancel. The steps that carry data put it under payload and give the step
 * number from MessageType in the type field. A JSONException, or an encoding failure while
 * building the secret, is only logged, and the method still returns a wrapper around whatever
 * fields were set before the failure.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.v1;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.MessageType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.MessageWrapper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.security.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidtvMsgV1 {

    private static final String TAG = "AndroidtvMsgV1";

    /**
     * Cancel has no payload and no type field, only the version and the 400 status.
     */
    public static MessageWrapper getCancelMessage() {
        JSONObject message = new JSONObject();
        try {
            message.put("protocol_version", 1);
            message.put("status", 400);
        } catch (JSONException e) {
            Log.w(TAG, e.getMessage());
        }
        return new MessageWrapper(message, MessageType.CANCEL, ProtocolType.V1);
    }

    public static MessageWrapper getPairingRequestMessage() {
        JSONObject message = new JSONObject();

        try {
            message.put("protocol_version", 1);

            JSONObject payload = new JSONObject();
            payload.put("service_name", "androidtv_remote");
            payload.put("client_name", "Remote Control App");

            message.put("payload", payload);
            message.put("type", MessageType.PAIRING_REQUEST.getAsInt());
            message.put("status", 200);
        } catch (JSONException e) {
            Log.w(TAG, e.getMessage());
        }
        return new MessageWrapper(message, MessageType.PAIRING_REQUEST, ProtocolType.V1);
    }

    /**
     * The same encodings array object is stored under both output_encodings and input_encodings,
     * so each direction lists the single entry from getEncodings.
     */
    public static MessageWrapper getOptionsMessage() {
        JSONObject message = new JSONObject();

        try {
            message.put("protocol_version", 1);

            JSONObject payload = new JSONObject();
            JSONArray encodings = new JSONArray();

            encodings.put(getEncodings());
            payload.put("output_encodings", encodings);
            payload.put("input_encodings", encodings);
            payload.put("preferred_role", 1);

            message.put("payload", payload);
            message.put("type", MessageType.OPTIONS.getAsInt());
            message.put("status", 200);
        } catch (JSONException e) {
            Log.w(TAG, e.getMessage());
        }
        return new MessageWrapper(message, MessageType.OPTIONS, ProtocolType.V1);
    }

    /**
     * Configuration sends the encoding object directly rather than inside an array, and its
     * client_role of 1 matches the preferred_role in the options message.
     */
    public static MessageWrapper getConfigurationMessage() {
        JSONObject message = new JSONObject();
        try {
            message.put("protocol_version", 1);

            JSONObject payload = new JSONObject();
            payload.put("encoding", getEncodings());
            payload.put("client_role", 1);

            message.put("payload", payload);
            message.put("type", MessageType.CONFIGURATION.getAsInt());
            message.put("status", 200);
        } catch (JSONException e) {
            Log.w(TAG, e.getMessage());
        }
        return new MessageWrapper(message, MessageType.CONFIGURATION, ProtocolType.V1);
    }

    /**
     * Builds a new object on each call, so the options and configuration messages never share it.
     * Its symbol_length is 4, unlike the six symbols used in the protobuf pairing factory.
     */
    private static JSONObject getEncodings() throws JSONException {
        JSONObject encoding = new JSONObject();
        encoding.put("symbol_length", 4);
        encoding.put("type", 3);
        return encoding;
    }

    public static MessageWrapper getSecretMessage(byte[] secretBytes) {
        JSONObject message = new JSONObject();
        try {
            // Encoding runs before any field is put, so if it throws UnsupportedEncodingException
            // the wrapper holds an empty JSON object.
            String secret = Base64.encode(secretBytes, Charset.defaultCharset().name());

            message.put("protocol_version", 1);

            JSONObject payload = new JSONObject();
            payload.put("secret", secret);

            message.put("payload", payload);
            message.put("type", MessageType.SECRET.getAsInt());
            message.put("status", 200);
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.w(TAG, e.getMessage());
        }
        return new MessageWrapper(message, MessageType.SECRET, ProtocolType.V1);
    }
}
