/*
 * Controls a TV over its JSON HTTP API with blocking OkHttp calls; connect probes HTTPS on port
 * 1926 first and falls back to plain HTTP on 1925. On the HTTPS path, stored digest credentials
 * are tried by loading the application list. Without credentials, or when that load fails,
 * requestPairing registers a random device id and asks the listener for a PIN, and continuePairing
 * signs the PIN and saves the credentials. The OkHttp authenticator answers digest challenges from
 * the user and password fields. sendKeyEvent then posts either an app launch or a key press,
 * depending on whether the code matches a loaded app label.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.pelsalio.remote_for_haier_ac.common.DummyTrustManager;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Philips TVs over the JointSpace HTTP API. Android TVs answer API 6 over HTTPS on 1926 with
 * digest authentication, paired once with a PIN the TV shows; older sets answer API 1 over plain
 * HTTP on 1925 without pairing (keys only, no application list).
 */
public class PhilipsClient {

    private static final String TAG = "PhilipsClient";

    private static final MediaType JSON = MediaType.parse("application/json");
    // Shared key JointSpace pairing signatures are made with (public JointSpace documentation).
    private static final String AUTH_SHARED_KEY =
            "ZmVay1EQVFOaZhwQ4Kv81ypLAZNczV9sG4KkseXWn1NEk6cXmPKO/MCa9sryslvLCFMnNe4Z4CPXzToowvhHvA==";
    private static final String PHILIPS_USER = "PHILIPS_USER";
    private static final String PHILIPS_PASSWORD = "PHILIPS_PASSWORD";

    private final EventsService eventsService;
    private final SharedPrefHelper sharedPrefHelper;

    private IConnectionProcedureListener cliConnProcedureListener;
    /**
     * Rebuilt on every connect, and used by sendKeyEvent and the blocking helpers, so connect must
     * run first.
     */
    private OkHttpClient client;
    private String host;
    /**
     * Switched between the two API roots during connect; every request path is appended to it.
     */
    private String baseUrl;
    /**
     * Read once, at construction, from the last connected device and used only for Wake-on-LAN.
     */
    private String macAddress;
    private boolean isConnected = false;

    /**
     * Digest credentials: an empty user turns the authenticator off, so challenges go unanswered.
     */
    private String user;
    private String password;
    /**
     * Kept from the pair request until the grant, which must send the same device object.
     */
    private JSONObject pairingDevice;
    private long pairingTimestamp;

    // Application label -> its entry from /6/applications (launched by its intent).
    private final HashMap<String, JSONObject> appsList = new HashMap<>();

    @Inject
    public PhilipsClient(Context context, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        this.eventsService = eventsService;
        this.sharedPrefHelper = sharedPrefHelper;
        macAddress = sharedPrefHelper.getValue("LAST_CONNECTED_MAC", "");
    }

    public void setCliConnProcedureListener(IConnectionProcedureListener listener) {
        this.cliConnProcedureListener = listener;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Runs on the caller's (background) thread: API 6 first, with the stored credentials or a new
     * pairing, else API 1.
     */
    public void connect(boolean isLastConnectedDevice) {
        // Empties the app list first, so labels from an earlier TV are never launched on this one.
        disconnect();
        if (isLastConnectedDevice) {
            // Only the remembered device is woken, since its MAC is the only one stored.
            Utils.doWakeOnLan(host, macAddress);
        }
        // Short timeouts keep a silent port from stalling the blocking probes for long. The
        // authenticator is consulted when a request is answered with 401.
        client = DummyTrustManager.getUnsafeOkHttpClient()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .authenticator((route, response) -> getDigestRequest(response))
                .build();
        user = sharedPrefHelper.getValue(PHILIPS_USER, "");
        password = sharedPrefHelper.getValue(PHILIPS_PASSWORD, "");

        // On the HTTPS API, with a saved user, a successful application list both proves the
        // credentials and fills appsList; otherwise pairing starts.
        baseUrl = "https://" + host + ":1926/6/";
        if (get("system") != null) {
            if (!"".equals(user) && fetchApps()) {
                connectionSuccess();
            } else {
                requestPairing();
            }
            return;
        }
        // The fallback API needs no pairing and never loads applications, so appsList stays empty
        // and only mapped keys can be sent.
        baseUrl = "http://" + host + ":1925/1/";
        if (get("system") != null) {
            connectionSuccess();
        } else {
            connectionFailed("failed connecting");
        }
    }

    private void requestPairing() {
        try {
            // Eight random bytes, hex-encoded, become the device id and later the digest user
            // name.
            byte[] id = new byte[8];
            new SecureRandom().nextBytes(id);
            pairingDevice = new JSONObject()
                    .put("device_name", Build.MODEL)
                    .put("device_os", "Android")
                    .put("app_id", "app.id")
                    .put("app_name", "Remote")
                    .put("type", "native")
                    .put("id", Utils.bytesToHexString(id));
            JSONObject request = new JSONObject()
                    .put("scope", new JSONArray().put("read").put("write").put("control"))
                    .put("device", pairingDevice);
            // Cleared before the request, so the authenticator does not answer with the stored
            // credentials during pairing.
            user = "";
            JSONObject response = post("pair/request", request);
            if (response == null || !"SUCCESS".equals(response.optString("error_id"))) {
                connectionFailed("failed requesting pairing");
                return;
            }
            // These are held in memory only until the grant succeeds, when they are saved to
            // preferences.
            user = pairingDevice.getString("id");
            password = response.getString("auth_key");
            pairingTimestamp = response.getLong("timestamp");
            // connect returns here; pairing finishes only when continuePairing gets the PIN.
            cliConnProcedureListener.onPairingRequest();
        } catch (JSONException e) {
            connectionFailed(e.getMessage());
        }
    }

    /**
     * Grants the pairing with the PIN, signed with the TV's timestamp; the device id and auth key
     * then become the digest credentials.
     */
    public void continuePairing(String pin) {
        // Runs on its own thread because post blocks the thread it is called on.
        Utils.runOnThread(() -> {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(Base64.decode(AUTH_SHARED_KEY, Base64.DEFAULT), "HmacSHA256"));
                // Signs the decimal timestamp followed by the PIN; for example, timestamp 12345
                // and PIN 0000 sign the text 123450000.
                String signature = Base64.encodeToString(
                        mac.doFinal((pairingTimestamp + pin).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
                JSONObject auth = new JSONObject()
                        .put("auth_AppId", "1")
                        .put("pin", pin)
                        .put("auth_timestamp", pairingTimestamp)
                        .put("auth_signature", signature);
                // The grant goes out with digest credentials, since user and password now hold the
                // pairing id and auth key.
                JSONObject response = post("pair/grant", new JSONObject().put("auth", auth).put("device", pairingDevice));
                if (response == null || !"SUCCESS".equals(response.optString("error_id"))) {
                    connectionFailed("wrong pin");
                    return;
                }
                sharedPrefHelper.setValue(PHILIPS_USER, user);
                sharedPrefHelper.setValue(PHILIPS_PASSWORD, password);
                // The result is ignored, so the set counts as connected even if the app list could
                // not be read.
                fetchApps();
                connectionSuccess();
            } catch (JSONException | GeneralSecurityException | RuntimeException e) {
                connectionFailed(e.getMessage());
            }
        }, "PhilipsPairing");
    }

    /**
     * Only entries with both a label and an intent are kept, and a repeated label keeps the later
     * entry. Returns false only when the request itself fails.
     */
    private boolean fetchApps() {
        JSONObject response = get("applications");
        if (response == null) {
            return false;
        }
        JSONArray apps = response.optJSONArray("applications");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            if (app != null && app.has("label") && app.has("intent")) {
                appsList.put(app.optString("label"), app);
            }
        }
        return true;
    }

    /**
     * An application label launches its intent; anything else goes through PhilipsKeyMappings.
     */
    public void sendKeyEvent(String buttonCode) {
        Bundle params = new Bundle();
        params.putString("button_value", buttonCode);
        String path;
        JSONObject body;
        try {
            // App labels take precedence over key mappings, so a code equal to a label always
            // launches that app.
            JSONObject app = appsList.get(buttonCode);
            if (app != null) {
                path = "activities/launch";
                body = new JSONObject().put("intent", app.getJSONObject("intent"));
            } else {
                String key = PhilipsKeyMappings.getKey(buttonCode);
                if ("UNKNOWN".equals(key)) {
                    Log.w(TAG, "Unknown key code");
                    return;
                }
                path = "input/key";
                body = new JSONObject().put("key", key);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
            return;
        }
        // Asynchronous: the result is only logged, and a non-2xx answer is logged with status
        // false.
        client.newCall(getRequest(path).post(RequestBody.Companion.create(body.toString(), JSON)).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        logEvent(params, "send_key_event", "failed sending key", false);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        params.putString("response_code", String.valueOf(response.code()));
                        logEvent(params, "send_key_event", "success sending key", response.isSuccessful());
                        response.close();
                    }
                });
    }

    private JSONObject get(String path) {
        return call(getRequest(path).build());
    }

    private JSONObject post(String path, JSONObject body) {
        return call(getRequest(path).post(RequestBody.Companion.create(body.toString(), JSON)).build());
    }

    private Request.Builder getRequest(String path) {
        return new Request.Builder().url(baseUrl + path);
    }

    /**
     * Blocking call: the JSON body of a 200 answer, else null.
     */
    private JSONObject call(Request request) {
        // try-with-resources closes the response on every path, including the early null return.
        try (Response response = client.newCall(request).execute()) {
            if (response.code() != 200 || response.body() == null) {
                Log.w(TAG, request.url() + " answered " + response.code());
                return null;
            }
            String body = response.body().string();
            // An empty 200 body becomes an empty object, so callers can tell success from failure
            // by null alone.
            return new JSONObject(body.isEmpty() ? "{}" : body);
        } catch (IOException | JSONException e) {
            Log.w(TAG, request.url() + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Answers a digest challenge once with the pairing credentials (RFC 2617, MD5, qop auth).
     */
    private Request getDigestRequest(Response response) {
        String challenge = response.header("WWW-Authenticate");
        // Returning null makes OkHttp give up. That happens when there is no user yet, when the
        // request already carried Authorization (so wrong credentials fail after one retry instead
        // of looping), or when the challenge is not digest.
        if (user == null || "".equals(user) || response.request().header("Authorization") != null
                || challenge == null || !challenge.startsWith("Digest")) {
            return null;
        }
        String realm = getParam(challenge, "realm");
        String nonce = getParam(challenge, "nonce");
        String opaque = getParam(challenge, "opaque");
        String qop = getParam(challenge, "qop");
        String uri = response.request().url().encodedPath();
        // uri is the encoded path only, without any query string, and the same value goes into the
        // header below.
        String ha1 = md5(user + ":" + realm + ":" + password);
        String ha2 = md5(response.request().method() + ":" + uri);
        byte[] random = new byte[8];
        new SecureRandom().nextBytes(random);
        String cnonce = Utils.bytesToHexString(random);
        StringBuilder header = new StringBuilder("Digest username=\"").append(user)
                .append("\", realm=\"").append(realm)
                .append("\", nonce=\"").append(nonce)
                .append("\", uri=\"").append(uri).append("\"");
        // Any qop in the challenge is answered as auth, with the nonce count fixed at 00000001 and
        // a fresh random cnonce each time.
        if (qop != null) {
            header.append(", qop=auth, nc=00000001, cnonce=\"").append(cnonce).append("\", response=\"")
                    .append(md5(ha1 + ":" + nonce + ":00000001:" + cnonce + ":auth:" + ha2)).append("\"");
        } else {
            header.append(", response=\"").append(md5(ha1 + ":" + nonce + ":" + ha2)).append("\"");
        }
        if (opaque != null) {
            header.append(", opaque=\"").append(opaque).append("\"");
        }
        return response.request().newBuilder().header("Authorization", header.toString()).build();
    }

    private static String getParam(String header, String name) {
        // Takes the first name= occurrence, quoted or not; the value ends at a quote or a comma.
        Matcher matcher = Pattern.compile(name + "=\"?([^\",]*)\"?").matcher(header);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String md5(String text) {
        try {
            return Utils.bytesToHexString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked so md5 can be used inline in expressions.
            throw new IllegalStateException(e);
        }
    }

    private void connectionSuccess() {
        isConnected = true;
        cliConnProcedureListener.onConnected();
    }

    private void connectionFailed(String message) {
        logEvent(new Bundle(), "connection_event", message, false);
        disconnect();
        cliConnProcedureListener.onFailure(message, false);
    }

    public void disconnect() {
        // Stored credentials are kept, so the next connect tries them before pairing again.
        isConnected = false;
        appsList.clear();
    }

    public boolean isConnected() {
        return isConnected;
    }

    public Set<String> getAppsList() {
        // A live view of the map's keys, so it empties when disconnect clears the map.
        return appsList.keySet();
    }

    public String getMacAddress() {
        return macAddress;
    }

    private void logEvent(Bundle params, String eventName, String eventExitMsg, boolean eventStatus) {
        Log.d(TAG, eventName + " | " + params.toString() + " | " + eventExitMsg);
        eventsService.saveLogEvent(params, eventName, eventExitMsg, eventStatus);
    }
}
