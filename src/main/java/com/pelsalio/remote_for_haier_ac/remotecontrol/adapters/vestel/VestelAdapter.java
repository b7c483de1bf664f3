/*
 * Drives a TV over the network as one remote-control adapter. connect gives the injected client a
 * listener and starts the client's connection inside an Observable; the listener's callbacks emit
 * the result to the stored emitter and update the inherited connection status. sendKey checks that
 * status, then translates the key to a numeric code or, failing that, an app key before sending it
 * through the client. isConnected compares the adapter's status with the client's and forces a
 * disconnect when they disagree.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel;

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
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VestelAdapter extends RemoteControlAdapter {
    public static final String TAG = "VestelAdapter";

    private final VestelClient client;
    private final KeyboardController keyboardController;


    @Inject
    public VestelAdapter(VestelClient client, EventsService eventsService, SharedPrefHelper sharedPrefHelper, VestelKeyboardController keyboardController) {
        super(eventsService, sharedPrefHelper);
        this.client = client;
        this.keyboardController = keyboardController;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice device) {
        Log.d(TAG, "Connecting vestel tv.");
        // Clears the status first so that a stale true is not reported while the new attempt runs.
        changeConnectionStatus(false);
        IConnectionProcedureListener listener = createClientConnectionProcedureListener();
        // The listener is installed before subscription because the client reports through it as
        // soon as connect starts.
        client.setCliConnProcedureListener(listener);
        // The lambda runs only on subscription. It saves the emitter so the listener callbacks can
        // finish this Observable later. subscribeOn(io) moves client.connect off the caller's
        // thread, and the stream fails if no result arrives within 500 seconds.
        return Observable.<Boolean>create(connectionEmitter -> {
            this.connectionEmitter = connectionEmitter;
            this.client.connect(device);
        }).timeout(500, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    @Override
    public void disconnect() {
        super.disconnect();
        this.client.disconnect();
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected);
        // an unset value counts as not connected
        if (Boolean.TRUE.equals(isConnected.getValue()) == client.isConnected())
        {
            return isConnected;
        }

        Log.e(TAG, "connection mismatch: (isConnected : " + isConnected + " | client.isConnected() : " + client.isConnected() + ")");
        client.disconnect();
        changeConnectionStatus(false);

        return isConnected;
    }

    @Override
    public void sendKey(String key) {
        // Goes through isConnected(), which may itself disconnect on a status mismatch before the
        // key is sent.
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            adapterLogEvent("send_key_type_event", key, true);

            Integer numericalKey = VestelKeyMappings.getKey(key);
            // -1 marks a key with no numeric code.
            if (-1 != numericalKey)
            {
                client.sendKeyEvent(numericalKey);
            }
            else
            {
                // Keys without a numeric code, such as the app codes listed in getApps, are sent
                // as app keys.
                client.sendAppKeyEvent(VestelKeyMappings.getAppKey(key));
            }

        } else
        {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public List<Pair<String, String>> getApps() {
        // Builds a new list on each call, pairing a display name with the key code that sendKey
        // routes to sendAppKeyEvent.
        List<Pair<String, String>> apps = new ArrayList<>();
        apps.add(Pair.create("Netflix", ButtonKeyCode.NETFLIX.getValue()));
        apps.add(Pair.create("YouTube", ButtonKeyCode.YOUTUBE.getValue()));
        return apps;
    }

    private IConnectionProcedureListener createClientConnectionProcedureListener()
    {
        return new IConnectionProcedureListener() {
            @Override
            public void onConnected() {
                connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
                // The subscriber gets true and completion before the shared status flips to true.
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
                changeConnectionStatus(true);
            }

            @Override
            public void onFailure(String message, boolean fatalFailure) {
                connProgressUpdater.onStateChanged(AdapterState.FAILED);
                Log.d(TAG, "Connect failed: " + message);
                // A fatal failure ends the Observable with an error. Any other failure emits false
                // and completes normally.
                if (fatalFailure)
                {
                    connectionEmitter.onError(new RuntimeException(message));
                } else {
                    connectionEmitter.onNext(false);
                    connectionEmitter.onComplete();
                }
                // Resets both the base adapter state and the client after every failure.
                disconnect();
            }

            @Override
            public void onPairingRequest() {

            }

            @Override
            public void onSubscribeAdapter() {
                connProgressUpdater.onStateChanged(AdapterState.SUBSCRIBING);
            }

            @Override
            public void doDeviceConfiguration() {

            }
        };
    }

    @Override
    public List<ControlType> getControlTypeBLE() {
        // Over BLE this adapter offers only mouse control.
        return List.of(ControlType.MOUSE);
    }

    @Override
    public List<ControlType> getControlTypeWifi() {
        return Arrays.asList(
                ControlType.REMOTE_CONTROL, ControlType.TOUCHPAD, ControlType.APPS, ControlType.KEYBOARD
        );
    }

    @Override
    public KeyboardController getKeyboardController() {
        return keyboardController;
    }

    @Override
    public void cancelPairing() {

    }

    @Override
    public void sendKeyboardKey(String key) {
        // sendKey logs its own event too, so each keyboard key records two events, and the key is
        // dropped if not connected.
        adapterLogEvent("send_keyboard_type_event", key, true);
        sendKey(key);
    }

    @Override
    public void connectWithPin(String pinCode) {

    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        return null;
    }

    @Override
    public String getMacAddress() {
        return "";
    }

}
