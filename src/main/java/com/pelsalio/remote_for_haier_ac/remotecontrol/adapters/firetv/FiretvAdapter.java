/*
 * Bridges the remote-control layer to a FiretvClient. connect() installs a listener on the client
 * and returns an Observable; that Observable gets its result from the listener's callbacks, which
 * use the shared connectionEmitter. The same callbacks update the cached connection flag, the
 * launcherAdapterState LiveData and the optional progress updater. sendKey and
 * launchShowFromLauncher first reconcile the cached flag with the client through isConnected() and
 * then call the client; the other key, app and MAC calls go straight to it. The adapter also
 * serves as its own launcher adapter.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FiretvAdapter extends RemoteControlAdapter implements ILauncherAdapter {

    public static final String TAG = "FiretvAdapter";

    private final FiretvClient client;
    private final KeyboardController keyboardController;
    /**
     * Starts at FAILED, so observers see a failed launcher state until a callback posts another
     * one. postValue lets background callbacks update it, and the new value reaches observers on
     * the main thread later.
     */
    private final MutableLiveData<AdapterState> launcherAdapterState = new MutableLiveData<>(AdapterState.FAILED);

    @Inject
    public FiretvAdapter(FiretvClient client, EventsService eventsService, SharedPrefHelper sharedPrefHelper, FiretvKeyboardController keyboardController) {
        super(eventsService, sharedPrefHelper);
        this.client = client;
        this.keyboardController = keyboardController;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice item) {
        Log.d(TAG, "Connecting firetv.");
        // Clears the cached flag before a new attempt, so isConnected() and key sends treat the
        // device as offline until onConnected fires.
        changeConnectionStatus(false);

        // The listener has to be in place before client.connect runs, because its callbacks are
        // what emit the Observable's result.
        IConnectionProcedureListener listener = createClientConnectionProcedureListener();
        client.setCliConnProcedureListener(listener);

        // Nothing runs until subscription. subscribeOn moves the connect call to an io thread, and
        // timeout fails the stream if no item arrives within 500 seconds.
        return Observable.<Boolean>create(emitter -> {
            // The emitter is stored before client.connect, so a callback raised during that call
            // already finds it. The listener callbacks and resetLauncherAdapter emit true, false
            // or an error on it.
            connectionEmitter = emitter;
            client.connect(item.ipAddress, item.adapterTag);
        })
                .timeout(500, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected.getValue());

        // The ! applies to the equals result before ==, so the test is true exactly when the
        // cached flag and the client disagree. A null or false cache with a connected client gives
        // true == true, and a true cache with a disconnected client gives false == false. A client
        // that connected before the flag was set is therefore dropped as well.
        if (!Boolean.TRUE.equals(isConnected.getValue()) == client.isConnected()) {    //check that the cached state matches the client
            Log.e(TAG, "connection mismatch: (isConnected : " + isConnected.getValue() + " | client.isConnected() : " + client.isConnected() + ")");
            client.disconnect();
            changeConnectionStatus(false);
        }

        return isConnected;
    }

    @Override
    public void disconnect() {
        // Closes the client first, then runs the superclass teardown whether or not a client
        // exists.
        if (client != null) {
            client.disconnect();
        }
        super.disconnect();
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public List<Pair<String, String>> getApps() {
        // Copies the client's package list and pairs each package with a short display name. For
        // example, com.google.android.youtube.tv loses that prefix to become youtube.tv, and
        // com.netflix.ninja is cut after its first dot to become netflix.ninja. A name with no dot
        // stays whole, because indexOf returns -1 and substring(0) is the full string.
        ArrayList<String> packages = new ArrayList<>(client.getAppsList());
        List<Pair<String, String>> apps = new ArrayList<>();
        for (String app : packages) {
            String name;
            if (app.startsWith("com.google.android.")) {
                name = app.replace("com.google.android.", "");
            } else {
                name = app.substring(app.indexOf('.') + 1);
            }
            // Removes every remaining "com." anywhere in the name. For example, tv.com.example
            // becomes com.example after the first-dot cut and then example.
            name = name.replace("com.", "");
            apps.add(new Pair<String, String>(name, app));
        }
        return apps;
    }

    @Override
    public void sendKey(String s) {
        // Calling isConnected() instead of reading the field runs the mismatch check first. That
        // check may disconnect the client and make this branch skip the send.
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            Log.d(TAG, "Sending key: " + s);

            adapterLogEvent("send_key_type_event", s, true);

            client.sendKeyEvent(s);
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public void sendKeyboardKey(String s) {
        // Unlike sendKey, this passes the key to the client without a connection check or an event
        // log.
        client.sendKeyboardKeyEvent(s);
    }

    @Override
    public void launchShowFromLauncher(String packageName) {
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            Log.d(TAG, "Launching show: " + packageName);
            client.launchShow(packageName);
        } else {
            Log.w(TAG, "Your launch show is not connected.");
        }
    }

    @Override
    public void resetLauncherAdapter(boolean isDuringConnecting) {
        // Only a live client is disconnected; the state resets below run either way.
        if (client != null && client.isConnected()) {
            client.disconnect();
        }

        //update the launcherAdapterState
        launcherAdapterState.postValue(AdapterState.FAILED);
        // During a connect attempt, this finishes the pending Observable with false so subscribers
        // get a result instead of waiting for the timeout. An emitter that is null or already
        // disposed is left alone.
        if (isDuringConnecting && connectionEmitter != null && !connectionEmitter.isDisposed()) {
            connectionEmitter.onNext(false);
            connectionEmitter.onComplete();
        }
        changeConnectionStatus(false);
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
                // Saves the client's MAC under LAST_CONNECTED_MAC before reporting success.
                sharedPrefHelper.setValue("LAST_CONNECTED_MAC", getMacAddress());

                // The cached flag is set before true is emitted. A subscriber that reacts by
                // calling isConnected() or sendKey then sees a connected state that matches the
                // client.
                changeConnectionStatus(true);
                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
                }

                launcherAdapterState.postValue(AdapterState.CONNECTED);
                // The emitter has no null check here, so these callbacks assume connect() has
                // already been subscribed.
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
            }

            @Override
            public void onFailure(String error, boolean fatal) {
                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.FAILED);
                }
                launcherAdapterState.postValue(AdapterState.FAILED);

                Log.d(TAG, "Connect failed: " + error);

                // A fatal error ends the Observable with a RuntimeException carrying the message.
                // Otherwise the Observable completes normally with false.
                if (fatal) {
                    connectionEmitter.onError(new RuntimeException(error));
                } else {
                    connectionEmitter.onNext(false);
                    connectionEmitter.onComplete();
                }

                // Tears down the client and the superclass state after the result has been
                // emitted.
                disconnect();
            }

            @Override
            public void onPairingRequest() {
                // A pairing request is reported as ENABLE_DEBUG to both the progress updater and
                // the launcher state. Nothing is emitted, so the connect Observable stays open.
                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.ENABLE_DEBUG);
                }

                launcherAdapterState.postValue(AdapterState.ENABLE_DEBUG);
            }

            @Override
            public void onSubscribeAdapter() {
                // SUBSCRIBING is only an intermediate state, so the connect Observable stays open
                // here as well.
                if (connProgressUpdater != null) {
                    connProgressUpdater.onStateChanged(AdapterState.SUBSCRIBING);
                }

                launcherAdapterState.postValue(AdapterState.SUBSCRIBING);
            }

            @Override
            public void doDeviceConfiguration() {

            }
        };
    }

    @Override
    public boolean isDisplayAdapterConfigureDialog() {
        var isConfigureDialogEnabled = !sharedPrefHelper.isFlagEnabled("SHOW_CONFIGURE_CHECKBOX", false);
        var configuredFTV = sharedPrefHelper.isFlagEnabled("IS_DEVICE_FIRETV_CONFIGURED", false);

        // Shown until the user ticks "do not show again" (the flag, default false) and while the
        // device is not yet marked configured (default false).
        return isConfigureDialogEnabled && !configuredFTV;
    }

    @Override
    public LiveData<AdapterState> getLauncherAdapterConnectionState() {
        return launcherAdapterState;
    }

    @Override
    public void cancelPairing() {

    }

    @Override
    public void connectWithPin(String pin) {

    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        // Launcher callers get this same object, so they share its client, connection flag and
        // launcher state.
        return this;
    }

    @Override
    public List<ControlType> getControlTypeBLE() {
        // Over BLE only mouse control is offered. List.of returns a list that cannot be modified.
        return List.of(ControlType.MOUSE);
    }

    @Override
    public List<ControlType> getControlTypeWifi() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove control types.
        return Arrays.asList(ControlType.REMOTE_CONTROL, ControlType.TOUCHPAD, ControlType.APPS, ControlType.KEYBOARD);
    }

    @Override
    public KeyboardController getKeyboardController() {
        return keyboardController;
    }
}
