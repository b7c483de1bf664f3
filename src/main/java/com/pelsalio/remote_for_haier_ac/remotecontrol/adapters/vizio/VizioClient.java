/*
 * Drives a TV's HTTPS REST API at host:port with OkHttp, where every request is enqueued and its
 * callbacks run on OkHttp threads. connect optionally sends wake-on-LAN and pings first. It then
 * either checks the stored auth token by fetching network information, which also refreshes the
 * MAC, or starts pairing. On failure it walks the availablePorts list. Pairing is two-step: a
 * successful pairing/start makes the listener call onPairingRequest, after which the caller must
 * pass the PIN to continuePairing. The listener must be set and connect called before anything
 * else, since both the listener and the OkHttp client are used without null checks.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio;

import android.content.Context;
import android.os.Bundle;

import com.pelsalio.remote_for_haier_ac.ICallback;
import com.pelsalio.remote_for_haier_ac.common.DummyTrustManager;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VizioClient {
    /**
     * Name of the raw file that initAppsList reads the launchable-app definitions from.
     */
    public static final String APPS_FILE_NAME = "vizioapps";

    private static final String TAG = "VizioClient";

    /**
     * Content type for every PUT body built below.
     */
    private static final MediaType JSON = MediaType.parse("application/json");

    private final Context context;
    /**
     * Loaded from preferences at construction, replaced by extractMacFromResponse, and used as the
     * wake-on-LAN target.
     */
    private String macAddress;

    /**
     * Set true by connectionSuccess and continuePairing, and false by disconnect or when a command
     * finds no token.
     */
    private boolean isConnected = false;

    /**
     * Ports are tried in this order; portCounter indexes this array and port caches the current
     * entry, which getUrl puts into every URL.
     */
    private final int[] availablePorts = new int[] { 7345, 9000, 1234, 2870, 5101, 7892, 8009, 8099, 9080, 13000, 52113 };
    private int portCounter = 0;
    private int port;
    private String host;

    /**
     * Persisted under VIZIO_TOKEN; null or empty means doConnect pairs instead of verifying.
     */
    private String authToken;
    private final SharedPrefHelper sharedPrefHelper;

    /**
     * Built in connect, so every request method needs connect to have run first.
     */
    private OkHttpClient client;

    /**
     * Local guess at the power state, never read from the TV; starting true means the first
     * sendPowerCommand sends code 0.
     */
    private boolean isTurnOn = true;

    /**
     * Filled from the pairing/start reply and sent by continuePairing and cancelPairing; it stays
     * 0 until a start succeeds.
     */
    private int pairingReqToken;

    /**
     * Dereferenced without null checks from connect onward, so setCliConnProcedureListener must be
     * called first.
     */
    private IConnectionProcedureListener cliConnProcedureListener;
    private final EventsService eventsService;

    /**
     * Keyed by each entry's "name" field; a later entry with the same name replaces an earlier
     * one.
     */
    private final HashMap<String, JSONObject> appsList = new HashMap<>();

    @Inject
    public VizioClient(Context context, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        this.context = context;
        this.eventsService = eventsService;
        this.sharedPrefHelper = sharedPrefHelper;

        authToken = sharedPrefHelper.getValue("VIZIO_TOKEN", "");
        macAddress = sharedPrefHelper.getValue("LAST_CONNECTED_MAC", "");
    }

    /**
     * Each call resets to the first port and builds a fresh client. Only the last-connected-device
     * path wakes the TV and waits for pings, using the MAC stored earlier.
     */
    public void connect(String host, boolean isLastConnectedDevice) {
        this.host = host;
        portCounter = 0;
        port = availablePorts[portCounter];

        client = DummyTrustManager.getUnsafeOkHttpClient().build();

        if (isLastConnectedDevice) {
            Utils.doWakeOnLan(host, macAddress);
            connectAfterPing(host);
        } else {
            doConnect();
        }
    }

    /**
     * Tells the listener configuration has begun, then pings up to 10 times with a 1 s timeout;
     * doConnect runs after the pings finish or on error, so a dead ping never stops the attempt.
     */
    private void connectAfterPing(String host) {
        cliConnProcedureListener.doDeviceConfiguration();
        Ping.onAddress(host).setTimeOutMillis(1000).setTimes(10).doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {
                Log.d(TAG, "Got ping: " + pingResult.toString());
            }

            @Override
            public void onFinished(PingStats pingStats) {
                Log.d(TAG, "Finish ping: " + pingStats.toString());
                doConnect();
            }

            @Override
            public void onError(Exception e) {
                logEvent(new Bundle(), "ping_event", "failed ping: " + e.getMessage(), false);
                doConnect();
            }
        });
    }

    private void doConnect() {
        if (authToken == null || "".equals(authToken)) {
            Log.d(TAG, "no auth token. pairing...");
            doPair();
        } else {
            Log.d(TAG, "has auth token. verifying...");
            doVerifyToken();
        }
    }

    /**
     * Verification is just a device-info request that carries the token; success or failure of
     * that request decides the path.
     */
    private void doVerifyToken() {
        sendDeviceInfoRequest(getDeviceInfoCallback());
    }

    // Tries each known port in turn; falls back to pairing when none accepts the token
    private ICallback getDeviceInfoCallback() {
        return new ICallback() {
            @Override
            public void onSuccess() {
                connectionSuccess();
            }

            @Override
            public void onFailure() {
                // Retries with the same callback object on the next port. For example, failing on
                // 7345 (index 0) moves to 9000. After 52113 (index 10) the counter reaches 11, so
                // it rewinds to 7345 and pairing starts from the first port.
                portCounter++;
                if (portCounter < availablePorts.length) {
                    port = availablePorts[portCounter];
                    sendDeviceInfoRequest(this);
                } else {
                    portCounter = 0;
                    port = availablePorts[portCounter];
                    doPair();
                }
            }
        };
    }

    /**
     * Requests network information with the AUTH header; only 200 or 202 counts as success. A null
     * callback is allowed, as continuePairing uses this only to refresh the MAC.
     */
    private void sendDeviceInfoRequest(ICallback deviceInfoRequestCallback) {
        String url = getUrl("menu_native/dynamic/tv_settings/system/system_information/network_information");

        Bundle params = new Bundle();
        // Records the port number itself, not the counter, in the logged parameters.
        params.putString("try_number", String.valueOf(port));

        Request.Builder request = new Request.Builder()
                .addHeader("AUTH", authToken)
                .url(url);

        client.newCall(request.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                Log.e(TAG, "Failed get device info: " + e.getMessage());
                if (deviceInfoRequestCallback != null) {
                    deviceInfoRequestCallback.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                params.putString("response_code", String.valueOf(response.code()));

                int responseCode = response.code();
                ResponseBody responseBody = response.body();

                if (responseCode != 200 && responseCode != 202) {
                    Log.e(TAG, "Failed get device info: " + responseCode);
                    response.close();
                    if (deviceInfoRequestCallback != null) {
                        deviceInfoRequestCallback.onFailure();
                    }
                } else {
                    if (responseBody != null) {
                        // The MAC is extracted before onSuccess fires, so the listener already
                        // sees the refreshed value.
                        extractMacFromResponse(responseBody);
                    }
                    if (deviceInfoRequestCallback != null) {
                        deviceInfoRequestCallback.onSuccess();
                    }
                    logEvent(params, "authed_event", "authToken is ok. connecting", true);
                }
            }
        });
    }

    /**
     * Scans ITEMS for an entry whose CNAME is wlan_mac_address and whose VALUE is non-empty, then
     * keeps and persists it; if several match, the last wins. JSON or read errors leave the old
     * MAC in place.
     */
    private void extractMacFromResponse(ResponseBody responseBody) {
        try {
            // string() reads the whole body and closes it, so the response needs no separate close
            // here.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.has("ITEMS")) {
                JSONArray items = jsonObject.getJSONArray("ITEMS");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (item.has("CNAME") && "wlan_mac_address".equals(item.getString("CNAME"))) {
                        if (item.has("VALUE")) {
                            String mac = item.getString("VALUE");
                            if (!"".equals(mac)) {
                                macAddress = mac;
                                sharedPrefHelper.setValue("LAST_CONNECTED_MAC", mac);
                                Log.d(TAG, "Current mac: " + macAddress);
                                logEvent(new Bundle(), "get_info_event", "success get mac", true);
                            }
                        }
                    }
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private void doPair() {
        sendPairingStartRequest(getPairingRequestCallback());
    }

    /**
     * On success the listener is asked to collect a PIN. On failure the counter keeps advancing
     * from wherever it stands rather than rewinding, and once it passes the last port the
     * connection fails as non-fatal.
     */
    private ICallback getPairingRequestCallback() {
        return new ICallback() {
            @Override
            public void onSuccess() {
                cliConnProcedureListener.onPairingRequest();
            }

            @Override
            public void onFailure() {
                // Example: pairing that begins at index 0 and is refused on all 11 ports ends with
                // the counter at 11 and a call to connectionFailed(false).
                portCounter++;
                if (portCounter < availablePorts.length) {
                    port = availablePorts[portCounter];
                    sendPairingStartRequest(this);
                } else {
                    connectionFailed(false);
                }
            }
        };
    }

    /**
     * The apps list is loaded before the flag and callback, so getAppsList is already filled when
     * onConnected runs.
     */
    private void connectionSuccess() {
        initAppsList();
        isConnected = true;
        cliConnProcedureListener.onConnected();
    }

    /**
     * Entries without a "name" are skipped. The map is not cleared here, so reconnecting without
     * disconnect overwrites matching keys and keeps the rest. Read or parse errors are only logged
     * and leave a partial list.
     */
    private void initAppsList() {
        Log.d(TAG, "Init apps list.");
        try {
            JSONArray arr;
            String sourceString = Utils.readRawFile(APPS_FILE_NAME, context).toString();
            try {
                arr = new JSONArray(sourceString);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject app = arr.getJSONObject(i);
                    if (app.has("name")) {
                        String id = app.getString("name");
                        appsList.put(id, app);
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "Failed to init apps list: " + e.getMessage());
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends a best-effort pairing cancel on the current port and clears local state before
     * notifying the listener.
     */
    private void connectionFailed(boolean isFatalFailure) {
        cancelPairing();
        disconnect();
        cliConnProcedureListener.onFailure("Disconnecting vizio client.", isFatalFailure);
    }

    /**
     * Resets only local state; no request is sent, and the token, MAC and client are kept.
     */
    public void disconnect() {
        appsList.clear();
        isConnected = false;
    }

    /**
     * Flips the local power guess: turning on sends wake-on-LAN and then code 1, turning off sends
     * code 0, both with code set 11.
     */
    public void sendPowerCommand() {
        VizioButtonData key;

        isTurnOn = !isTurnOn;
        if (isTurnOn) {
            Utils.doWakeOnLan(host, macAddress);
            key = new VizioButtonData(11, 1);
        } else {
            key = new VizioButtonData(11, 0);
        }

        sendCommand(key.getCodeSet(), key.getCode());
    }

    /**
     * Without a token this only logs and marks the client disconnected. Otherwise it PUTs one
     * KEYPRESS. A 403 reply wipes the token in memory and in preferences, so the next connect
     * pairs again.
     */
    public void sendCommand(int codeSet, int code) {
        Bundle params = new Bundle();
        // Logs the counter index, unlike the device-info and pairing-start requests, which log the
        // port.
        params.putString("try_number", String.valueOf(portCounter));

        if (authToken == null || "".equals(authToken)) {
            isConnected = false;
            logEvent(params, "send_key_event", "authToken is null. disconnecting...", false);
            return;
        }

        String url = getUrl("key_command/");

        String payload = getCommandPayload(codeSet, code);
        RequestBody body = RequestBody.Companion.create(payload, JSON);
        Request request = new Request.Builder().url(url).put(body).addHeader("AUTH", authToken).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                logEvent(params, "send_key_event", "failed sending key", false);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                params.putString("response_code", String.valueOf(response.code()));
                // Any HTTP reply is logged as success, including the 403 handled just below.
                logEvent(params, "send_key_event", "success sending key", true);

                if (response.code() == 403) {
                    authToken = null;
                    sharedPrefHelper.setValue("VIZIO_TOKEN", "");
                    disconnect();
                }

                response.close();
            }
        });
    }

    /**
     * The named entry must carry NAME_SPACE, APP_ID and MESSAGE; unknown names or incomplete
     * entries are silently ignored.
     */
    public void launchApp(String appName) {
        JSONObject appInfo = appsList.get(appName);
        if (appInfo != null
                && appInfo.has("NAME_SPACE")
                && appInfo.has("APP_ID")
                && appInfo.has("MESSAGE")) {
            try {
                launchApp(appInfo.getInt("NAME_SPACE"), appInfo.getString("APP_ID"), appInfo.getString("MESSAGE"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same token guard as sendCommand, then PUTs the launch payload to app/launch.
     */
    public void launchApp(int nameSpace, String appId, String message) {
        Bundle params = new Bundle();
        params.putString("try_number", String.valueOf(portCounter));

        if (authToken == null || "".equals(authToken)) {
            isConnected = false;
            logEvent(params, "launch_app_event", "authToken is null. disconnecting...", false);
            return;
        }

        String url = getUrl("app/launch");

        String payload = getLaunchAppPayload(nameSpace, appId, message);
        // Removes every backslash from the serialized text, which covers any escape JSONObject
        // adds before '/' in the _url value and also any backslash inside appId or message.
        payload = payload.replace("\\", "");

        RequestBody body = RequestBody.Companion.create(payload, JSON);
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .addHeader("AUTH", authToken)
                .addHeader("Content-Type", "application/json").build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                logEvent(params, "launch_app_event", "failed launching app", false);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                params.putString("response_code", String.valueOf(response.code()));
                logEvent(params, "launch_app_event", "success launching app", true);
                response.close();
            }
        });
    }

    /**
     * Builds {"_url":"/app/launch","VALUE":{"APP_ID":...,"NAME_SPACE":...,"MESSAGE":...}}; a JSON
     * error leaves a partly filled object.
     */
    private String getLaunchAppPayload(int nameSpace, String appId, String message) {
        JSONObject payload = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            value.put("APP_ID", appId);
            value.put("NAME_SPACE", nameSpace);
            value.put("MESSAGE", message);
            payload.put("_url", "/app/launch");
            payload.put("VALUE", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload.toString();
    }

    /**
     * For example, code set 11 and code 0 give a KEYLIST holding one object: CODESET 11, CODE 0,
     * ACTION KEYPRESS.
     */
    private String getCommandPayload(int codeSet, int code) {
        JSONObject payload = new JSONObject();
        JSONObject[] keylist = new JSONObject[1];
        try {
            keylist[0] = new JSONObject();
            keylist[0].put("CODESET", codeSet);
            keylist[0].put("CODE", code);
            keylist[0].put("ACTION", "KEYPRESS");

            payload.put("_url", "/key_command/");
            payload.put("KEYLIST", new JSONArray(keylist));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload.toString();
    }

    /**
     * Sent without an AUTH header. Success needs a 200 or 202 reply, a STATUS.RESULT equal to
     * SUCCESS ignoring case, and ITEM.PAIRING_REQ_TOKEN present. Every other outcome calls
     * onFailure exactly once, which moves on to the next port.
     */
    private void sendPairingStartRequest(ICallback pairingRequestCallback) {
        String url = getUrl("pairing/start");

        JSONObject payload = getPairingStartPayload();

        Bundle params = new Bundle();
        params.putString("try_number", String.valueOf(port));

        RequestBody body = RequestBody.Companion.create(payload.toString(), JSON);
        Request.Builder request = new Request.Builder()
                .url(url)
                .put(body);

        client.newCall(request.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                logEvent(params, "pairing_start_event", e.getMessage(), false);
                pairingRequestCallback.onFailure();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                params.putString("response_code", String.valueOf(response.code()));

                int responseCode = response.code();
                ResponseBody responseBody = response.body();

                if (responseCode != 200 && responseCode != 202) {
                    logEvent(params, "pairing_start_event", "response code is not 200: " + response.code(), false);
                    response.close();
                    pairingRequestCallback.onFailure();
                } else {
                    if (responseBody != null) {
                        try {
                            String responseContentString = responseBody.string();
                            JSONObject responseContentJSON = new JSONObject(responseContentString);
                            // A missing STATUS object makes the outer lookup receive null, and
                            // that throws a JSONException caught below as a failure.
                            String responseStatusJSON = (String) getValFromJsonIgnoreCase((JSONObject) getValFromJsonIgnoreCase(responseContentJSON, "STATUS"), "RESULT");

                            if ("SUCCESS".equalsIgnoreCase(responseStatusJSON)) {
                                Object pairingReqTokenValObj = getValFromJsonIgnoreCase((JSONObject) getValFromJsonIgnoreCase(responseContentJSON, "ITEM"), "PAIRING_REQ_TOKEN");

                                if (pairingReqTokenValObj != null) {
                                    // Unboxes the JSON value as an Integer.
                                    pairingReqToken = (int) pairingReqTokenValObj;
                                    logEvent(params, "pairing_start_event", "done requesting pairing. obtained pairingReqToken", true);
                                    response.close();
                                    pairingRequestCallback.onSuccess();
                                } else {
                                    logEvent(params, "pairing_start_event", "cannot fetch pairingReqToken", false);
                                    response.close();
                                    pairingRequestCallback.onFailure();
                                }
                            } else {
                                logEvent(params, "pairing_start_event", "responseStatusString is not SUCCESS: " + responseStatusJSON, false);
                                response.close();
                                pairingRequestCallback.onFailure();
                            }
                        } catch (JSONException e) {
                            logEvent(params, "pairing_start_event", e.getMessage(), false);
                            response.close();
                            pairingRequestCallback.onFailure();
                        }
                    } else {
                        logEvent(params, "pairing_start_event", "response body is null", false);
                        response.close();
                        pairingRequestCallback.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Must follow onPairingRequest. It uses the saved pairingReqToken and the port where
     * pairing/start succeeded. Transport, HTTP and parse errors end as non-fatal failures; a
     * SUCCESS result stores the token and connects.
     */
    public void continuePairing(String pinCode) {
        String url = getUrl("pairing/pair");

        JSONObject payload = getPairingPairPayload(pairingReqToken, pinCode);

        Bundle params = new Bundle();

        RequestBody body = RequestBody.Companion.create(payload.toString(), JSON);
        Request.Builder request = new Request.Builder()
                .url(url)
                .put(body);

        client.newCall(request.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                logEvent(params, "pairing_pair_event", "request failed", false);
                connectionFailed(false);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                params.putString("response_code", String.valueOf(response.code()));

                int responseCode = response.code();
                ResponseBody responseBody = response.body();

                if (responseCode != 200 && responseCode != 202) {
                    logEvent(params, "pairing_pair_event", "response code is not 200: " + response.code(), false);
                    response.close();
                    connectionFailed(false);
                } else {
                    if (responseBody != null) {
                        try {
                            String responseContentString = responseBody.string();
                            JSONObject responseContentJSON = new JSONObject(responseContentString);
                            String responseStatusJSON = (String) getValFromJsonIgnoreCase((JSONObject) getValFromJsonIgnoreCase(responseContentJSON, "STATUS"), "RESULT");

                            if ("SUCCESS".equalsIgnoreCase(responseStatusJSON)) {
                                JSONObject token = (JSONObject) getValFromJsonIgnoreCase(responseContentJSON, "ITEM");
                                // auth_token is matched ignoring case; if it is absent, null is
                                // stored.
                                authToken = (String) getValFromJsonIgnoreCase(token, "auth_token");

                                sharedPrefHelper.setValue("VIZIO_TOKEN", authToken);

                                isConnected = true;
                                logEvent(params, "pairing_pair_event", "done pairing, and we are connected", true);
                                response.close();
                                // Only refreshes the MAC in the background; connectionSuccess runs
                                // at once without waiting for it.
                                sendDeviceInfoRequest(null);
                                connectionSuccess();
                            } else {
                                logEvent(params, "pairing_pair_event", "responseStatusString is not SUCCESS: " + responseStatusJSON, false);
                                response.close();
                                // The only path that reports a fatal failure: the TV answered
                                // correctly formed JSON whose result was not SUCCESS.
                                connectionFailed(true);
                            }
                        } catch (JSONException e) {
                            logEvent(params, "pairing_pair_event", e.getMessage(), false);
                            response.close();
                            connectionFailed(false);
                        }
                    } else {
                        logEvent(params, "pairing_pair_event", "response body is null", false);
                        response.close();
                        connectionFailed(false);
                    }
                }
            }
        });
    }

    private String getUrl(String uri) {
        return "https://" + host + ":" + port + "/" + uri;
    }

    /**
     * Carries the request token from pairing/start and the user's PIN as RESPONSE_VALUE.
     */
    private JSONObject getPairingPairPayload(int token, String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("_url", "/pairing/pair");
            json.put("DEVICE_ID", "AndroidRemote");
            json.put("DEVICE_NAME", "AndroidRemote Vizio");
            json.put("CHALLENGE_TYPE", 1);
            json.put("PAIRING_REQ_TOKEN", token);
            json.put("RESPONSE_VALUE", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Best-effort: the reply is only logged and transport errors are ignored. It runs on the
     * current port with whatever pairingReqToken is stored, including 0 if no start succeeded.
     */
    public void cancelPairing() {
        String url = getUrl("pairing/cancel");

        JSONObject payload = getPairingCancelPayload(pairingReqToken);

        RequestBody body = RequestBody.Companion.create(payload.toString(), JSON);
        Request.Builder request = new Request.Builder()
                .url(url)
                .put(body);

        client.newCall(request.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) { }

            @Override
            public void onResponse(Call call, final Response response) {
                Log.d(TAG, "Pairing canceled.");
                response.close();
            }
        });
    }

    private JSONObject getPairingCancelPayload(int token) {
        JSONObject json = new JSONObject();
        try {
            json.put("_url", "/pairing/cancel");
            json.put("DEVICE_ID", "AndroidRemote");
            json.put("CHALLENGE_TYPE", 1);
            json.put("PAIRING_REQ_TOKEN", token);
            json.put("RESPONSE_VALUE", "1111");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private JSONObject getPairingStartPayload() {
        JSONObject json = new JSONObject();
        try {
            json.put("_url", "/pairing/start");
            json.put("DEVICE_ID", "AndroidRemote");
            json.put("DEVICE_NAME", "AndroidRemote Vizio");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns the value of the first key that equals the given key ignoring case, or null if none
     * does. A null object throws, so a chained lookup whose parent is missing becomes a
     * JSONException instead of a null dereference.
     */
    private static Object getValFromJsonIgnoreCase(JSONObject json, String key) throws JSONException {
        if (json == null) {
            throw new JSONException("Main object was null");
        }
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String currentKey = iterator.next();
            if (currentKey.equalsIgnoreCase(key)) {
                return json.get(currentKey);
            }
        }
        return null;
    }


    public void setCliConnProcedureListener(IConnectionProcedureListener listener) {
        this.cliConnProcedureListener = listener;
    }

    /**
     * Writes to the debug log and to EventsService. Callers may have added response_code to params
     * just before.
     */
    private void logEvent(Bundle params, String eventName, String eventExitMsg, boolean eventStatus) {
        Log.d(TAG, eventName + " | " + params.toString() + " | " + eventExitMsg);
        eventsService.saveLogEvent(params, eventName, eventExitMsg, eventStatus);
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Returns the live key view, so it empties when disconnect clears the map.
     */
    public Set<String> getAppsList() {
        return appsList.keySet();
    }

    public String getMacAddress() {
        return macAddress;
    }
}
