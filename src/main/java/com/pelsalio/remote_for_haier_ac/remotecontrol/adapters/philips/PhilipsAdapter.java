/*
 * Drives a PhilipsClient behind the RemoteControlAdapter interface. connect installs a listener on
 * the client, sets its host and returns a deferred Observable. On subscription the emitter is
 * saved in connectionEmitter and client.connect starts; the listener's callbacks later report
 * progress states, finish that Observable and set the connection LiveData. isConnected reconciles
 * that LiveData with the client's own flag on every call, and sendKey goes through it, so sending
 * a key can also tear down a connection whose two flags disagree.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PhilipsAdapter extends RemoteControlAdapter {

    public static final String TAG = "PhilipsAdapter";
    private final PhilipsClient client;

    @Inject
    public PhilipsAdapter(PhilipsClient client, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        super(eventsService, sharedPrefHelper);
        this.client = client;
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected);
        // A null LiveData value counts as false. Any disagreement in either direction disconnects
        // the client and forces the LiveData to false: LiveData true with the client false ends as
        // false, and so does LiveData false with the client true.
        if (Boolean.TRUE.equals(isConnected.getValue()) != client.isConnected()) {
            Log.e(TAG, "connection mismatch: (isConnected : " + isConnected + " | client.isConnected() : " + client.isConnected() + ")");
            client.disconnect();
            changeConnectionStatus(false);
        }
        return isConnected;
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
    public void sendKey(String buttonCode) {
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            adapterLogEvent("send_key_type_event", buttonCode, true);
            // Reached only when isConnected() reports true, after the key is logged as an event;
            // otherwise the key is dropped with a warning.
            client.sendKeyEvent(buttonCode);
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public void connectWithPin(String pin) {
        Log.d(TAG, "Philips tv after pin: " + pin);
        // Forwards the PIN unchanged to the client's pairing step; its format is not checked here.
        client.continuePairing(pin);
    }

    @Override
    public String getMacAddress() {
        return client != null ? client.getMacAddress() : "";
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice device) {
        Log.d(TAG, "Connecting philips tv.");
        // Resets the status before a new attempt, and sets the listener and host before the
        // Observable exists, so both the callbacks and client.connect see them.
        changeConnectionStatus(false);
        IConnectionProcedureListener connectionListener = createClientConnectionProcedureListener();
        client.setCliConnProcedureListener(connectionListener);
        client.setHost(device.ipAddress);
        // Nothing connects until subscription, which runs on the io scheduler; if no item arrives
        // within 500 seconds, the timeout operator fails the stream with a TimeoutException.
        return Observable.<Boolean>create(emitter -> {
            connectionEmitter = emitter;
            client.connect(device.isLastConnectedDevice);
        }).timeout(500, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    private IConnectionProcedureListener createClientConnectionProcedureListener() {
        return new IConnectionProcedureListener() {
            @Override
            public void onConnected() {
                // Stores the MAC first, then reports CONNECTED, emits true and completes the
                // Observable before setting the LiveData to true.
                sharedPrefHelper.setValue("LAST_CONNECTED_MAC", getMacAddress());
                connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
                changeConnectionStatus(true);
            }

            @Override
            public void onFailure(String message, boolean isFatal) {
                connProgressUpdater.onStateChanged(AdapterState.FAILED);
                Log.d(TAG, "Connect failed: " + message);
                // A fatal failure ends the Observable with an error carrying the message, while a
                // non-fatal one emits false and completes. Either way, disconnect() then resets
                // both the base state and the client.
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
    public RemoteControlAdapter getLauncherAdapter() {
        // Returns null, so callers must handle having no launcher adapter.
        return null;
    }

    @Override
    public List<Pair<String, String>> getApps() {
        Set<String> appsSet = client.getAppsList();
        List<Pair<String, String>> appsList = new ArrayList<>();
        for (String app : appsSet) {
            // Each app string fills both halves of the pair; the list follows the set's iteration
            // order and is empty when the set is.
            appsList.add(new Pair<>(app, app));
        }
        return appsList;
    }

    @Override
    public boolean isDisplayAdapterConfigureDialog() {
        // Returns true unless the SHOW_CONFIGURE_CHECKBOX flag is enabled, so a flag that was
        // never set (default false) makes the dialog show.
        return !sharedPrefHelper.isFlagEnabled("SHOW_CONFIGURE_CHECKBOX", false);
    }
}
