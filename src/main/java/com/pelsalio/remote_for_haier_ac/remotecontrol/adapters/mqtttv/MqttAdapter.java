/*
 * Bridges the remote-control screen to a TV reached over MQTT, and hands all transport to the
 * injected client. connect installs a listener on the client, then returns an Observable whose
 * emitter is kept in the inherited connectionEmitter field. The listener's callbacks later push
 * progress states and end that Observable with true, false or an error. Once connected, sendKey
 * turns a button code into a payload and topic pair and publishes it. getApps caches the client's
 * app map so that later app keys can be turned into launch messages.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

public class MqttAdapter extends RemoteControlAdapter {
    public static final String TAG = "MqttAdapter";

    private final MqttCustomClient client;
    private final KeyboardController keyboardController;
    /**
     * Maps an app name to its JSON launch message, as returned by the client; it stays null until
     * getApps is first called, so app keys can't be resolved before then.
     */
    private HashMap<String, JSONObject> clientApps;

    @Inject
    public MqttAdapter(MqttCustomClient client,
                       EventsService eventsService,
                       SharedPrefHelper sharedPrefHelper,
                       MqttKeyboardController keyboardController) {
        super(eventsService, sharedPrefHelper);
        this.client = client;
        this.keyboardController = keyboardController;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice ssdpDevice) {
        Log.d(TAG, "Connecting mqtt tv.");
        // Marks the adapter disconnected before a new attempt so a previous connection isn't
        // reported while this one is in progress.
        changeConnectionStatus(false);
        // The listener is installed before the client connects so progress callbacks reach this
        // adapter; those callbacks use connectionEmitter, which is only assigned once the returned
        // Observable is subscribed.
        var callback = this.createClientConnectionProcedureListener();
        client.setCliConnProcedureListener(callback);
        return Observable.<Boolean>create(emitter -> {
                    connectionEmitter = emitter;
                    client.connect(ssdpDevice.ipAddress, ssdpDevice.locationXML,
                            ssdpDevice.modelDescription, ssdpDevice.isLastConnectedDevice);
                })
                .timeout(10 * 50, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void disconnect() {
        super.disconnect();
        client.disconnect();
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected);
        // Compares the cached flag with the client's live state; if they disagree in either
        // direction, the client is dropped and the flag is reset to disconnected.
        if (Boolean.TRUE.equals(isConnected.getValue()) != client.isConnected()) {
            Log.e(TAG, "connection mismatch: (isConnected : "
                    + isConnected
                    + " | client.isConnected() : "
                    + client.isConnected()
                    + ")");
            client.disconnect();
            changeConnectionStatus(false);
        }

        return this.isConnected;
    }

    @Override
    public void sendKeyboardKey(String key) {
        Log.d(TAG, "Sending keyboard event: " + key);
        var topic = client.getKeyboardTopic();
        adapterLogEvent("send_keyboard_type_event", key, true);
        client.sendKeyEvent(key, topic);
    }

    @Override
    public void sendKey(String key) {
        // Going through isConnected() rather than the field also runs the mismatch check, so a
        // dropped client is caught before sending.
        if (Boolean.TRUE.equals(isConnected().getValue())) {

            // Default case: the mapping table gives the payload and the plain send-key topic, and
            // it signals an unmapped key with the string UNKNOWN.
            String payload = MqttKeyMappings.getKey(key);
            String topic = client.getSendKeyTopic();
            // Streaming-app buttons keep their mapped payload but go to the launch-app topic
            // instead.
            if (ButtonKeyCode.NETFLIX.getValue().equals(key)
                    || ButtonKeyCode.YOUTUBE.getValue().equals(key)
                    || ButtonKeyCode.VUDU.getValue().equals(key)) {
                topic = client.getLaunchAppTopic();
            } else if (ButtonKeyCode.TV.getValue().equals(key)) {
                // The TV button ignores the mapping and sends the client's source-change payload
                // on the source topic.
                payload = client.getChangeSourcePayload();
                topic = client.getTvSourceTopic();
            } else if ("UNKNOWN".equals(payload)
                    && this.clientApps != null
                    && this.clientApps.containsKey(key)) {
                // An unmapped key that names an app from getApps is sent as that app's JSON text
                // on the launch-app topic, e.g. key "Music" present in clientApps publishes its
                // stored JSON object.
                var launchApp = this.clientApps.get(key);
                // A key can be present with a null value; such an entry is dropped with a warning.
                if (launchApp == null) {
                    Log.w(TAG, "Unknown key app");
                    return;
                }
                payload = launchApp.toString();
                topic = client.getLaunchAppTopic();
            }

            // Anything still unmapped, including a streaming-app button the table doesn't know, is
            // dropped before any event is logged or published.
            if ("UNKNOWN".equals(payload)) {
                Log.w(TAG, "Unknown key code");
                return;
            }

            adapterLogEvent("send_key_type_event", key, true);
            client.sendKeyEvent(payload, topic);
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public void connectWithPin(String pin) {
        Log.d(TAG, "mqtt tv after pin: " + pin);
        // Passes the PIN straight to the client; nothing here checks its format.
        client.continuePairing(pin);
    }

    @Override
    public String getMacAddress() {
        // Falls back to an empty string when there is no client.
        return client != null ? client.getMacAddress() : "";
    }


    @Override
    public List<Pair<String, String>> getApps() {
        var apps = client.getAppsList();
        // Cached so sendKey can resolve these names into launch messages.
        clientApps = apps;

        var list = new ArrayList<Pair<String, String>>();
        for (String key : apps.keySet()) {
            // Each app name serves as both label and identifier, which is the key sendKey later
            // looks up.
            list.add(new Pair<>(key, key));
        }

        return list;
    }

    @Override
    public boolean isDisplayAdapterConfigureDialog() {
        // The flag defaults to false, so the configure dialog is shown until the flag is stored as
        // enabled.
        return !sharedPrefHelper.isFlagEnabled("SHOW_CONFIGURE_CHECKBOX", false);
    }

    private IConnectionProcedureListener createClientConnectionProcedureListener() {
        return new IConnectionProcedureListener() {

            @Override
            public void onConnected() {
                // remember the MAC address of the connected device
                sharedPrefHelper.setValue("LAST_CONNECTED_MAC", getMacAddress());
                connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
                // The connect Observable gets true and completes before the cached flag turns
                // true.
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
                changeConnectionStatus(true);
            }

            @Override
            public void onFailure(String message, boolean isFatal) {
                connProgressUpdater.onStateChanged(AdapterState.FAILED);
                Log.d(TAG, "Connect failed: " + message);
                // Fatal failures end the connect Observable with an error and other failures
                // complete it with false; in both cases the adapter then disconnects, resetting
                // the base state and the client.
                if (isFatal) {
                    connectionEmitter.onError(new RuntimeException(message));
                } else {
                    connectionEmitter.onNext(false);
                    connectionEmitter.onComplete();
                }
                disconnect();
            }

            @Override
            public void onPairingRequest() {
                connProgressUpdater.onStateChanged(AdapterState.PAIRING);
            }

            @Override
            public void onSubscribeAdapter() {
                connProgressUpdater.onStateChanged(AdapterState.SUBSCRIBING);
            }

            @Override
            public void doDeviceConfiguration() {
                connProgressUpdater.onStateChanged(AdapterState.CONFIGURING);
            }
        };
    }

    @Override
    public List<ControlType> getControlTypeBLE() {
        // Over BLE only mouse control is offered; over Wi-Fi the four types below are offered.
        return List.of(
                ControlType.MOUSE
        );
    }

    @Override
    public List<ControlType> getControlTypeWifi() {
        return Arrays.asList(
                ControlType.REMOTE_CONTROL,
                ControlType.TOUCHPAD,
                ControlType.APPS,
                ControlType.KEYBOARD
        );
    }

    @Override
    public KeyboardController getKeyboardController() {
        return keyboardController;
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        // This adapter has no launcher adapter, so callers get null.
        return null;
    }

}
