/*
 * Connects the generic remote-control adapter contract to a VizioClient. connect installs a
 * connection-procedure listener on the client and returns an Observable that the listener's
 * callbacks settle. sendKey sends each key either as an app launch or as a coded button press.
 * getApps caches the client's app names so that later sendKey calls can recognise them. The
 * emitter stored in connect is shared state with the listener, and isConnected corrects the
 * LiveData flag whenever it disagrees with the client's own state.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VizioAdapter extends RemoteControlAdapter {

    private static final String TAG = "VizioAdapter";

    private final VizioClient client;

    /**
     * App names from the last getApps call. It is null until getApps runs, and sendKey treats any
     * key found here as an app to launch.
     */
    private Set<String> clientApps;

    @Inject
    public VizioAdapter(VizioClient client,
                        EventsService eventsService,
                        SharedPrefHelper sharedPrefHelper) {
        super(eventsService, sharedPrefHelper);
        this.client = client;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice ssdpDevice) {
        Log.d(TAG, "Connecting vizio tv.");
        // The status is set to false at the start of every attempt. It returns to true only in
        // onConnected, after the emitter has received true.
        changeConnectionStatus(false);
        // The listener is set on the client before subscription, so it is in place before
        // client.connect can report any progress.
        IConnectionProcedureListener listener = createClientConnectionProcedureListener();
        client.setCliConnProcedureListener(listener);
        // The emitter is stored in connectionEmitter before client.connect runs, because the
        // listener callbacks deliver the result through that field. Observable.create is lazy, so
        // nothing connects until subscription, and subscribeOn then runs client.connect on an I/O
        // thread. If no result arrives within 500 seconds, timeout ends the stream with a
        // TimeoutException.
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            connectionEmitter = emitter;
            client.connect(ssdpDevice.ipAddress, ssdpDevice.isLastConnectedDevice);
        }).timeout(500L, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected.getValue());
        // Boolean.TRUE.equals treats a null LiveData value as not connected.
        boolean uiIsConnected = Boolean.TRUE.equals(isConnected.getValue());
        boolean internalConnected = client.isConnected();
        // Example: the flag says true but the client reports false. The client is then
        // disconnected and the status is set to false, so both sides are reset rather than one
        // being trusted.
        if (uiIsConnected != internalConnected) {
            Log.e(TAG, "connection mismatch: (isConnected : " + isConnected + " | client.isConnected() : " + client.isConnected() + ")");
            client.disconnect();
            changeConnectionStatus(false);
        }
        return isConnected;
    }

    @Override
    public void cancelPairing() {
        client.cancelPairing();
        super.cancelPairing();
    }

    @Override
    public void sendKey(String key) {
        // This goes through isConnected(), so a mismatch found here resets the connection and the
        // key is dropped with a warning.
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            adapterLogEvent("send_key_type_event", key, true);
            // Cached app names take priority. A key equal to one of them launches that app by
            // name, and VizioKeyMappings is never consulted for it.
            if (clientApps != null && clientApps.size() > 0 && clientApps.contains(key)) {
                client.launchApp(key);
            } else {
                VizioButtonData data = VizioKeyMappings.getKey(key);
                // A null lookup means the key has no mapping, so it is only logged.
                if (data != null) {
                    Log.d(TAG, "Trying to send vizio button: " + data);
                    // A mapped entry leads to one of three calls. It is an app launch (namespace,
                    // app id, message), or the power key, which uses sendPowerCommand instead of
                    // its code pair, or a plain codeSet/code press.
                    if (data.isApp()) {
                        client.launchApp(data.getNameSpace(), data.getAppId(), data.getMessage());
                    } else if (ButtonKeyCode.POWER.getValue().equals(key)) {
                        client.sendPowerCommand();
                    } else {
                        client.sendCommand(data.getCodeSet(), data.getCode());
                    }
                } else {
                    Log.w(TAG, "Unknown key code");
                }
            }
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public void connectWithPin(String pinCode) {
        Log.d(TAG, "Vizio tv after pin: " + pinCode);
        // Continues the pairing after the listener has reported the PAIRING state. Success or
        // failure still arrives through the listener callbacks.
        client.continuePairing(pinCode);
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        return null;
    }

    @Override
    public String getMacAddress() {
        return client.getMacAddress();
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
    public List<Pair<String, String>> getApps() {
        // Refreshes the cache that sendKey checks. Each name becomes both elements of its Pair, so
        // whichever element is passed back to sendKey matches clientApps.
        clientApps = client.getAppsList();

        List<Pair<String, String>> apps = new ArrayList<>();
        for (String app : clientApps) {
            apps.add(new Pair<>(app, app));
        }
        return apps;
    }

    /**
     * Turns client progress into AdapterState updates and settles the Observable returned by
     * connect. It depends on connect having stored connectionEmitter first.
     */
    private IConnectionProcedureListener createClientConnectionProcedureListener() {
        return new IConnectionProcedureListener() {

            @Override
            public void onConnected() {
                connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
                // The Observable receives true and completes before the status flag is set to
                // true.
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
                changeConnectionStatus(true);
            }

            @Override
            public void onFailure(String message, boolean isFatal) {
                connProgressUpdater.onStateChanged(AdapterState.FAILED);
                Log.d(TAG, "Connect failed: " + message);
                // A fatal failure ends the connect Observable with an error. A non-fatal one emits
                // false and completes normally. Either way the adapter then disconnects both
                // itself and the client.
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

}
