/*
 * Wraps an LG network client so it can act both as the app's remote-control adapter and as its
 * launcher adapter. connect() stores the Rx emitter from the base class and starts the client. The
 * client reports progress through a listener built here, and that listener forwards each step to
 * the progress updater and to launcherAdapterState, then finishes or fails the emitter. Sending
 * and launching go through isConnected(), which first brings the adapter's flag back in line with
 * the client. The listener uses connectionEmitter, so connect() must run before the client calls
 * any callback.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.KeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.ILauncherAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;

public class LgAdapter extends RemoteControlAdapter implements ILauncherAdapter {
    public static final String PAIRING_CODE_HINT = "00000000";

    public static final String TAG = "LgAdapter";

    private final LgClient client;

    private final KeyboardController keyboardController;
    /**
     * Starts at FAILED. Callbacks update it with postValue, so observers see each change on the
     * main thread after it is posted, not at once.
     */
    private final MutableLiveData<AdapterState> launcherAdapterState = new MutableLiveData<>(AdapterState.FAILED);

    @Inject
    public LgAdapter(LgClient client, EventsService eventsService, SharedPrefHelper sharedPrefHelper, LgKeyboardController keyboardController) {
        super(eventsService, sharedPrefHelper);
        this.client = client;
        this.keyboardController = keyboardController;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice ssdpDevice) {
        Log.d(TAG, "Connecting lg tv.");
        // Resets the connection status before a new attempt, so a flag left from an earlier
        // session does not carry over.
        changeConnectionStatus(false);

        // The listener is set before client.connect runs, so the client's callbacks for this
        // attempt reach this adapter.
        IConnectionProcedureListener clientConnProcedureListener = createClientConnectionProcedureListener();
        client.setCliConnProcedureListener(clientConnProcedureListener);
        client.setIsLastConnectedDevice(ssdpDevice.isLastConnectedDevice);

        // The lambda only stores the emitter and starts the client on an io thread. The result is
        // emitted later by the listener's callbacks, and if none arrives within 500 seconds the
        // timeout errors the stream.
        return Observable.<Boolean>create(emitter -> {
            connectionEmitter = emitter;
            client.connect(ssdpDevice.ipAddress, LgClient.DEFAULT_PORT);
        }).timeout(500, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    @Override
    public void cancelPairing() {
        // The client's pairing is cancelled before the base class does its own cancel handling.
        client.cancelPairing();
        super.cancelPairing();
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected.getValue());
        boolean actuallyConnected = client.isConnected();
        // A null flag counts as false. If the flag and the client disagree, both are forced to
        // disconnected. For example, with the flag true and client.isConnected() false, the client
        // is disconnected, the flag is set false, and the returned LiveData then reads false.
        if (Boolean.TRUE.equals(isConnected.getValue()) != client.isConnected()) {
            Log.e(TAG, "connection mismatch: " + "(isConnected : " + this.isConnected + " | client.isConnected() : " + actuallyConnected + ")");
            // reset both the client and the adapter state when they disagree
            client.disconnect();
            changeConnectionStatus(false);
        }
        return isConnected;
    }

    @Override
    public void sendMouseEvent(int dX, int dY) {
        // Calling isConnected() here, not reading the field, runs the check that resets the flag
        // first, so a stale true flag does not let a send through.
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            adapterLogEvent("send_key_type_event", "mouse", true);
            client.sendMouseEvent(dX, dY, false);
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public void sendKey(String keyEvent) {
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            adapterLogEvent("send_key_type_event", keyEvent, true);
            try {
                client.sendKeyEvent(keyEvent);
            } catch (JSONException | IOException e) {
                Log.e(TAG, "Cannot send key.");
            }
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public void sendKeyboardKey(String keyEvent) {
        // Unlike sendKey, this does no connection check and logs no event.
        client.sendKeyboardKeyEvent(keyEvent);
    }

    @Override
    public List<Pair<String, String>> getApps() {
        Set<String> appList = this.client.getAppsList();
        List<Pair<String, String>> res = new ArrayList<>();
        // Each app name is used as both the id and the label. The list follows the Set's iteration
        // order, and an empty set gives an empty list.
        for (String app : appList) {
            res.add(new Pair<>(app, app));
        }

        return res;
    }

    @Override
    public void disconnect() {
        // The base class is disconnected first, then the client if one is present.
        super.disconnect();
        if (client != null) {
            client.disconnect();
        }
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public void connectWithPin(String pairingCode) {
        Log.d(TAG, "lg tv after pin: " + pairingCode);
        client.continuePairing(pairingCode);
    }

    @Override
    public String getMacAddress() {
        // Returns an empty string when there is no client.
        return client != null ? client.getMacAddress() : "";
    }

    private IConnectionProcedureListener createClientConnectionProcedureListener() {
        return new IConnectionProcedureListener() {
            @Override
            public void onConnected() {
                // The MAC address is saved before the adapter is marked connected.
                sharedPrefHelper.setValue("LAST_CONNECTED_MAC",
                        getMacAddress());
                changeConnectionStatus(true);

                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
                }
                launcherAdapterState.postValue(AdapterState.CONNECTED);

                // The emitter gets true and then completes. This assumes connect() has already set
                // connectionEmitter.
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
            }

            @Override
            public void onFailure(String reason, boolean isCritical) {
                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.FAILED);
                }
                launcherAdapterState.postValue(AdapterState.FAILED);

                Log.d(TAG, "Connect failed: " + reason);
                // A critical failure ends the stream with an error. Any other failure emits false
                // and completes, and in both cases the adapter then disconnects.
                if (isCritical) {
                    connectionEmitter.onError(new RuntimeException(reason));
                } else {
                    connectionEmitter.onNext(false);
                    connectionEmitter.onComplete();
                }
                disconnect();
            }

            @Override
            public void onPairingRequest() {
                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.PAIRING);
                }
                launcherAdapterState.postValue(AdapterState.PAIRING);
            }

            @Override
            public void onSubscribeAdapter() {
                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.SUBSCRIBING);
                }
                launcherAdapterState.postValue(AdapterState.SUBSCRIBING);
            }

            // Unlike the other callbacks, this one only informs the progress updater and leaves
            // launcherAdapterState unchanged.
            @Override
            public void doDeviceConfiguration() {
                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.CONFIGURING);
                }
            }
        };
    }

    @Override
    public boolean isDisplayAdapterConfigureDialog() {
        // Returns true unless the flag is enabled, and the flag defaults to false, so when it is
        // unset the method returns true.
        return !sharedPrefHelper.isFlagEnabled(
                "SHOW_CONFIGURE_CHECKBOX", false);
    }

    @Override
    public List<ControlType> getControlTypeBLE() {
        // This adapter offers no BLE control types.
        return new ArrayList<>();
    }

    @Override
    public List<ControlType> getControlTypeWifi() {
        return Arrays.asList(ControlType.REMOTE_CONTROL,
                ControlType.TOUCHPAD, ControlType.APPS,
                ControlType.MOUSE, ControlType.KEYBOARD);
    }

    @Override
    public KeyboardController getKeyboardController() {
        return keyboardController;
    }

    @Override
    public LiveData<AdapterState> getLauncherAdapterConnectionState() {
        return launcherAdapterState;
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        // The same object serves as its own launcher adapter, so both share the same client and
        // connection state.
        return this;
    }

    @Override
    public void launchShowFromLauncher(String showId) {
        // Like sendKey, this goes through isConnected() so a mismatched flag is reset before
        // launching.
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            Log.d(TAG, "Launching show: " + showId);
            client.launchShow(showId);
        } else {
            Log.w(TAG, "Your launch show is not connected.");
        }
    }

    @Override
    public void resetLauncherAdapter(boolean wasDuringConnection) {
        // The client is disconnected only if it reports connected, but the launcher state is
        // always set to FAILED.
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
        launcherAdapterState.postValue(AdapterState.FAILED);

        // If a connect was in progress and its emitter is still live, it is completed with false
        // so the subscriber does not wait until the timeout.
        if (wasDuringConnection && connectionEmitter != null && !connectionEmitter.isDisposed()) {
            connectionEmitter.onNext(false);
            connectionEmitter.onComplete();
        }
        changeConnectionStatus(false);
    }
}
