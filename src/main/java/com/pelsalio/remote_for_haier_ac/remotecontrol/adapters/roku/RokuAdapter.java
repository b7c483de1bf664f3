/*
 * Drives a Roku device over its HTTP control interface. connect builds a short-timeout OkHttp
 * client and returns an Observable whose subscription starts the handshake, which can first wake
 * the device with Wake-on-LAN and a PowerOn keypress. The handshake queries device-info, reads
 * whether the device is a TV and its Wi-Fi MAC, and persists the MAC for the next start. It then
 * reports success through the stored connectionEmitter, the launcher state LiveData and the
 * progress updater, and fetches the installed app list. Key presses, app launches and show
 * launches all go through doSendCommand as POST requests, and disconnect clears the app list and
 * drops the client.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.ILauncherAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RokuAdapter extends RemoteControlAdapter implements ILauncherAdapter {

    private static final String POWER_ON = "PowerOn";
    private static final String ID = "id";
    private static final String TYPE = "type";
    private static final String APPLICATION = "appl";
    private static final String APP = "app";
    private static final String WIFI_MAC = "wifi-mac";
    private static final String IS_TV = "is-tv";
    public static final String TAG = "RokuAdapter";
    /**
     * Fixed port of the device's HTTP control API; every request URL is built from host and this
     * port.
     */
    private final int port = 8060;
    private String host;
    /**
     * Created in connect and set to null in disconnect; doConnect and fetchApps return early while
     * it is null.
     */
    private OkHttpClient client;

    /**
     * Seeded from the LAST_CONNECTED_MAC preference and replaced when device-info reports a
     * non-empty wifi-mac. An empty value turns off the Wake-on-LAN path in startConnection.
     */
    private String macAddress;
    /**
     * Starts as FAILED and is updated with postValue, so it can be set from OkHttp callback
     * threads.
     */
    private final MutableLiveData<AdapterState> launcherAdapterState = new MutableLiveData<>(AdapterState.FAILED);

    /**
     * Holds (app name, app id) pairs; its contents are replaced under a lock on the list itself.
     */
    private final ArrayList<Pair<String, String>> appsList = new ArrayList<>();
    /**
     * Local record of the device's power state, flipped on each POWER press in sendKey and never
     * read back from the device.
     */
    private boolean isTurnOn = true;
    /**
     * Set from the is-tv element of device-info; it decides whether the configure dialog is
     * offered.
     */
    private boolean isTvDevice = false;
    private final KeyboardController keyboardController;

    @Inject
    public RokuAdapter(EventsService eventsService,
                       SharedPrefHelper sharedPrefHelper,
                       RokuKeyboardController keyboardController) {
        super(eventsService, sharedPrefHelper);
        // An empty default marks the MAC as unknown, which startConnection checks before trying
        // Wake-on-LAN.
        this.macAddress = sharedPrefHelper.getValue("LAST_CONNECTED_MAC", "");
        this.keyboardController = keyboardController;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice ssdpDevice) {
        this.host = ssdpDevice.ipAddress;
        changeConnectionStatus(false);
        // All three timeouts are one second, so an unreachable host fails quickly and reaches
        // onFailure.
        client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.SECONDS)
                .writeTimeout(1, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.SECONDS)
                .build();
        // The emitter is stored in a field because the result is delivered later, from HTTP
        // callbacks in onConnected or onConnectFailure. Nothing starts until the Observable is
        // subscribed, and each subscription starts a new attempt.
        return Observable.<Boolean>create(connectionEmitter -> {
                    this.connectionEmitter = connectionEmitter;
                    startConnection(ssdpDevice.isLastConnectedDevice);
                })
                .timeout(500L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io());
    }

    private void startConnection(boolean isLastConnectedDevice) {
        // Wake-on-LAN is tried only for the last connected device and only when its MAC is known.
        // PowerOn is sent as a keypress in the same step, and connectAfterPing gives the device
        // time to come up before device-info is queried.
        if (isLastConnectedDevice && !"".equals(macAddress)) {
            Utils.doWakeOnLan(host, macAddress);
            doSendCommand(POWER_ON, new Bundle(), false);
            connectAfterPing();
        } else {
            doConnect();
        }
    }

    private void connectAfterPing() {
        // Sends up to ten pings with a 1.5-second timeout each. The ping results gate nothing,
        // because both onFinished and onError go on to doConnect.
        Ping.onAddress(host).setTimeOutMillis(1500).setTimes(10).doPing(new Ping.PingListener() {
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
        if (client == null) {
            onConnectFailure();
            return;
        }
        Bundle params = new Bundle();
        String url = "http://" + host + ":" + port + "/query/device-info";
        Request request = new Request.Builder().url(url).build();
        // Any HTTP response counts as connected, whatever its status code. Only 200 and 202 bodies
        // are parsed, and a parse failure is logged without failing the connect. Only a transport
        // error in onFailure leads to onConnectFailure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                params.putString("response_code", String.valueOf(response.code()));
                if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_ACCEPTED) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            parseDeviceInfo(body);
                        } catch (SAXException | ParserConfigurationException | IOException e) {
                            logEvent(params, "get_info_event", "failed parse response", false);
                        }
                    }
                }
                response.close();
                onConnected();
                logEvent(params, "roku_connect_event", "succeed connecting", true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                onConnectFailure();
                logEvent(params, "roku_connect_event", "failed to connect", false);
            }
        });
    }

    /**
     * Reads only the first is-tv element and the first wifi-mac element; if either is missing,
     * isTvDevice or macAddress stays unchanged. The MAC is stored under LAST_CONNECTED_MAC, the
     * preference the constructor reads, so the next start can wake this device.
     */
    private void parseDeviceInfo(ResponseBody body) throws IOException, ParserConfigurationException, SAXException {
        String xmlContent = body.string().trim();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Reject DTDs so device responses can't pull in external entities
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        DocumentBuilder db = dbf.newDocumentBuilder();
        InputSource is = new InputSource(new StringReader(xmlContent));
        Document doc = db.parse(is);
        doc.getDocumentElement().normalize();
        NodeList nodeList = doc.getElementsByTagName(IS_TV);
        if (nodeList.getLength() > 0) {
            Node rawNode = nodeList.item(0);
            if (rawNode.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) rawNode;
                // Boolean.parseBoolean treats anything other than a case-insensitive "true" as
                // false, so a value such as "yes" marks the device as not a TV.
                isTvDevice = Boolean.parseBoolean(element.getTextContent());
                Log.d(TAG, "is tv: " + isTvDevice);
            }
        }
        nodeList = doc.getElementsByTagName(WIFI_MAC);
        if (nodeList.getLength() > 0) {
            Node rawNode = nodeList.item(0);
            if (rawNode.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) rawNode;
                String mac = element.getTextContent();
                // An empty wifi-mac is ignored, so a stored MAC is not overwritten with an empty
                // one.
                if (!"".equals(mac)) {
                    macAddress = mac;
                    sharedPrefHelper.setValue("LAST_CONNECTED_MAC", macAddress);
                    Log.d(TAG, "Current mac: " + macAddress);
                    logEvent( new Bundle(), "get_info_event", "success get mac", true);
                }
            }
        }
    }

    /**
     * Runs on an OkHttp callback thread and needs the connectionEmitter set by the subscription in
     * connect. The apps fetch is only queued here, so its result arrives after connection success
     * has been emitted.
     */
    private void onConnected() {
        fetchApps();
        launcherAdapterState.postValue(AdapterState.CONNECTED);
        connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
        connectionEmitter.onNext(true);
        connectionEmitter.onComplete();
        changeConnectionStatus(true);
    }

    /**
     * Queues GET /query/apps and fills appsList asynchronously through parseAppsResponse. With no
     * client it does nothing, so calls made after disconnect are ignored.
     */
    private void fetchApps() {
        if (client == null) {
            return;
        }
        String url = "http://" + host + ":" + port + "/query/apps";
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Bundle params = new Bundle();
        params.putString("key_name", "fetch_apps");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_ACCEPTED) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            parseAppsResponse(body);
                        } catch (SAXException | ParserConfigurationException e) {
                            logEvent(new Bundle(), "get_apps_event", "failed parse apps", false);
                        }
                    }
                    // The response code is recorded and the event logged only for 200 or 202
                    // responses; responses with other codes are closed without logging.
                    params.putString("response_code", String.valueOf(response.code()));
                    logEvent( params, "get_apps_event", "success parse apps", true);
                }
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                logEvent( params, "parse_roku_event", e.getMessage(), false);
            }
        });
    }

    /**
     * Keeps only <app> elements that have an id and type "appl", stored as (name, id). Each parsed
     * response replaces the entries, and disconnect clears the list.
     */
    private void parseAppsResponse(ResponseBody body) throws IOException, ParserConfigurationException, SAXException {
        String xmlContent = body.string().trim();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Reject DTDs so device responses can't pull in external entities
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        DocumentBuilder db = dbf.newDocumentBuilder();
        InputSource is = new InputSource(new StringReader(xmlContent));
        Document doc = db.parse(is);
        doc.getDocumentElement().normalize();
        NodeList nodeList = doc.getElementsByTagName(APP);
        ArrayList<Pair<String, String>> apps = new ArrayList<>();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node rawNode = nodeList.item(i);
            if (rawNode.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) rawNode;
                if (element.hasAttribute(ID) && element.hasAttribute(TYPE) && element.getAttribute(TYPE).equals(APPLICATION)) {
                    apps.add(new Pair<>(element.getTextContent(), element.getAttribute(ID)));
                }
            }
        }
        // The new list is built locally and swapped in under the lock, so a reader holding the
        // same lock never sees a half-filled list.
        synchronized (appsList) {
            appsList.clear();
            appsList.addAll(apps);
        }
    }

    @Override
    public String getMacAddress() {
        return this.macAddress;
    }

    @Override
    public List<Pair<String, String>> getApps() {
        // An empty list starts a background fetch, but the method does not wait for it. An early
        // call can therefore return an empty list that fills in once the response is parsed, and
        // the caller receives the live list, not a copy.
        if (appsList.size() == 0) {
            fetchApps();
        }
        return appsList;
    }

    /**
     * Emits false and completes the connection stream. disconnect then clears the apps and drops
     * the client, so a later connect has to build a new client.
     */
    private void onConnectFailure() {
        launcherAdapterState.postValue(AdapterState.FAILED);
        connProgressUpdater.onStateChanged(AdapterState.FAILED);
        Log.d(TAG, "Connect failed: Failed to connect");
        connectionEmitter.onNext(false);
        connectionEmitter.onComplete();
        disconnect();
    }

    @Override
    public void disconnect() {
        super.disconnect();
        appsList.clear();
        if (client != null) {
            client = null;
        }
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public LiveData<Boolean> isConnected() {
        return this.isConnected;
    }

    @Override
    public void sendKeyboardKey(String data) {
        Log.d(TAG, "Sending keyboard event: " + data);
        adapterLogEvent("send_keyboard_type_event", data, true);
        Bundle params = new Bundle();
        params.putString("key_name", data);
        doSendCommand(data, params, false);
    }

    /**
     * Drops the key unless the adapter is connected and RokuKeyMappings knows the code. isTurnOn
     * starts true, so the first POWER press sets it false and sends the mapped command. The second
     * press sets it true, restarts the connection with Wake-on-LAN and sends PowerOn in place of
     * the mapped command.
     */
    @Override
    public void sendKey(String data) {
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            adapterLogEvent("send_key_type_event", data, true);
            String command = RokuKeyMappings.getKey(data);
            if ("UNKNOWN".equals(command)) {
                Log.d(TAG, "Unknown key code");
                return;
            }
            if (ButtonKeyCode.POWER.getValue().equals(data)) {
                isTurnOn = !isTurnOn;
                if (isTurnOn) {
                    startConnection(true);
                    command = POWER_ON;
                }
            }
            Bundle params = new Bundle();
            params.putString("key_name", data);
            doSendCommand(command, params, false);
        } else{
            Log.w(TAG, "Your are not connected.");
        }
    }

    /**
     * Chooses the endpoint from the data. A show launch goes to /launch/12 with the data as
     * contentID, a digits-only string such as the app id "837" goes to /launch/837, and anything
     * else, such as "Home", goes to /keypress/Home. Every request is a POST with an empty body,
     * and the outcome is only logged.
     */
    private void doSendCommand(String data, Bundle params, boolean isLaunchShow) {
        String url;
        if (isLaunchShow) {
            url = "http://" + host + ":" + port + "/launch/12?contentID="+data+"&MediaType=episode";
        } else if (TextUtils.isDigitsOnly(data)) {
            url = "http://" + host + ":" + port + "/launch/" + data;
        } else {
            url = "http://" + host + ":" + port + "/keypress/" + data;
        }
        RequestBody requestBody = RequestBody.create("", null);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Reading the status code after close still works, because the code is held on the
                // Response object, not in the body.
                response.close();
                params.putString("response_code", String.valueOf(response.code()));
                logEvent( params, "send_roku_event", "success sending key", true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                logEvent( params, "send_roku_event", e.getMessage(), false);
            }
        });
    }

    /**
     * getControlTypeBLE lists only MOUSE, while the Wi-Fi list offers the remote, touchpad, apps
     * and keyboard screens.
     */
    @Override
    public List<ControlType> getControlTypeBLE() {
        return List.of(ControlType.MOUSE);
    }

    @Override
    public List<ControlType> getControlTypeWifi() {
        return Arrays.asList(ControlType.REMOTE_CONTROL, ControlType.TOUCHPAD, ControlType.APPS, ControlType.KEYBOARD);
    }

    @Override
    public KeyboardController getKeyboardController() {
        return keyboardController;
    }

    @Override
    public boolean isDisplayAdapterConfigureDialog() {
        // True only when device-info reported a TV and the SHOW_CONFIGURE_CHECKBOX flag is off.
        return !sharedPrefHelper.isFlagEnabled("SHOW_CONFIGURE_CHECKBOX", false) && isTvDevice;
    }

    @Override
    public LiveData<AdapterState> getLauncherAdapterConnectionState() {
        return launcherAdapterState;
    }

    @Override
    public void connectWithPin(String pinCode) {
        //NO-OP
    }

    @Override
    public void launchShowFromLauncher(String data) {
        // The data is sent as the contentID of the show-launch URL, and only while connected.
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            Log.d(TAG, "Launching show: " + data);
            Bundle params = new Bundle();
            params.putString("key_name", data);
            doSendCommand(data, params, true);
        } else{
            Log.w(TAG, "Your launch show is not connected.");
        }
    }

    @Override
    public void cancelPairing() {
        // NO-OP
    }

    @Override
    public void resetLauncherAdapter(boolean duringConnection) {
        // The argument is not used; the launcher state always goes back to FAILED.
        launcherAdapterState.postValue(AdapterState.FAILED);
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        // The launcher role is served by this same adapter, so launcher and remote share one
        // client and one host.
        return this;
    }

    /**
     * Writes every event to the debug log and to the events service, with params shown through its
     * toString form.
     */
    private void logEvent(Bundle params, String eventName, String eventExitMsg, boolean eventStatus) {
        Log.d(TAG, eventName + " | " + params.toString() + " | " + eventExitMsg);
        eventsService.saveLogEvent(params, eventName, eventExitMsg, eventStatus);
    }
}
