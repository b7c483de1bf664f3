/*
 * Drives a Sky Q box as a remote-control target. connect records the device address and returns an
 * Observable that TCP-scans the two command ports: the first open port emits true and starts an
 * HTTP fetch of the app list, while both scans finishing with the emitter still live emits false.
 * Key presses are mapped through SkyQKeyMappings and each sent on its own thread by CommandThread,
 * which opens a fresh socket per key, completes a byte handshake and writes a press and a release.
 * The working port is learned on the first key sent and cached in port until a send fails.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.skyq;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;
import com.stealthcopter.networktools.PortScan;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkyQAdapter extends RemoteControlAdapter {

    private static final String TAG = SkyQAdapter.class.getSimpleName();
    private static final String GET_APPS_ENDPOINT = "/as/apps";
    /**
     * These two ports are tried both by the connection scan and, in this order, by the first key
     * send; REST_API_PORT is used only for the app list.
     */
    public static final int MAIN_PORT = 49160;
    public static final int LEGACY_PORT = 5900;
    public static final int REST_API_PORT = 9006;
    public static final int[] AVAILABLE_PORTS = new int[]{MAIN_PORT, LEGACY_PORT};
    /**
     * Marks port as not yet learned; port is also set back to it after any failed send, so the
     * next key probes again.
     */
    private static final int UNKNOWN = -1;

    /**
     * Set by connect and read by the port scan, the app fetch and every socket CommandThread
     * opens.
     */
    private String host;
    /**
     * Copy-on-write lets other threads iterate the list returned by getApps while the HTTP
     * callback thread replaces its contents.
     */
    private final List<Pair<String, String>> appsList = new CopyOnWriteArrayList<>();
    /**
     * Counts finished port scans; reaching AVAILABLE_PORTS.length (2) with the emitter still live
     * means no port was found open.
     */
    private final AtomicInteger portScanCounter = new AtomicInteger(0);

    // For main commands port - 49160
    // and for older service - 5900
    private int port = UNKNOWN;

    @Inject
    public SkyQAdapter(EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        super(eventsService, sharedPrefHelper);
    }


    /**
     * The emitter is kept on the instance because the scan callbacks finish it later on other
     * threads, and each new connect overwrites it. Nothing runs until subscription, which happens
     * on the io scheduler; if nothing is emitted within 500 seconds the Observable errors with a
     * TimeoutException.
     */
    @Override
    public Observable<Boolean> connect(SSDPDevice ssdpDevice) {
        host = ssdpDevice.ipAddress;
        changeConnectionStatus(false);

        return Observable.<Boolean>create(connectionEmitter -> {
                    this.connectionEmitter = connectionEmitter;
                    doConnect();
                }
        ).timeout(500, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    private void doConnect() {
        // Only an explicit FALSE starts the port scan. A null or TRUE value emits nothing, and the
        // stream then ends only through the 500-second timeout.
        if (Boolean.FALSE.equals(isConnected().getValue())) {
            openConnection();
        }
    }

    private void openConnection() {
        adapterLogEvent("open_connect_event_sky", "try connecting", true);
        // Each port gets its own single-port TCP scan with a 1-second timeout.
        for (int port : AVAILABLE_PORTS) {
            try {
                PortScan.onAddress(host)
                        .setTimeOutMillis(1000)
                        .setPort(port).setMethodTCP().doScan(new PortScan.PortListener() {
                    @Override
                    public void onResult(int portNo, boolean open) {
                        if (open) {
                            onConnected(portNo);
                        }
                    }

                    @Override
                    public void onFinished(ArrayList<Integer> openPorts) {

                        int amount = portScanCounter.incrementAndGet();
                        // Both checks are needed: scans finish in any order, and a port already
                        // found open (onConnected completed the emitter) must not be followed by a
                        // failure.
                        if (amount == AVAILABLE_PORTS.length && !connectionEmitter.isDisposed()) {
                            onConnectFailure();
                        }
                        Log.d(TAG, "Done scan open port: " + port + " | total done: " + amount);
                    }
                });
            } catch (UnknownHostException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Runs on a scan callback thread. The open port number is only logged, not stored: port stays
     * UNKNOWN and CommandThread probes MAIN_PORT then LEGACY_PORT on the first key. fetchApps is
     * asynchronous, so the true emission does not wait for the app list.
     */
    private void onConnected(int portNum) {
        fetchApps();
        Bundle params = new Bundle();
        connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
        connectionEmitter.onNext(true);
        connectionEmitter.onComplete();
        changeConnectionStatus(true);
        params.putString("try_v", String.valueOf(portNum));
        logEvent(params, "open_connect_event", "succeed connecting_skip", true);
    }

    /**
     * Called only from onFinished. It emits false followed by completion rather than an error, so
     * subscribers see a normal end; disconnect then resets portScanCounter so a later connect
     * counts from zero.
     */
    private void onConnectFailure() {
        connProgressUpdater.onStateChanged(AdapterState.FAILED);
        Log.d(TAG, "Connect failed: Failed to connect");
        if (!connectionEmitter.isDisposed()) {
            connectionEmitter.onNext(false);
            connectionEmitter.onComplete();
        }
        disconnect();
        Bundle params = new Bundle();
        logEvent(params, "open_connect_event", "failed connecting", false);
    }

    @Override
    public void disconnect() {
        super.disconnect();
        // Without this reset the counter would already stand at 2 on the next connect, and the
        // failure check could never match.
        portScanCounter.set(0);
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }


    @Override
    public LiveData<Boolean> isConnected() {
        return isConnected;
    }


    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        return null;
    }

    /**
     * Ignored with a warning unless isConnected is TRUE. Each accepted key starts a new thread
     * with its own socket, so rapid presses can run concurrently and are not guaranteed to reach
     * the box in order.
     */
    @Override
    public void sendKey(String keyCode) {
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            int key = SkyQKeyMappings.getKey(keyCode);
            // -1 is what SkyQKeyMappings.getKey returns for null, empty or unmapped codes.
            if (key == -1) {
                Log.d(TAG, "Unknown key code");
                return;
            }
            adapterLogEvent("send_key_type_event", keyCode, true);
            Runnable sendRunable = new CommandThread(key);
            Thread sendThread = new Thread(sendRunable);
            sendThread.setName(TAG + ".sendKey");
            sendThread.start();
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public void connectWithPin(String pin) {

    }

    @Override
    public String getMacAddress() {
        return "";
    }

    private void logEvent(Bundle params, String key, String operation, boolean result) {
        Log.d(TAG, key + " | " + params.toString() + " | " + operation);
        eventsService.saveLogEvent(params, key, operation, result);
    }

    /**
     * Runs asynchronously on OkHttp's dispatcher, with a new client built per call using 1-second
     * connect, write and read timeouts. Only 200 and 202 count as success; any other status closes
     * the response without logging or touching appsList.
     */
    private void fetchApps() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.SECONDS)
                .writeTimeout(1, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.SECONDS)
                .build();
        String url = "http://" + host + ':' + REST_API_PORT + GET_APPS_ENDPOINT;

        Request request = new Request.Builder().url(url).get().build();

        Bundle params = new Bundle();
        params.putString("key_name", "fetch_apps");

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200 || response.code() == 202) {
                    ResponseBody body = response.body();
                    // A null body still counts as success below, leaving appsList unchanged.
                    if (body != null) {
                        try {
                            parseAppsResponse(body);
                        } catch (JSONException e) {
                            // appsList keeps its previous contents here, because parseAppsResponse
                            // replaces it only after its loop completes.
                            logEvent(new Bundle(), "get_apps_event", "failed parse apps", false);
                            response.close();
                            return;
                        }
                    }
                    params.putString("response_code", String.valueOf(response.code()));
                    logEvent(params, "get_apps_event", "success parse apps", true);
                }
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Covers network errors and timeouts; appsList keeps its previous contents.
                call.cancel();
                logEvent(params, "parse_roku_event", e.getMessage(), false);
            }
        });

    }

    /**
     * Keeps only entries that have title, appId, blocked and enabled, with blocked false and
     * enabled true, stored as (title, appId) pairs. The entries found replace the previous
     * contents of appsList.
     */
    private void parseAppsResponse(ResponseBody body) throws IOException, JSONException {
        // body.string() reads the whole body; getJSONArray throws JSONException if "apps" is
        // missing or not an array.
        JSONObject rootResponse = new JSONObject(body.string());
        JSONArray apps = rootResponse.getJSONArray("apps");
        List<Pair<String, String>> fetched = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (app.has("title") && app.has("appId") &&
                    app.has("blocked") && app.has("enabled")) {
                // getBoolean throws JSONException when the value is neither a boolean nor the
                // string "true" or "false", which aborts the whole parse.
                if (!app.getBoolean("blocked") && app.getBoolean("enabled")) {
                    Pair<String, String> appInfo = new Pair<>(app.getString("title"), app.getString("appId"));
                    fetched.add(appInfo);
                }
            }
            // Every entry is logged, including skipped ones.
            Log.d(TAG, app.toString());
        }
        // The lock keeps two overlapping fetch callbacks from interleaving their clear and addAll.
        synchronized (appsList) {
            appsList.clear();
            appsList.addAll(fetched);
        }
    }

    @Override
    public List<Pair<String, String>> getApps() {
        // Returns the field itself, so callers see each later replacement in place.
        return appsList;
    }

    /**
     * Inner class so it can read host and read and write the adapter's port field; one instance is
     * created per key press.
     */
    class CommandThread implements Runnable {
        private final int cmd;

        CommandThread(int cmd) {
            this.cmd = cmd;
        }

        @Override
        public void run() {
            // UNKNOWN means no port has worked yet or the last send failed.
            if (port == UNKNOWN) {
                obtainPortFromFirstMessage(cmd);
            } else {
                Bundle params = new Bundle();
                try {
                    sendCommandToPort(cmd, port);
                    logEvent(params, "send_key_event", "success sending key", true);
                } catch (IOException e) {
                    logEvent(params, "send_key_event", e.getMessage(), false);
                    // postValue is used because this runs off the main thread. A failed send marks
                    // the adapter disconnected, so later sendKey calls are ignored until connect
                    // succeeds again, and clearing port makes the next key re-probe both ports.
                    isConnected.postValue(false);
                    port = UNKNOWN;
                }
            }
        }

        // Tries the main port first, then the legacy one, and remembers whichever worked
        private void obtainPortFromFirstMessage(final int cmd) {
            // try_v records the outcome: 1 for the main port, 2 for the legacy port, -1 when both
            // failed.
            Bundle params = new Bundle();
            try {
                sendCommandToPort(cmd, MAIN_PORT);
                params.putString("try_v", "1");
                logEvent(params, "send_key_event", "success sending key", true);
                port = MAIN_PORT;
            } catch (IOException e) {
                try {
                    sendCommandToPort(cmd, LEGACY_PORT);
                    params.putString("try_v", "2");
                    logEvent(params, "send_key_event", "success sending key", true);
                    port = LEGACY_PORT;
                } catch (IOException e1) {
                    params.putString("try_v", "-1");
                    logEvent(params, "send_key_event", "failed sending key", false);
                    isConnected.postValue(false);
                    port = UNKNOWN;
                }
            }
        }

        /**
         * Opens a new socket per call with a 1-second connect timeout, completes the handshake,
         * writes the 8-byte packet twice and closes the socket in every case. Any I/O error,
         * including a stream closed mid-handshake, propagates to the caller.
         */
        private void sendCommandToPort(final int cmd, final int port) throws IOException {
            byte[] b = new byte[8];
            b[0] = 4;
            b[1] = 1;
            b[2] = 0;
            b[3] = 0;
            b[4] = 0;
            b[5] = 0;
            // cmd / 16 is integer division, so Math.floor does not change the result for these
            // non-negative codes. Example: DPAD_RIGHT is 19, giving b[6] = 224 + 1 = 225 and b[7]
            // = 3; "sky" is 241, giving 224 + 15 = 239 and 1. Values above 127 become negative
            // bytes with the same bit pattern.
            b[6] = (byte) (Math.floor(224 + cmd / 16));
            b[7] = (byte) (cmd % 16);
            Socket socket = new Socket();
            try {
                SocketAddress socketAddress = new InetSocketAddress(host, port);
                socket.connect(socketAddress, 1000);
                OutputStream out = socket.getOutputStream();
                InputStream in = socket.getInputStream();
                BufferedInputStream bin = new BufferedInputStream(in);
                byte[] data;
                int len;
                // The first echo returns the first 12 bytes of what was read; every later echo
                // returns only the first byte.
                int from = 12;
                // Echo the handshake back until the box sends a message of at least 24 bytes
                while (true) {
                    data = new byte[100];
                    // Reads up to 100 bytes per call; a message is whatever a single read returns.
                    len = bin.read(data);
                    if (len < 0) {
                        throw new IOException("Connection closed during handshake");
                    }
                    if (len >= 24) {
                        break;
                    }
                    out.write(data, 0, from);
                    from = 1;
                }
                // Key down, then key up
                out.write(b);
                // Only byte 1 differs between the two writes: 1 for the first, 0 for the second.
                b[1] = 0;
                out.write(b);
            } finally {
                socket.close();
            }
        }

    }

}
