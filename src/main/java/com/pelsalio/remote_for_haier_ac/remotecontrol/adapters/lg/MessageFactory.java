/*
 * Builds the JSON messages a webOS client sends: one registration message and several request
 * messages, each naming a service by an ssap URI and sometimes carrying a payload. Most request
 * builders take their id from the shared counter nextRequestId, so ids rise across all message
 * kinds rather than per kind. No builder throws: a failure is logged and whatever was built so far
 * is returned, which may lack its id, URI or payload.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

import com.pelsalio.remote_for_haier_ac.common.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFactory {

    private static final String TAG = "MessageFactory";

    public static final String WS_REGISTER = "register";
    public static final String WS_REQUEST = "request";

    // Response
    public static final String JS_TYPE = "type";
    public static final String JS_ERROR = "error";
    public static final String JS_ID = "id";
    public static final String JS_PAYLOAD = "payload";

    // Register
    public static final String JS_CLIENT_KEY = "client-key";
    public static final String JS_REGISTERED = "registered";

    public static final String JS_URI = "uri";

    // getLaunchPoints
    public static final String JS_LAUNCH_POINTS = "launchPoints";

    // mouse socket
    public static final String JS_SOCKET_PATH = "socketPath";

    public static final String JS_RESPONSE = "response";

    public static final String JS_WIFI_INFO = "wifiInfo";
    public static final String JS_MAC_ADDRESS = "macAddress";

    // Commands
    public static final String SSAP_GET_CONNECTION_INFO = "ssap://com.webos.service.connectionmanager/getinfo";
    /**
     * These are meant to be passed as the uri argument of the request builders; getSendPinMessage
     * writes its pairing address inline instead.
     */
    public static final String SSAP_OPEN_CHANNEL = "ssap://tv/openChannel";
    public static final String SSAP_APP_LAUNCH = "ssap://system.launcher/launch";
    public static final String SSAP_GET_APPS = "ssap://com.webos.applicationManager/listLaunchPoints";
    public static final String SSAP_MOUSE_SOCKET = "ssap://com.webos.service.networkinput/getPointerInputSocket";
    public static final String SSAP_MUTE = "ssap://audio/setMute";
    public static final String SSAP_INSERT_TEXT = "ssap://com.webos.service.ime/insertText";
    public static final String SSAP_DELETE_TEXT = "ssap://com.webos.service.ime/deleteCharacters";

    /**
     * One counter for the whole process, never reset here. Each id-using builder reads it and then
     * increments it, so the first such message gets "1" and the next "2".
     */
    private static int nextRequestId = 1;

    /**
     * The id is always "register_0" and does not touch the counter. jsonManifest must parse as a
     * JSON object; if it does not, the exception is caught and the result holds only type and id.
     * A non-empty key is added to the manifest as "client-key", and an empty key sends the
     * manifest alone.
     */
    public static JSONObject getRegisterMessage(String jsonManifest, String key) {
        JSONObject result = new JSONObject();
        try {
            result.put(JS_TYPE, WS_REGISTER);
            result.put(JS_ID, WS_REGISTER + "_0");
            JSONObject payload = new JSONObject(jsonManifest);
            if (!"".equals(key)) {
                try {
                    payload.put(JS_CLIENT_KEY, key);
                    // The payload is attached only after the key is added, so a failure in that
                    // put leaves the message with no payload at all.
                    result.put(JS_PAYLOAD, payload);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            } else {
                result.put(JS_PAYLOAD, payload);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * With useId, the id is the next counter value as a string: a counter at 5 gives "5" and
     * leaves the counter at 6. Without it, the id is the integer 0, not the string "0", and the
     * counter is unchanged.
     */
    public static JSONObject getSimpleUrlMessage(String uri, boolean useId) {
        JSONObject result = new JSONObject();
        try {
            result.put(JS_TYPE, WS_REQUEST);
            if (useId) {
                result.put(JS_ID, String.valueOf(nextRequestId++));
            } else {
                result.put(JS_ID, 0);
            }
            result.put(JS_URI, uri);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Same as getSimpleUrlMessage with useId, except that it carries "payload": {} rather than no
     * payload field.
     */
    public static JSONObject getEmptyPayloadMessage(String uri) {
        JSONObject result = new JSONObject();
        try {
            result.put(JS_TYPE, WS_REQUEST);
            result.put(JS_ID, String.valueOf(nextRequestId++));
            result.put(JS_URI, uri);
            result.put(JS_PAYLOAD, new JSONObject());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * The payload has a single string entry: value "hello" with key "text" gives {"text":"hello"}.
     * The payload is filled before the envelope, so an exception there returns an empty object.
     */
    public static JSONObject getSimpleMessage(String value, String key, String uri) {
        JSONObject result = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put(key, value);
            result.put(JS_TYPE, WS_REQUEST);
            result.put(JS_ID, String.valueOf(nextRequestId++));
            result.put(JS_URI, uri);
            result.put(JS_PAYLOAD, payload);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * The payload's "id" is the caller's value and is separate from the message id, which comes
     * from the counter.
     */
    public static JSONObject getLaunchShowMessage(String id, String contentId, String uri) {
        JSONObject result = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put("id", id);
            payload.put("contentId", contentId);

            result.put(JS_TYPE, WS_REQUEST);
            result.put(JS_ID, String.valueOf(nextRequestId++));
            result.put(JS_URI, uri);
            result.put(JS_PAYLOAD, payload);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Unlike the other request builders, this one sets no id and leaves the counter alone. The
     * caller's payload object is placed in the message as given.
     */
    public static JSONObject getSimpleMessage(JSONObject payload, String uri) {
        JSONObject result = new JSONObject();
        try {
            result.put(JS_TYPE, WS_REQUEST);
            result.put(JS_URI, uri);
            result.put(JS_PAYLOAD, payload);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Same as the string overload but stores a boolean: key "flag" with true gives {"flag":true}.
     */
    public static JSONObject getSimpleMessage(boolean value, String key, String uri) {
        JSONObject result = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put(key, value);
            result.put(JS_TYPE, WS_REQUEST);
            result.put(JS_ID, String.valueOf(nextRequestId++));
            result.put(JS_URI, uri);
            result.put(JS_PAYLOAD, payload);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * The pin string is the only payload entry, and the id comes from the counter.
     */
    public static JSONObject getSendPinMessage(String pin) {
        JSONObject result = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put("pin", pin);
            result.put(JS_TYPE, WS_REQUEST);
            result.put(JS_ID, String.valueOf(nextRequestId++));
            result.put(JS_URI, "ssap://pairing/setPin");
            result.put(JS_PAYLOAD, payload);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }
}
