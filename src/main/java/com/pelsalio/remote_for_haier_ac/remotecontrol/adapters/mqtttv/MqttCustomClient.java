/*
 * Manages an MQTT session with a TV on the local network. connect reads the port, transport
 * protocol and Wi‑Fi MAC from the location text, optionally sends wake‑on‑LAN and pings the
 * device, then opens a plain tcp or TLS client. After the broker accepts, the client subscribes to
 * its own topic tree and a broadcast topic, and the session counts as connected either from the
 * subscription count (plain) or from the TV's authentication replies (secured, with a PIN sent
 * through continuePairing). Every outgoing command goes through one shared publish‑topic field
 * that is set just before each publish, so set‑then‑send pairs must not interleave. A failure on
 * plain transport switches to protocol 1001 and retries over TLS, while a failure on TLS is
 * reported to the listener; received source and app lists are cached for source cycling and app
 * lookup.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv;

import android.content.Context;
import android.os.Bundle;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import javax.inject.Inject;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttCustomClient {
    private final static String TAG = MqttCustomClient.class.getSimpleName();
    private final static String KEY_PASSWORD = "YOUR_KEYSTORE_PASSWORD";
    private final static String username = "hisenseservice";
    private final static String password = "YOUR_MQTT_PASSWORD";
    /**
     * Used when the location text has no parsable mqttport or transport_protocol value; the
     * default protocol is below 1001, so the first attempt is plain tcp.
     */
    private final static int DEFAULT_MQTT_PORT = 36669;
    private final static int DEFAULT_TRANSPORT_PROTOCOL = 1;
    /**
     * Formatted with clientId in connectionSuccess to request the TV's input sources.
     */
    private final static String SOURCE_LIST_TOPIC = "/remoteapp/tv/ui_service/%s/actions/sourcelist"; // %s == client_id
    /**
     * The trailing '#' wildcard matches every subtopic under the broadcast branch.
     */
    private final static String KEY_BROADCAST_TOPIC = "/remoteapp/mobile/broadcast/#";

    /**
     * Random for each instance and used only to build the last‑will topic in doConnect.
     */
    private final String clientUUID = UUID.randomUUID().toString();
    /**
     * Maps source id to source name as reported by the TV; it is filled only from sourcelist
     * messages and never cleared, so later lists merge into it.
     */
    private final Map<String, String> tvSources = new LinkedHashMap<>();
    /**
     * App name to its full JSON entry; a repeated name overwrites the earlier entry, and
     * disconnect empties the map.
     */
    private final HashMap<String, JSONObject> appsList = new HashMap<>();

    private MqttAndroidClient client;
    private MqttConnectOptions mqttConnectOptions;
    private String host;
    private String clientId;
    private String topicSubscribe;
    private String topicPublish;
    /**
     * Handshake flag kept apart from client.isConnected(): on TLS the broker connection can be up
     * while this stays false until authentication finishes.
     */
    private boolean isConnected = false;
    private IConnectionProcedureListener cliConnProcedureListener;

    private final Context context;
    private final EventsService eventsService;
    private final SharedPrefHelper sharedPrefHelper;
    private int mqttPort = DEFAULT_MQTT_PORT;
    private int transportProtocol = DEFAULT_TRANSPORT_PROTOCOL;
    private String macAddress;
    /**
     * Toggled by KEY_POWER in sendKeyEvent; starting true means the first power press is published
     * as "off".
     */
    private boolean isTurnOn = true;
    /**
     * Successful subscriptions since the last disconnect; subscribeTopic and
     * handleConnectionMessageArrived use it to decide when the connection is complete.
     */
    private int topicsSubscribedCounter = 0;
    /**
     * Source cycling picks the first id above this one, so starting at "0" moves to the next id
     * above zero.
     */
    private String currentSourceId = "0";
    /**
     * Set once the TV asks for authentication; it stops subscribeTopic from declaring success by
     * count alone on TLS.
     */
    private boolean hadAuthProcess = false;

    @Inject
    public MqttCustomClient(Context context, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        this.context = context;
        this.eventsService = eventsService;
        this.sharedPrefHelper = sharedPrefHelper;

        // Restores the last known MAC so wake‑on‑LAN can be sent even when this connect finds no
        // MAC in the location text.
        macAddress = sharedPrefHelper.getValue("LAST_CONNECTED_MAC", "");
    }

    /**
     * The listener must be set before this call, because doConnect and connectAfterPing call it
     * without a null check. Port and protocol are re‑read only when locationDataUrl is non‑empty;
     * otherwise the values from the previous attempt, including a protocol switched to 1001 by
     * connectionFailed, are kept.
     */
    public void connect(String ip, String locationDataUrl, String descriptionLocation, boolean isLastConnectedDevice) {
        this.host = ip;

        //Init Mqtt protocol and port
        if (locationDataUrl != null && !"".equals(locationDataUrl)) {
            // This bundle only carries the log event below.
            Bundle bundle = new Bundle();
            transportProtocol = getValueInt(locationDataUrl, "transport_protocol", DEFAULT_TRANSPORT_PROTOCOL);
            mqttPort = getValueInt(locationDataUrl, "mqttport", DEFAULT_MQTT_PORT);
            extractMacAddress(locationDataUrl, descriptionLocation);
            logEvent(bundle, "init_settings_event", "init: "+mqttPort+" "+transportProtocol, true);
        }

        // Options are rebuilt on every connect, so a socket factory set during an earlier TLS
        // attempt does not carry over into a plain attempt.
        createConnectionOptions(username, password);
        // The wlan0 MAC plus a fixed suffix, or a random UUID when no wlan0 interface is found, so
        // topics built from clientId differ between those two cases.
        clientId = getMacAddressFromNetworkInterface() + "4321$normal_v4";
        // The '#' wildcard makes this subscription receive every reply addressed to this client
        // id.
        topicSubscribe = "/remoteapp/mobile/" + clientId + "/#";

        startConnecting(ip, isLastConnectedDevice);
    }

    private void startConnecting(String ip, boolean isLastConnectedDevice) {
        // For the last connected device, a wake packet goes to the stored MAC and the ping run
        // gives the TV time to boot before the MQTT connect.
        if (isLastConnectedDevice) {
            Utils.doWakeOnLan(ip, macAddress);
            connectAfterPing();
        } else {
            doConnect();
        }
    }

    /**
     * Looks for the macWifi value first in the location text and then in the description text;
     * only a non‑empty result replaces the stored MAC and is persisted.
     */
    private void extractMacAddress(String locationDataUrl, String descriptionLocation) {
        String macStr = Utils.strToMacAddress(getValueString(locationDataUrl));
        //If macStr is empty trying to extract it from descriptionLocation
        if ("".equals(macStr)) {
            macStr = Utils.strToMacAddress(getValueString(descriptionLocation));
            Log.d(TAG, "Found mac in modelDescriptor.");
        }
        if (!"".equals(macStr)) {
            macAddress = macStr;
            sharedPrefHelper.setValue("LAST_CONNECTED_MAC", macAddress);
            Log.d(TAG, "Current mac: " + macAddress);
            Bundle bundle = new Bundle();
            logEvent(bundle, "get_info_event", "success get mac", true);
        } else {
            Log.e(TAG, "mac is empty.");
        }
    }

    private void connectAfterPing() {
        // Lets the listener update its state before the ping run, which can take several seconds.
        cliConnProcedureListener.doDeviceConfiguration();
        // Up to 10 pings with a 1.5 s timeout each; both onFinished and onError go on to
        // doConnect, so the ping result never blocks the connection attempt.
        Ping.onAddress(this.host)
                .setTimeOutMillis(1500)
                .setTimes(10)
                .doPing(new Ping.PingListener() {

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

    /**
     * Resets the publish topic to the sendkey topic, so a plain sendKeyEvent(key) goes to the key
     * channel by default after every (re)connect.
     */
    private void doConnect() {
        String sendKeyTopic = getSendKeyTopic();
        setTopicPublish(sendKeyTopic);

        cliConnProcedureListener.onSubscribeAdapter();
        Bundle bundle = new Bundle();
        // Tears down any earlier client, which also resets the subscription counter and handshake
        // flag before the new attempt.
        if (client != null) {
            disconnect();
        }
        client = createClient();

        try {
            // On TLS the options get a socket factory built from the bundled CA and client
            // keystores.
            if (isSecuredTransportProtocol()) {
                setSecuredMqttConnectOptions();
            }

            bundle.putString("try_v", String.valueOf(mqttPort));
            bundle.putString("v_protocol", String.valueOf(transportProtocol));
            String topic = "/mobile/" + clientUUID;
            // Last will: the broker publishes a retained, empty QoS 0 message on /mobile/<uuid> if
            // this client drops without disconnecting.
            mqttConnectOptions.setWill(topic, "".getBytes(), 0, true);
            // Installed after createClient, so incoming messages during and after the handshake go
            // to handleConnectionMessageArrived.
            client.setCallback(getHandleConnectionCallback(bundle));
            client.connect(mqttConnectOptions, null, getOpenClientCallback(bundle));
        } catch (Exception e) {
            logEvent(bundle, "open_mqtt_connect_event", e.getMessage() + " - couldn't connect " + mqttPort + " " + transportProtocol, false);
            connectionFailed("failed_open_connection", false);
        }
    }

    private IMqttActionListener getOpenClientCallback(Bundle bundle) {
        return new IMqttActionListener() {

            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Log.i(TAG, "Open client success.");
                // On plain transport the broker connect alone counts as connected; on TLS the flag
                // waits for the TV's authentication replies.
                if (!isSecuredTransportProtocol()) {
                    isConnected = true;
                }
                logEvent(bundle, "open_mqtt_connect_event", "succeed connecting", true);
                // The unsubscribe runs first so the subscribe completes afresh and its callback
                // advances topicsSubscribedCounter, even on a session kept by
                // setCleanSession(false).
                unsubscribeTopic(topicSubscribe);
                subscribeTopic(topicSubscribe);
                //Completing connection procedure
                if (isSecuredTransportProtocol()) {
                    initCalls();
                } else {
                    initTopicBroadcast();
                }
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                logEvent(bundle, "open_mqtt_connect_event", throwable.getMessage() + " " + mqttPort + " " + transportProtocol, false);
                connectionFailed("failed_to_connect", false);
            }
        };
    }

    private void initTopicBroadcast() {
        unsubscribeTopic(KEY_BROADCAST_TOPIC);
        subscribeTopic(KEY_BROADCAST_TOPIC);
    }

    /**
     * Handles incoming messages only; connection loss and delivery events are ignored by this
     * callback.
     */
    private MqttCallback getHandleConnectionCallback(Bundle bundle) {
        return new MqttCallback() {
            @Override
            public void connectionLost(Throwable throwable) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage mqttMessage) {
                handleConnectionMessageArrived(topic, mqttMessage, bundle);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            }
        };
    }

    /**
     * Source and app lists are handled in any state. While a TLS session is still pending, an
     * authentication request starts pairing, an authenticationcode reply ends the handshake, and
     * any other reply either adds the broadcast subscription (counter below 2) or completes the
     * connection. Example: a gettvstate reply arriving with the counter at 1 subscribes to
     * broadcast; the next reply, with the counter at 2, calls connectionSuccess.
     */
    private void handleConnectionMessageArrived(String topic, MqttMessage mqttMessage, Bundle bundle) {
        Log.d(TAG, "messageArrived: Arrived connect message(secured: " + isSecuredTransportProtocol() + " | isConnected: " + isConnected + " topicsSubscribedCounter: " + topicsSubscribedCounter + "): " + topic + " | " + mqttMessage.toString());
        if (topic.endsWith("sourcelist")) {
            initTvSources(mqttMessage.toString());
            return;
        } else if (topic.endsWith("applist")) {
            initAppList(mqttMessage.toString());
            return;
        }

        //Secured connection case
        if (!isConnected && isSecuredTransportProtocol()) {
            if (topic.endsWith("/ui_service/data/authentication")) {
                hadAuthProcess = true;
                cliConnProcedureListener.onPairingRequest();
            } else if (topic.endsWith("/ui_service/data/authenticationcode")) {
                // A raw substring check on the payload, so it matches only when the reply is
                // serialized exactly as "result":100 without spaces.
                if (mqttMessage.toString().contains("\"result\":100")) {
                    // isFinal is true, so the listener treats this as a pairing refusal and not as
                    // a retryable failure.
                    connectionFailed("cannot_start_pairing", true);
                    logEvent(bundle, "open_mqtt_connect_event_secured", "failed connecting", true);
                } else {
                    initTopicBroadcast();
                    connectionSuccess();
                    logEvent(bundle, "open_mqtt_connect_event_secured", "succeed connecting", true);
                }
            } else if (!topic.contains("/ui_service/data/authentication")) {
                if (topicsSubscribedCounter < 2) {
                    initTopicBroadcast();
                } else {
                    connectionSuccess();
                    logEvent(bundle, "open_mqtt_connect_event_secured", "succeed connecting", true);
                }
            }
        }
    }

    /**
     * Reads the CA and client keystores from raw resources, builds the TLS socket factory from
     * them, and closes both streams afterwards.
     */
    private void setSecuredMqttConnectOptions() {
        InputStream caInputStream = context.getResources().openRawResource(R.raw.remoteca);
        InputStream clientInputStream = context.getResources().openRawResource(R.raw.remoteclientmobile);

        mqttConnectOptions.setSocketFactory(get2SSLSocketFactory(clientInputStream, caInputStream));

        if (caInputStream != null) {
            try {
                caInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (clientInputStream != null) {
            try {
                clientInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends {"authNum": pin} to the authenticationcode action; the TV's verdict arrives on
     * data/authenticationcode. Afterwards topicPublish still points at the authentication topic,
     * and the single‑argument sendKeyEvent publishes wherever the topic was last set.
     */
    public void continuePairing(String pinCode) {
        JSONObject pinCodeEvent = new JSONObject();
        try {
            pinCodeEvent.put("authNum", pinCode);
            setTopicPublish("/remoteapp/tv/ui_service/" + clientId + "/actions/authenticationcode");
            sendKeyEvent(pinCodeEvent.toString());
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Sets the shared topic and publishes immediately; there is no locking, so calls from
     * different threads can send to each other's topic.
     */
    public void sendKeyEvent(String keyCode, String topic) {
        setTopicPublish(topic);
        sendKeyEvent(keyCode);
    }

    /**
     * Publishes only when the MQTT transport is up, not when the handshake flag is set, which lets
     * initCalls send requests during TLS authentication. KEY_POWER toggles isTurnOn: starting from
     * true, the first press sets false and publishes the key, and the second sets true and
     * reconnects through wake‑on‑LAN and ping without publishing.
     */
    public void sendKeyEvent(String keyCode) {
        Log.d(TAG, "Sending key: " + keyCode + " to topic: " + topicPublish);
        boolean isSendKeyEvent = false;
        Bundle bundle = new Bundle();
        if (client != null && client.isConnected()) {
            //Power key toggles the state; reconnect when turning on
            if ("KEY_POWER".equals(keyCode)) {
                isTurnOn = !isTurnOn;
                if (isTurnOn) {
                    startConnecting(this.host, true);
                    return;
                }
            }

            MqttMessage sendMsg = null;
            // A null keyCode leaves sendMsg null; any exception thrown by publish is caught below
            // and logged as a failed send.
            if (keyCode != null) {
                sendMsg = new MqttMessage(keyCode.getBytes());
            }

            try {
                client.publish(topicPublish, sendMsg);
                isSendKeyEvent = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isSendKeyEvent) {
                logEvent(bundle, "send_mqtt_key_event", "success sending key", true);
            } else {
                logEvent(bundle, "send_mqtt_key_event", "failed sending key", false);
            }
        } else {
            logEvent(bundle, "send_mqtt_key_event", "Client not connected.", false);
        }
    }

    /**
     * Moves to the next source: it scans ids in ascending string order for the first numeric id
     * above currentSourceId and wraps to the first id when none is larger. Example: ids 0, 1, 2
     * with current "0" give "1", then "2", then "0". An empty map (first() throws) or a
     * non‑numeric id returns "UNKNOWN" and leaves currentSourceId unchanged.
     */
    public String getChangeSourcePayload() {
        String payload = "UNKNOWN";
        try {
            SortedSet<String> sourceIds = new TreeSet<>(tvSources.keySet());
            int currentId = Integer.parseInt(currentSourceId);
            for (String sourceId : sourceIds) {
                if (Integer.parseInt(sourceId) > currentId) {
                    currentSourceId = sourceId;
                    payload = "{\"sourceid\": \"" + sourceId + "\", \"sourcename\": \"" + tvSources.get(sourceId) + "\"}";
                    return payload;
                }
            }

            String sourceId = sourceIds.first();
            currentSourceId = sourceId;
            payload = "{\"sourceid\": \"" + sourceId + "\", \"sourcename\": \"" + tvSources.get(sourceId) + "\"}";
        } catch (Exception ignore) {
        }
        return payload;
    }

    /**
     * The URL depends on host, mqttPort and transportProtocol, and the client id on clientId, so
     * all must be set first. AUTO_ACK acknowledges messages without calls from this code.
     */
    private MqttAndroidClient createClient() {
        MqttAndroidClient client = new MqttAndroidClient(context, generateConnectionURL(), clientId, Ack.AUTO_ACK);
        client.setCallback(new MqttCallback() {

            @Override
            public void connectionLost(Throwable cause) {
                Log.i(TAG, "Connection lost.");
                isConnected = false;
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                Log.i(TAG, "messageArrived: topic: " + topic + ", msg: " + new String(message.getPayload()));
                if (topic.endsWith("sourcelist")) {
                    initTvSources(message.toString());
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                Log.i(TAG, "msg delivered");
            }
        });
        return client;
    }

    /**
     * Subscribes at QoS 0. Plain transport completes at exactly two subscriptions (own topic plus
     * broadcast); TLS without an authentication request completes at three or more. Any failure
     * goes to connectionFailed, which may switch to TLS and retry.
     */
    private void subscribeTopic(String topic) {
        final Bundle bundle = new Bundle();
        try {
            client.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "Subscribed: " + topic);
                    topicsSubscribedCounter++;
                    if (topicsSubscribedCounter == 2 && !isSecuredTransportProtocol()) {
                        connectionSuccess();
                    } else if (isSecuredTransportProtocol() && !hadAuthProcess && topicsSubscribedCounter >= 3) {
                        connectionSuccess();
                    }
                    logEvent(bundle, "subscribe_topic_event", "succeed connecting", true);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    connectionFailed("failed_open_connection", false);
                    logEvent(bundle, "subscribe_topic_event", "request failed", false);
                }
            });

        } catch (Exception e) {
            connectionFailed("failed_open_connection", false);
            logEvent(bundle, "subscribe_topic_event", e.getMessage(), false);
        }
    }

    private void unsubscribeTopic(String topic) {
        // Nothing to unsubscribe from before the first client exists or after disconnect.
        if (client == null) {
            return;
        }
        try {
            client.unsubscribe(topic);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends an empty JSON request to seven TV actions and then the app‑list request; replies
     * arrive under the subscribed client topic. The publish topic is left on the last app‑list
     * topic.
     */
    private void initCalls() {
        Log.i(TAG, "Initiating tv calls.");

        String topic;
        topic = "/remoteapp/tv/ui_service/%s/actions/sourcelist";
        topic = String.format(topic, clientId);
        setTopicPublish(topic);
        sendKeyEvent("{}");

        topic = "/remoteapp/tv/ui_service/%s/actions/gettvstate";
        topic = String.format(topic, clientId);
        setTopicPublish(topic);
        sendKeyEvent("{}");

        topic = "/remoteapp/tv/platform_service/%s/actions/gettvstate";
        topic = String.format(topic, clientId);
        setTopicPublish(topic);
        sendKeyEvent("{}");

        topic = "/remoteapp/tv/ui_service/%s/actions/capability";
        topic = String.format(topic, clientId);
        setTopicPublish(topic);
        sendKeyEvent("{}");

        topic = "/remoteapp/tv/platform_service/%s/actions/gettvinfo";
        topic = String.format(topic, clientId);
        setTopicPublish(topic);
        sendKeyEvent("{}");

        topic = "/remoteapp/tv/ui_service/%s/actions/getchannellistinfo";
        topic = String.format(topic, clientId);
        setTopicPublish(topic);
        sendKeyEvent("{}");

        topic = "/remoteapp/tv/ui_service/%s/actions/appversion";
        topic = String.format(topic, clientId);
        setTopicPublish(topic);
        sendKeyEvent("{}");

        initAppsListCall();
    }

    /**
     * The scheme follows the protocol: ssl for 1001 and above, tcp otherwise.
     */
    private String generateConnectionURL() {
        if (isSecuredTransportProtocol()) {
            return "ssl://" + this.host + ":" + mqttPort;
        } else {
            return "tcp://" + this.host + ":" + mqttPort;
        }
    }

    /**
     * connectionFailed sets exactly 1001, so a failed plain attempt always makes this true for the
     * retry.
     */
    private boolean isSecuredTransportProtocol() {
        return transportProtocol >= 1001;
    }

    /**
     * Connect times out after 5 s and keep‑alive is 90 s; clean session off asks the broker to
     * keep state for this client id across reconnects.
     */
    public void createConnectionOptions(String userName, String password) {
        mqttConnectOptions = new MqttConnectOptions();
        mqttConnectOptions.setUserName(userName);
        mqttConnectOptions.setPassword(password.toCharArray());
        mqttConnectOptions.setHttpsHostnameVerificationEnabled(false);
        mqttConnectOptions.setMaxInflight(100);
        mqttConnectOptions.setConnectionTimeout(5);
        mqttConnectOptions.setCleanSession(false);
        mqttConnectOptions.setKeepAliveInterval(90);
    }

    public void setCliConnProcedureListener(IConnectionProcedureListener clientListener) {
        this.cliConnProcedureListener = clientListener;
    }

    private void setTopicPublish(String topicPublish) {
        this.topicPublish = topicPublish;
    }

    /**
     * Requires both the live transport and the completed handshake, so it is false during TLS
     * pairing.
     */
    public boolean isConnected() {
        return client != null && client.isConnected() && isConnected;
    }

    /**
     * The CA keystore (BKS) feeds the trust managers and the client PKCS12 keystore feeds the key
     * managers, both opened with one password that also unlocks the key. Any failure is logged and
     * null is returned, and that null is then set on the connect options.
     */
    private SSLSocketFactory get2SSLSocketFactory(InputStream remoteclientmobile_stream, InputStream remoteca_stream) {
        try {
            // init ca with localca
            KeyStore serverKS = KeyStore.getInstance("BKS");
            serverKS.load(remoteca_stream, KEY_PASSWORD.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init(serverKS);

            // init client with program
            KeyStore clientKS = KeyStore.getInstance("PKCS12");
            clientKS.load(remoteclientmobile_stream, KEY_PASSWORD.toCharArray());
            KeyManagerFactory client = KeyManagerFactory.getInstance("X509");
            client.init(clientKS, KEY_PASSWORD.toCharArray());

            // to build the context
            SSLContext ssl = SSLContext.getInstance("tls");
            ssl.init(client.getKeyManagers(), tmf.getTrustManagers(), null);
            return ssl.getSocketFactory();
        } catch (IOException | NoSuchAlgorithmException | UnrecoverableKeyException | KeyStoreException |
                 KeyManagementException | CertificateException e) {
            Bundle bundle = new Bundle();
            logEvent(bundle, "mqtt_create_key", "failed key: " + e.getMessage(), false);
            return null;
        }
    }

    /**
     * Formats the wlan0 hardware address as lowercase hex bytes joined by colons, with no zero
     * padding: bytes 0x00 and 0x1A become "0:1a". It returns "" when wlan0 has no hardware address
     * and a random UUID when wlan0 is absent or lookup throws.
     */
    private String getMacAddressFromNetworkInterface() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macAddressBuilder = new StringBuilder();
                for (byte macByte : macBytes) {
                    macAddressBuilder.append(Integer.toHexString(macByte & 0xFF));
                    macAddressBuilder.append(":");
                }

                if (macAddressBuilder.length() > 0) {
                    macAddressBuilder.deleteCharAt(macAddressBuilder.length() - 1);
                }
                return macAddressBuilder.toString();
            }
        } catch (Exception ignored) {
        }

        return UUID.randomUUID().toString();
    }

    /**
     * Expects a JSON array of objects; entries without a name are skipped. A parse error logs a
     * failure, but entries added before the error stay in the map.
     */
    private void initAppList(String response) {
        Log.d(TAG, "Init apps list.");
        try {
            JSONArray appListObj = new JSONArray(response);
            for (int i = 0; i < appListObj.length(); i++) {
                JSONObject appObj = appListObj.getJSONObject(i);
                if (appObj.has("name")) {
                    String appName = appObj.getString("name");
                    appsList.put(appName, appObj);
                }
            }
            Bundle bundle = new Bundle();
            logEvent(bundle, "get_apps_event", "success get apps", true);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to init apps list: " + e.getMessage());
            Bundle bundle = new Bundle();
            logEvent(bundle, "get_apps_event", "failed get apps " + e.getMessage(), false);
        }
    }

    /**
     * Each entry must have sourcename and sourceid; a missing key throws and stops the loop, but
     * entries already added stay in the map.
     */
    private void initTvSources(String response) {
        Log.d(TAG, "Init tv sources.");
        try {
            JSONArray sourcesArr = new JSONArray(response);
            for (int i = 0; i < sourcesArr.length(); i++) {
                JSONObject sourceObj = sourcesArr.getJSONObject(i);
                String sourceName = sourceObj.getString("sourcename");
                String sourceId = sourceObj.getString("sourceid");
                tvSources.put(sourceId, sourceName);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to init tv sources: " + e.getMessage());
        }
    }

    //***********************COMMANDS************************
    public String getLaunchAppTopic() {
        // Topic builders read clientId as is; before connect sets it, the string contains "null".
        return "/remoteapp/tv/ui_service/" + clientId + "/actions/launchapp";
    }

    public String getTvSourceTopic() {
        return "/remoteapp/tv/ui_service/" + clientId + "/actions/changesource";
    }

    public String getSendKeyTopic() {
        return "/remoteapp/tv/remote_service/" + clientId + "/actions/sendkey";
    }

    public String getKeyboardTopic() {
        return "/remoteapp/tv/remote_service/" + clientId + "/actions/input";
    }

    //*******************************************************

    private int getValueInt(String data, String key, int defValue) {
        String prefKey = key + "=";
        if (data != null && data.contains(prefKey)) {
            String value;
            // After this cut the key sits at index 0, so start is just the key length.
            data = data.substring(data.indexOf(prefKey));
            int start = data.indexOf(prefKey) + prefKey.length();
            try {
                value = data.substring(start, data.indexOf("\n"));
                return Integer.parseInt(value.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                value = data.substring(start, data.indexOf("\r"));
                return Integer.parseInt(value.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                value = data.substring(start, data.indexOf(" "));
                return Integer.parseInt(value.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defValue;
    }

    /**
     * Same delimiter fallback as getValueInt but for the macWifi value, returned as raw text for
     * Utils.strToMacAddress to normalize.
     */
    private String getValueString(String data) {
        String prefKey = "macWifi=";
        String value;
        if (data != null && data.contains(prefKey)) {
            data = data.substring(data.indexOf(prefKey));
            int start = data.indexOf(prefKey) + prefKey.length();
            try {
                value = data.substring(start, data.indexOf("\n"));
                return value.trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                value = data.substring(start, data.indexOf("\r"));
                return value.trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                value = data.substring(start, data.indexOf(" "));
                return value.trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Requests the source list and app list only when their caches are empty, then notifies the
     * listener.
     */
    private void connectionSuccess() {
        isConnected = true;

        if (tvSources.isEmpty()) {
            setTopicPublish(String.format(SOURCE_LIST_TOPIC, clientId));
            sendKeyEvent("{}");
        }

        if (appsList.isEmpty()) {
            initAppsListCall();
        }
        cliConnProcedureListener.onConnected();
    }

    /**
     * Requests the app list on two topics, one under the mobile tree and one under the TV tree.
     */
    private void initAppsListCall() {
        String topic = "/remoteapp/mobile/" + clientId + "/ui_service/data/applist";
        setTopicPublish(topic);
        sendKeyEvent("{}");

        topic = "/remoteapp/tv/ui_service/" + clientId + "/data/applist";
        setTopicPublish(topic);
        sendKeyEvent("{}");
    }

    private void connectionFailed(String message, boolean isFinal) {
        // Disconnects first so doConnect builds a fresh client without old subscriptions or
        // counters.
        disconnect();

        // The message and isFinal reach the listener only on TLS; plain failures are retried over
        // TLS with no notice to the listener.
        if (!isSecuredTransportProtocol()) {
            Log.d(TAG, "Second try mqtt client.");
            transportProtocol = 1001;
            doConnect();
        } else {
            cliConnProcedureListener.onFailure(message, isFinal);
        }
    }

    /**
     * Clears apps, the subscription counter and the handshake flag, but keeps tvSources and
     * currentSourceId, so source cycling survives a reconnect. Setting client to null turns
     * unsubscribeTopic into a no‑op.
     */
    public void disconnect() {
        appsList.clear();
        try {
            if (client != null) {
                client.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        topicsSubscribedCounter = 0;
        client = null;
        isConnected = false;
    }

    public HashMap<String, JSONObject> getAppsList() {
        // Returns the live map, so later lists and disconnect change what callers hold.
        return appsList;
    }

    private void logEvent(Bundle bundle, String eventName, String event_exit_msg, boolean event_status) {
        // Logs locally and also passes the event, with its success flag, to the events service.
        Log.d(TAG, eventName + " | " + bundle.toString() + " | " + event_exit_msg);
        eventsService.saveLogEvent(bundle, eventName, event_exit_msg, event_status);
    }

    public String getMacAddress() {
        // May be empty when no MAC was ever stored or found.
        return macAddress;
    }
}
