package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LgClient {

    public static final String PAIRING_FILE_NAME = "pairing";
    private static final int WEB_SOCKET_TIMEOUT = 5;
    private static final String TITLE = "title";
    public static final String DEFAULT_PORT = "3000";
    public static final String SECONDARY_PORT = "3001";
    private static final String TAG = "LgClient";
    private final SharedPrefHelper sharedPrefHelper;
    private final EventsService eventsService;
    private final Context context;
    /**
     * App entries from the launchPoints reply, keyed by title. The map is filled after
     * registration and emptied by disconnect, so sendKeyEvent can launch apps only while a session
     * is up.
     */
    private final HashMap<String, JSONObject> appsList;
    /**
     * Main command socket. Each doConnect replaces it, and closeClient sets it to null before
     * closing, which lets the socket's callbacks tell a stale socket from the current one.
     */
    private WebSocketClient client;
    private String host;
    /**
     * Port of the current attempt. connectionFailed compares it with DEFAULT_PORT to decide
     * whether to retry.
     */
    private String port;
    /**
     * Used for wake-on-LAN. It is loaded from preferences and overwritten when a getinfo reply
     * carries a non-empty MAC.
     */
    private String macAddress;
    /**
     * Sent in the register message. It stays empty until a registered reply stores a key here and
     * in preferences.
     */
    private String clientKey;
    /**
     * Pointer socket opened from the socketPath reply. It carries INPUT_CONTROL text frames rather
     * than JSON.
     */
    private WebSocketClient mouseSocket;
    private IConnectionProcedureListener cliConnProcedureListener;
    /**
     * Power state as tracked by POWER presses. It starts true, so the first press sends turnOff.
     */
    private boolean isTurnOn = true;
    /**
     * True from the registered reply until disconnect. A later socket drop does not clear it,
     * which is why isConnected() also checks the socket.
     */
    private boolean isConnected = false;
    /**
     * When true, connect wakes the device and pings it before opening the socket.
     */
    private boolean isLastConnectedDevice;

    @Inject
    public LgClient(Context context, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        this.appsList = new HashMap<>();
        this.context = context;
        this.eventsService = eventsService;
        this.sharedPrefHelper = sharedPrefHelper;
        this.clientKey = this.sharedPrefHelper.getValue("LG_CLIENT_KEY", "");
        this.macAddress = this.sharedPrefHelper.getValue("LAST_CONNECTED_MAC", "");
    }

    /**
     * Stores host and port for later reconnects before either path runs. Both the POWER toggle and
     * the secondary-port retry reuse the stored host.
     */
    public void connect(String host, String port) {
        this.host = host;
        this.port = port;
        if (isLastConnectedDevice) {
            Utils.doWakeOnLan(host, macAddress);
            connectAfterPing(host, port);
        } else {
            doConnect(port);
        }
    }

    /**
     * Pings 10 times with a 1 s timeout each. The socket is opened whether the pings finish or
     * fail, so a host that never answers still gets one connection attempt.
     */
    private void connectAfterPing(String host, String port) {
        cliConnProcedureListener.doDeviceConfiguration();

        Ping.onAddress(host).setTimeOutMillis(1000).setTimes(10).doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {
                Log.d(TAG, "Got ping: " + pingResult.toString());
            }

            @Override
            public void onFinished(PingStats pingStats) {
                Log.d(TAG, "Finish ping: " + pingStats.toString());
                doConnect(port);
            }

            @Override
            public void onError(Exception e) {
                logEvent(new Bundle(), "ping_event", "failed ping: " + e.getMessage(), false);
                doConnect(port);
            }
        });
    }

    /**
     * Failure to read the pairing file, a null URL, or any exception while creating or starting
     * the socket all go to connectionFailed. The register message is sent later from onOpen, not
     * here.
     */
    private void doConnect(String port) {
        Log.d(TAG, "Connecting on port: " + port);
        String pairingString;
        try {
            pairingString = Utils.readRawFile(PAIRING_FILE_NAME, context).toString();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            connectionFailed();
            return;
        }
        URI url = getConnectionUrl(port);
        if (url == null) {
            Log.e(TAG, "Cannot get connection url.");
            connectionFailed();
            return;
        }
        try {
            // Closing the old socket first silences its callbacks, so its close cannot cause a
            // second failure or retry.
            closeClient();
            client = createWebSocketClient(MessageFactory.getRegisterMessage(pairingString, clientKey).toString(), url, 1000);
            // Java-WebSocket takes this value in seconds. The 1000 passed above is the connect
            // timeout in milliseconds.
            client.setConnectionLostTimeout(WEB_SOCKET_TIMEOUT);
            client.connect();
        } catch (Exception e) {
            Log.e(TAG, "Socket failed: " + e.getMessage());
            connectionFailed();
        }
    }

    /**
     * Continue the pairing process after entering the displayed pin
     *
     * @param pinCode pin code to pair
     */
    public void continuePairing(String pinCode) {
        JSONObject message = MessageFactory.getSendPinMessage(pinCode);
        // The PIN can only go over the socket that received the pairing request. Without an open
        // socket the attempt fails through the usual port-retry path.
        if (client == null || !client.isOpen()) {
            Log.e(TAG, "Socket is null. Cannot continue pairing.");
            connectionFailed("cannot_start_pairing", false);
        } else {
            client.send(message.toString());
        }
    }

    /**
     * Cancel the pairing process
     */
    public void cancelPairing() {
        // Closes the sockets without calling the listener. The closed client's callbacks are
        // silenced, so no failure or retry follows.
        disconnect();
    }

    /**
     * @param x corresponds to horizontal coordinate
     * @param y corresponds to vertical coordinate
     */
    public void sendMouseEvent(int x, int y, boolean relative) {
        // sendCommand routes this to the pointer socket, not the main client. For example, x=5 and
        // y=-3 become the frame type:move, dx:5, dy:-3, down:0, followed by a blank line.
        WebOSButton xButton = new WebOSButton(
                WebOSButtonType.INPUT_CONTROL, "move");
        xButton.setX(x);
        xButton.setY(y);
        xButton.setDrag(relative);
        sendCommand(xButton);
    }

    public void launchShow(String id) {
        // The id is placed in a fixed catalog URL. sendCommand turns the button into a launch
        // request carrying this payload.
        String payLoad = "m=http://api.netflix.com/catalog/titles/movies/" + id + "&source_type=4";
        sendCommand(new WebOSButton(WebOSButtonType.LAUNCH_SHOW, "netflix", payLoad));
    }

    /**
     * Keys are matched against app titles before the key mappings, so a title wins even when a
     * mapping exists. Keys that match neither are only logged. The JSONException comes from
     * reading the app id.
     */
    public void sendKeyEvent(String key) throws JSONException, IOException {
        WebOSButton command = WebOSKeyMappings.getKey(key);
        if (appsList.containsKey(key)) {
            JSONObject appJsonObject = appsList.get(key);
            if (appJsonObject != null && appJsonObject.has("id")) {
                sendCommand(new WebOSButton(WebOSButtonType.LAUNCH_APP, appJsonObject.getString("id")));
            }
        } else if (command == null) {
            Log.w(TAG, "Unknown key code");
        } else {
            // POWER flips isTurnOn inside the condition. From true it becomes false and sends
            // turnOff. From false it becomes true and reconnects, which sends wake-on-LAN first
            // when this is the last connected device.
            if (ButtonKeyCode.POWER.getValue().equals(key)) {
                if (isTurnOn = !isTurnOn) {
                    connect(host, port);
                    return;
                }
                command = new WebOSButton(WebOSButtonType.NORMAL_COMMAND, "ssap://system/turnOff");
            }
            sendCommand(command);
        }
    }

    /**
     * Maps the button type to a JSON request for the main client. INPUT_CONTROL is the exception:
     * it writes plain text frames to the pointer socket and returns early. Each send is recorded
     * through logEvent.
     */
    private void sendCommand(WebOSButton button) {
        Log.d(TAG, "Sending: " + button);
        JSONObject message;
        switch (button.getButtonType()) {
            case NORMAL_COMMAND:
                message = MessageFactory.getSimpleUrlMessage(button.getValue(), false);
                break;
            case INPUT_CONTROL:
                // Without an open pointer socket the event is dropped and logged as a failure.
                // Nothing here reopens the pointer socket.
                if (mouseSocket != null && mouseSocket.isOpen()) {
                    StringBuilder sb = new StringBuilder();
                    String cmd;
                    if ("move".equals(button.getValue())) {
                        sb.append("type:").append("move").append("\n")
                                .append("dx:").append(button.getX()).append("\n")
                                .append("dy:").append(button.getY()).append("\n")
                                .append("down:").append(0).append("\n")
                                .append("\n");
                        cmd = sb.toString();
                    } else {
                        // Any value other than move is sent as a named button, so value V gives
                        // type:button, name:V and a blank line.
                        cmd = "type:button\nname:" + button.getValue() + "\n\n";
                    }
                    Log.d(TAG, "cmd: " + cmd);
                    mouseSocket.send(cmd);
                    logEvent(new Bundle(), "send_key_event", "INPUT_CONTROL", true);
                } else {
                    Log.e(TAG, "mInputSocket is null.");
                    logEvent(new Bundle(), "send_key_event", "INPUT_CONTROL", false);
                }
                return;
            case OPEN_CHANNEL:
                message = MessageFactory.getSimpleMessage(button.getValue(), "channelNumber", "ssap://tv/openChannel");
                break;
            case MUTE:
                // Always sends mute=true, whatever the button holds.
                message = MessageFactory.getSimpleMessage(true, "mute", "ssap://audio/setMute");
                break;
            case LAUNCH_APP:
                message = MessageFactory.getSimpleMessage(button.getValue(), "id", "ssap://system.launcher/launch");
                break;
            case LAUNCH_SHOW:
                message = MessageFactory.getLaunchShowMessage(button.getValue(), button.getContentId(), "ssap://system.launcher/launch");
                break;
            default:
                Log.e(TAG, "Unknown button type.");
                return;
        }
        // A null client means there is no session. disconnect resets state but does not notify the
        // listener.
        if (client == null) {
            logEvent(new Bundle(), "send_key_event", "client is null", false);
            disconnect();
            return;
        }
        client.send(message.toString());
        logEvent(new Bundle(), "send_key_event", button.getButtonType().toString(), true);
    }

    /**
     * DEL deletes one character on the TV. Any other value is inserted as text with replace=0. Any
     * exception is only printed, so a failed send is not reported.
     */
    public void sendKeyboardKeyEvent(String keyButtonValue) {
        try {
            JSONObject textFields = new JSONObject();
            String action;
            if (ButtonKeyCode.DEL.getValue().equals(keyButtonValue)) {
                action = "ssap://com.webos.service.ime/deleteCharacters";
                textFields.put("count", 1);
            } else {
                action = "ssap://com.webos.service.ime/insertText";
                textFields.put("text", keyButtonValue);
                textFields.put("replace", 0);
            }
            JSONObject message = MessageFactory.getSimpleMessage(textFields, action);
            client.send(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        // All three checks are needed. The flag stays true after a drop, and the socket is already
        // open before registration finishes.
        return isConnected && client != null && client.isOpen();
    }

    /**
     * @param timeoutMillis timeout for connection in milliseconds
     * @return {@link WebSocketClient}
     */
    private WebSocketClient createWebSocketClient(String registerMessage, URI uri, int timeoutMillis) {
        return new WebSocketClient(uri, new Draft_6455(), null, timeoutMillis) {

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.d(TAG, "Socket is open.");
                // Registration starts as soon as the socket opens, and handleMessage deals with
                // the reply.
                send(registerMessage);
                cliConnProcedureListener.onSubscribeAdapter();
                logEvent(new Bundle(), "open_connect_event", "open_socket", true);
            }

            @Override
            public void onMessage(String message) {
                Log.d(TAG, "Got incoming message: " + message);
                try {
                    LgClient.this.handleMessage(new JSONObject(message));
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "Socket closed: " + reason);
                if (LgClient.this.client != this) {
                    return;
                }
                // A close before registration counts as a failed attempt and may trigger the port
                // retry. A close after registration is only logged.
                if (!LgClient.this.isConnected) {
                    connectionFailed();
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "Socket failed: " + ex.getMessage());
                if (LgClient.this.client != this) {
                    return;
                }
                // Unlike onClose, an error fails the attempt even after registration.
                connectionFailed();
                logEvent(new Bundle(), "open_connect_event", "open_socket", false);
            }
        };
    }

    /**
     * Handles all inner messages of type registered, response(which contains other types of messages) or error
     *
     * @param jsonMessage inner message
     */
    protected void handleMessage(JSONObject jsonMessage) {
        // Messages without a type are ignored. The payload may be absent or may not be an object.
        String messageType = jsonMessage.optString("type");
        Object messagePayload = jsonMessage.opt("payload");
        if (messageType.length() == 0) {
            return;
        }
        switch (messageType) {
            case "registered":
                if (messagePayload instanceof JSONObject) {
                    Log.d(TAG, "Saving client key.");
                    // A missing client-key gives an empty string. That value is stored and sent
                    // with the next register message.
                    clientKey = ((JSONObject) messagePayload).optString("client-key");
                    sharedPrefHelper.setValue("LG_CLIENT_KEY", clientKey);
                    connectionSuccess();
                    logEvent(new Bundle(), "pairing_start_event", "done pairing, starting auth", true);
                }
                break;
            case "response":
                if (messagePayload != null) {
                    try {
                        JSONObject payloadObject = (JSONObject) messagePayload;
                        // A payload is routed by the first key that matches, checked in this
                        // order. If a payload carries several of these keys, only the first is
                        // handled.
                        if (payloadObject.has("pairingType") && "PIN".equals(payloadObject.getString("pairingType"))) {
                            cliConnProcedureListener.onPairingRequest();
                        } else if (payloadObject.has("socketPath")) {
                            connectMouse(payloadObject);
                        } else if (payloadObject.has("launchPoints")) {
                            fetchAppsFromResponse(payloadObject.getJSONArray("launchPoints"));
                        } else if (payloadObject.has("wifiInfo")) {
                            extractMacFromPayload((JSONObject) messagePayload);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                break;
            case "error":
                Log.e(TAG, "Got error message: " + jsonMessage);
                // Error messages after registration are only logged. Before registration they fail
                // the attempt.
                if (!isConnected()) {
                    connectionFailed("cannot_start_pairing", false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty or malformed socketPath is logged, and the existing pointer socket is left
     * unchanged.
     */
    private void connectMouse(JSONObject payloadJson) throws JSONException {
        String socketPath = payloadJson.getString("socketPath");
        if (!socketPath.isEmpty()) {
            try {
                URI url = new URI(socketPath);
                connectMouseSocket(url);

            } catch (URISyntaxException e) {
                Log.e(TAG, e.getMessage());
            }
        } else {
            Log.e(TAG, "Socket path is empty.");
        }
    }

    /**
     * The MAC is persisted so a later connect to the last connected device can send wake-on-LAN.
     * An empty value keeps the old MAC.
     */
    private void extractMacFromPayload(JSONObject payloadObject) throws JSONException {
        JSONObject wifiInfo = payloadObject.getJSONObject("wifiInfo");
        if (wifiInfo.has("macAddress")) {
            String macAddress = wifiInfo.getString("macAddress");
            if (!"".equals(macAddress)) {
                this.macAddress = macAddress;
                sharedPrefHelper.setValue("LAST_CONNECTED_MAC", this.macAddress);
                Log.d(TAG, "Current mac: " + this.macAddress);
                logEvent(new Bundle(), "get_info_event", "success get mac", true);
            }
        }
    }

    /**
     * Entries without a title are skipped. A duplicate title overwrites the earlier entry, so the
     * last one wins.
     */
    private void fetchAppsFromResponse(JSONArray launchPoints) throws JSONException {
        for (int i = 0; i < launchPoints.length(); i++) {
            JSONObject appJsonObject = launchPoints.getJSONObject(i);
            if (appJsonObject.has(TITLE)) {
                appsList.put(appJsonObject.getString(TITLE), appJsonObject);
            }
            Log.d(TAG, appJsonObject.toString());
        }
        logEvent(new Bundle(), "get_apps_event", "success get apps", true);
    }

    /**
     * Called when is sure the client is authenticated and it's ready to receive the key events
     */
    private void connectionSuccess() {
        // The flag is set first, so error messages and closes arriving during setup no longer
        // count as a failed attempt.
        isConnected = true;
        sendConfigurationMessages();
        connectMouseSocket();
        // notify the listener on the main thread after a short delay
        ContextCompat.getMainExecutor(context).execute(() -> new CountDownTimer(1300, 1300) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                cliConnProcedureListener.onConnected();
            }
        }.start());
    }

    /**
     * After successfully pairing with api, we ask for app list and to send us mac address
     */
    private void sendConfigurationMessages() {
        // handleMessage routes the replies by their launchPoints and wifiInfo keys.
        JSONObject message = MessageFactory.getEmptyPayloadMessage("ssap://com.webos.applicationManager/listLaunchPoints");
        client.send(message.toString());
        message = MessageFactory.getEmptyPayloadMessage("ssap://com.webos.service.connectionmanager/getinfo");
        client.send(message.toString());
    }

    /**
     * After successfully pairing with api, we ask for a socket used also for mouse events
     */
    private void connectMouseSocket() {
        // handleMessage passes the socketPath of the reply to connectMouse, which opens the
        // pointer socket.
        JSONObject message = MessageFactory.getSimpleUrlMessage("ssap://com.webos.service.networkinput/getPointerInputSocket", false);
        client.send(message.toString());
    }

    /**
     * Called when we are unable to connect to client
     */
    private void connectionFailed() {
        // Reports a non-fatal disconnect. On the default port this becomes the secondary-port
        // retry instead.
        connectionFailed("disconnected_from_client", false);
    }

    /**
     * Only a DEFAULT_PORT failure retries, once, on SECONDARY_PORT after 1300 ms. CountDownTimer
     * needs a Looper thread, hence the main executor. On the retry path, message and
     * isFatalFailure are not passed on. A failure on any other port reaches the listener.
     */
    private void connectionFailed(String message, boolean isFatalFailure) {
        // Disconnecting first closes and silences the failed socket, so it cannot report again
        // while the retry is pending.
        this.disconnect();
        // Example: port 3000 fails, so after 1300 ms connect stores 3001 as port. If that attempt
        // also fails, the else branch reaches the listener.
        if (this.port.equals(DEFAULT_PORT)) {
            Log.e(TAG, "default port failed(3000), now trying secondary port(3001)");

            // retry on the secondary port after a short delay on the main thread
            ContextCompat.getMainExecutor(context).execute(() -> new CountDownTimer(1300, 1300) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    connect(host, SECONDARY_PORT);
                }
            }.start());
        } else {
            cliConnProcedureListener.onFailure(message, isFatalFailure);
        }
    }

    /**
     * Disconnects lg client
     */
    public void disconnect() {
        // Null sockets are skipped, so a second call only logs again. A close exception is logged,
        // and isConnected is still reset.
        appsList.clear();
        Log.d(TAG, "Disconnecting lg client.");
        try {
            closeClient();
            if (mouseSocket != null) {
                mouseSocket.close();
                mouseSocket = null;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        this.isConnected = false;
    }

    /**
     * Clears the field before closing, so the socket's own close and error callbacks see that it
     * is no longer the current client and stay silent.
     */
    private void closeClient() {
        if (client != null) {
            WebSocketClient previous = client;
            client = null;
            previous.close();
        }
    }

    /**
     * Connects client to mouse socket used to send mouse movement events
     *
     * @param url mouse socket url
     */
    private void connectMouseSocket(URI url) {
        Log.d(TAG, "Using connect pointer: " + url.toString());
        try {
            // Only one pointer socket is kept. The old socket is closed before a new socket path
            // is used.
            if (mouseSocket != null) {
                mouseSocket.close();
                mouseSocket = null;
            }
            mouseSocket = createConnectMouseSocket(url);
            mouseSocket.connect();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private WebSocketClient createConnectMouseSocket(URI uri) {
        // These callbacks only log. A failed or closed pointer socket does not affect the main
        // connection, and sendCommand checks isOpen before each write.
        return new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                Log.d(TAG, "Connected to " + uri.toString());
                logEvent(new Bundle(), "pairing_pair_event", "succeed connecting", true);
            }

            @Override
            public void onMessage(String message) {
                Log.d(TAG, "onMessage: " + message);
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "Error: " + ex.getMessage());
                ex.printStackTrace();
                logEvent(new Bundle(), "pairing_pair_event", "failed connecting", false);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "Closed: " + reason);
            }
        };
    }

    /**
     * @param port port used to make client connection
     * @return connection url
     */
    private URI getConnectionUrl(String port) {
        try {
            return new URI("ws://" + host + ":" + port);
        } catch (URISyntaxException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * The connection path calls this listener directly, so it must be set before connect.
     */
    public void setCliConnProcedureListener(IConnectionProcedureListener cliConnProcedureStateListener) {
        this.cliConnProcedureListener = cliConnProcedureStateListener;
    }

    public Set<String> getAppsList() {
        // HashMap.keySet is a live view, so it reflects later fetches and the clear done by
        // disconnect.
        return appsList.keySet();
    }

    private void logEvent(Bundle bundle, String eventName, String msg, boolean success) {
        // Each event goes both to the log and to eventsService, with the same bundle.
        Log.d(TAG, eventName + " | " + bundle.toString() + " | " + msg);
        eventsService.saveLogEvent(bundle, eventName, msg, success);
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * connect reads this to choose between waking and pinging first or connecting at once.
     */
    public void setIsLastConnectedDevice(boolean isLastConnectedDevice) {
        this.isLastConnectedDevice = isLastConnectedDevice;
    }
}
