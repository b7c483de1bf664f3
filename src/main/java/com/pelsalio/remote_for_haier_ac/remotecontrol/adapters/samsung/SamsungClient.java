/*
 * Talks to a Samsung TV over a WebSocket on its remote control channel, first in plain form on
 * port 8001 and, after a failure or refusal there, over TLS on port 8002 with a stored token. The
 * socket listener reads the TV's channel events to decide between success, token capture and
 * fallback. It reports results to the IConnectionProcedureListener set by the adapter, which must
 * be set before connect. Key presses become JSON messages: a remote key click, or an app launch
 * for digit-only codes. The port, socket and listener are replaced on each attempt, and the retry
 * decision is posted to the main thread.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungClient {

    private static final String TAG = SamsungClient.class.getSimpleName();

    private static final int NORMAL_CLOSURE_STATUS = 1000;
    public static final int DEFAULT_PORT = 8001;
    public static final int SECURED_PORT = 8002;
    private static final String name = "SamsungTvRemote";

    private final EventsService eventsService;
    private final SharedPrefHelper sharedPrefHelper;
    /**
     * Set only by connectionSuccess and cleared by disconnect; onMessage and onFailure use it to
     * tell an attempt in progress from an established connection.
     */
    private boolean isConnected = false;
    private String host;
    private WebSocket clientSocket;
    private OkHttpClient client;
    private SamsungSocketListener socketListener;
    /**
     * The pairing token is loaded from preferences at construction and overwritten when the TV
     * sends a new one; it is only added to the URL on the secured port.
     */
    private String token;
    /**
     * Holds the port of the current attempt. doConnect sets it before the URL is built, and
     * disconnect does not reset it, so the delayed retry can tell which attempt failed.
     */
    private int port;
    private IConnectionProcedureListener cliConnProcedureListener;

    @Inject
    public SamsungClient(EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        this.eventsService = eventsService;
        this.sharedPrefHelper = sharedPrefHelper;
        token = sharedPrefHelper.getValue("SAMSUNG_TOKEN","");
        Log.d(TAG, "Loaded stored token.");
    }

    public void connect(String host) {
        this.host = host;
        doConnect(DEFAULT_PORT);
    }

    /**
     * Digit-only codes are sent as app launch requests with the code as the app id, and everything
     * else as a click of that remote key. The event bundle records the port in use under "try_v".
     */
    public void sendKeyEvent(String keypadCode) {
        JSONObject payload;
        if (TextUtils.isDigitsOnly(keypadCode)) {
            payload = getLaunchAppPayload(keypadCode);
        } else {
            payload = getSendKeyPayload(keypadCode);
        }

        Bundle bundle = new Bundle();
        bundle.putString("try_v", String.valueOf(port));

        // Nothing is sent before the first connect has created a socket.
        if (clientSocket != null) {
            clientSocket.send(payload.toString());
        }

        logEvent(bundle, "send_key_event", "success sending key", true);
    }

    private JSONObject getLaunchAppPayload(String keypadCode) {
        JSONObject payload = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            data.put("action_type", "DEEP_LINK");
            data.put("appId", keypadCode);
            data.put("metaTag", "");
            params.put("event", "ed.apps.launch");
            params.put("to", "host");
            params.put("data", data);
            payload.put("method", "ms.channel.emit");
            payload.put("params", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload;
    }

    private JSONObject getSendKeyPayload(String keypadCode) {
        JSONObject payload = new JSONObject();
        JSONObject params = new JSONObject();

        try {
            params.put("Cmd", "Click");
            params.put("DataOfCmd", keypadCode);
            params.put("Option", "false");
            params.put("TypeOfRemote", "SendRemoteKey");
            payload.put("method", "ms.remote.control");
            payload.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    private void doConnect(int port) {
        // Each attempt gets a new HTTP client and socket listener; replacing the listener lets
        // onFailure ignore late errors from an earlier socket.
        client = getUnsafeOkHttpClient().build();
        socketListener = new SamsungSocketListener();
        // The port must be stored before generateUrl, which uses it to pick the scheme and to
        // decide whether to add the token.
        this.port = port;

        String url = generateUrl();
        Log.d(TAG, "Connecting to: " + host + ":" + port);

        Request request = new Request.Builder().url(url).build();
        // The connection opens asynchronously, and success or failure arrives later through the
        // listener.
        clientSocket = client.newWebSocket(request, socketListener);

        logEvent(new Bundle(), "pairing_start_event", String.valueOf(port), true);
    }

    /**
     * Called only for connect events on the secured port. The "data" field is turned into a string
     * and parsed again, so it may arrive either as a nested object or as JSON text. A new token is
     * persisted before success is reported. Without a new token, an earlier stored token still
     * counts as success; otherwise, or when "data" is missing or unparsable, the attempt fails.
     */
    private void saveTokenFromConnectMessage(String socketMsg) {
        Log.d(TAG, "Saving token from connect message.");
        Bundle bundle = new Bundle();
        try {
            JSONObject payloadJson = new JSONObject(socketMsg);
            if (payloadJson.has("data")) {
                String jsonString = String.valueOf(payloadJson.get("data"));
                payloadJson = new JSONObject(jsonString);

                if (payloadJson.has("token")) {
                    token = payloadJson.getString("token");
                    Log.d(TAG, "Fetched token.");
                    sharedPrefHelper.setValue("SAMSUNG_TOKEN", token);
                    connectionSuccess();
                    logEvent(bundle, "init_settings_event", "fetched token", true);
                } else if (!"".equals(token)) {
                    connectionSuccess();
                    logEvent(bundle, "init_settings_event", "token already init.", true);
                } else {
                    logEvent(bundle, "init_settings_event", "token not exist", false);
                    connectionFailed();
                }
            } else {
                connectionFailed();
            }
        } catch (JSONException e) {
            logEvent(bundle, "init_settings_event", "unable to fetch token", false);
            connectionFailed();
        }
    }

    private String generateUrl() {
        String base64Name = serializeString(name);
        // On SECURED_PORT the URL uses wss and carries the token; on any other port it uses ws and
        // omits the token.
        if (isSSL()) {
            return "wss://" + host + ":" + port + "/api/v2/channels/samsung.remote.control?name=" + base64Name + "&token=" + token;
        } else {
            return "ws://" + host + ":" + port + "/api/v2/channels/samsung.remote.control?name=" + base64Name;
        }
    }

    private boolean isSSL() {
        return port == SECURED_PORT;
    }

    public void setCliConnProcedureListener(IConnectionProcedureListener cliConnProcedureStateListener) {
        this.cliConnProcedureListener = cliConnProcedureStateListener;
    }

    private String serializeString(String rawString) {
        // java.util.Base64 exists only from API 26, so older devices send the name unencoded;
        // getBytes uses the platform's default charset.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return Base64.getEncoder().encodeToString(rawString.getBytes());
        } else {
            return rawString;
        }
    }

    private static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier((hostname, session) -> true);

            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * The flag is set before the callback, so code running inside onConnected already sees the
     * client as connected.
     */
    private void connectionSuccess() {
        isConnected = true;
        cliConnProcedureListener.onConnected();
    }

    /**
     * The failed socket is torn down at once, and the decision is made 1.5 seconds later on the
     * main thread, so a retry's doConnect runs there. Only a failure on a port other than 8001
     * reaches onFailure, and it does so as a non-fatal error, which makes the adapter emit false.
     */
    private void connectionFailed() {
        disconnect();
        // Retry once on the secured port before reporting the failure
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (port == DEFAULT_PORT) {
                doConnect(SECURED_PORT);
            } else {
                cliConnProcedureListener.onFailure("Disconnecting samsung client.", false);
            }
        }, 1500);
    }

    /**
     * Nulling socketListener makes any later onFailure from the closed socket skip the retry.
     * Clearing the flag lets the next connect event be accepted.
     */
    public void disconnect() {
        Log.d(TAG, "Disconnecting samsung client.");
        isConnected = false;
        if (clientSocket != null) {
            try {
                clientSocket.close(NORMAL_CLOSURE_STATUS, "disconnected");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        socketListener = null;
        client = null;
    }

    /**
     * Every entry goes both to the debug log and to EventsService.
     */
    private void logEvent(Bundle values, String key, String message, boolean success) {
        Log.d(TAG, key + " | " + values.toString() + " | " + message);
        eventsService.saveLogEvent(values, key, message, success);
    }

    private final class SamsungSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.d(TAG, "Receiving on open: " + response.message());
        }

        /**
         * Every text frame must carry an "event" field; frames without one throw JSONException and
         * are dropped. Once the client is connected, only clientDisconnect has any effect.
         */
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Bundle bundle = new Bundle();
            try {
                JSONObject payloadJson = new JSONObject(text);
                Log.d(TAG, "Got incoming message: " + payloadJson);

                String event = payloadJson.getString("event");

                if ("ms.channel.clientDisconnect".equals(event)) {
                    disconnect();
                } else if ("ms.channel.unauthorized".equals(event)) {
                    // An unauthorized reply during an attempt goes through the same fallback as a
                    // network failure.
                    if (!isConnected()) {
                        connectionFailed();
                    }
                } else if ("ms.channel.connect".equals(event)) {
                    if (!isConnected()) {
                        // On the secured port, success waits for the token check; on the plain
                        // port, the connect event alone is enough.
                        if (SamsungClient.this.isSSL()) {
                            logEvent(bundle, "open_connect_event", "sec connect", true);
                            saveTokenFromConnectMessage(text);
                        } else {
                            logEvent(bundle, "open_connect_event", "normal connect", true);
                            connectionSuccess();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Log.d(TAG, "Receiving message: " + bytes.hex());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Local state is cleared before the close is acknowledged with the normal status code.
            disconnect();
            webSocket.close(NORMAL_CLOSURE_STATUS, null);
            Log.d(TAG, "Closing: " + code + " / " + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            String message = t.getMessage();
            Log.e(TAG, "Error: " + message);
            t.printStackTrace();

            // Any failure of the attempt still under way ends it (refused, no route, timeout).
            if (!isConnected() && socketListener == this) {
                connectionFailed();
            }
        }
    }
}
