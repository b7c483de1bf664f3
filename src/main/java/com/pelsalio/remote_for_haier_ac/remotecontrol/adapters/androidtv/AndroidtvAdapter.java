/*
 * Connects the app to an Android TV through a client picked by protocol type and turns the
 * client's callbacks into an RxJava result and progress states. connect() creates an Observable
 * whose emitter is stored in the shared connectionEmitter field. The listener built in
 * createClientConnectionProcedureListener later completes that emitter. If the TV asks for
 * pairing, connectWithPin() resumes it with the user's PIN. The client's configuration callback
 * then has AndroidtvDevice configure itself, and sendKey() works only once the adapter is both
 * connected and configured.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

import android.os.Build;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClientFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AndroidtvAdapter extends RemoteControlAdapter {

    private final AndroidtvClient client;
    private final AndroidtvDevice androidtvDevice;
    private final FiretvAdapter launcherAdapter;
    private static final String TAG = AndroidtvAdapter.class.getSimpleName();

    @Inject
    public AndroidtvAdapter(
            AndroidtvClientFactory androidtvClientFactory,
            ProtocolType protocolType,
            EventsService eventsService,
            SharedPrefHelper sharedPrefHelper,
            AndroidtvDevice androidtvDevice,
            FiretvAdapter launcherAdapter
    ) {
        super(eventsService, sharedPrefHelper);
        // The listener is registered here, before any connect(), so every client callback from the
        // first connection reaches this adapter.
        this.client = androidtvClientFactory.getClient(protocolType);
        client.setCliConnProcedureListener(createClientConnectionProcedureListener());
        this.androidtvDevice = androidtvDevice;
        // The adapter and the device share this one client, so the device's configuration message
        // goes over the adapter's connection.
        this.androidtvDevice.setClient(client);
        this.launcherAdapter = launcherAdapter;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice ssdpDevice) {
        Log.d(TAG, "Connecting android tv: " + client.getProtocolVersion());
        // The status is marked disconnected first, so isConnected reports false until the
        // listener's onConnected sets it true.
        changeConnectionStatus(false);
        client.setHost(ssdpDevice.ipAddress);
        client.setMac(ssdpDevice.mac);
        // The Observable does not finish by itself; the listener completes it. onConnected emits
        // true, and onFailure emits false or an error. Work runs on the io scheduler, and if
        // nothing arrives within 500 seconds the timeout ends the stream with an error.
        return Observable.<Boolean>create(emitter -> {
            // The emitter is stored before init() and connect() because callbacks fired during
            // connecting look it up through this field.
            connectionEmitter = emitter;
            client.init();
            client.connect(ssdpDevice.ipAddress);
        }).timeout(500L, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isSupportMouseKeyboard() {
        // This checks the SDK level of the phone running the app, not the TV, and needs API 28 (P)
        // or newer.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;
    }

    @Override
    public void sendKey(String key) {
        // Without a connection and a configured device, the key is dropped with only a warning.
        // Calling isConnected() here may also reset a stale connection state.
        if (!Boolean.TRUE.equals(this.isConnected().getValue()) || !androidtvDevice.isConfigured()) {
            Log.w(TAG, "Your are not configured or connected.");
            return;
        }
        adapterLogEvent("send_key_type_event", key, true);
        client.sendKeyEvent(key);
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected.getValue());

        // If the LiveData and the client disagree, for example LiveData true while the client has
        // dropped, both are forced to disconnected, so reading this getter can change state.
        if (Boolean.TRUE.equals(isConnected.getValue()) != client.isConnected()) {
            Log.e(TAG, "connection mismatch: (isConnected : " + isConnected.getValue() + " | client.isConnected() : " + client.isConnected() + ")");
            client.disconnect(false);
            changeConnectionStatus(false);
        }

        return isConnected;
    }

    @Override
    public void connectWithPin(String pinCode) {
        Log.d(TAG, "Android tv after pin: " + pinCode);
        // This is meant to follow onPairingRequest and hands the user's PIN to the client to
        // continue pairing.
        client.continuePairing(pinCode);
    }

    @Override
    public String getMacAddress() {
        return client != null ? client.getMac() : "";
    }

    @Override
    public void disconnect() {
        super.disconnect();
        Log.d(TAG, "Disconnecting from client: " + client.getProtocolVersion());
        client.disconnect(false);
        // Clearing configured makes the next connection send the configuration message again.
        androidtvDevice.setConfigured(false);
    }

    @Override
    public List<Pair<String, String>> getApps() {
        // A new list is built on each call, pairing a display label with the ButtonKeyCode value
        // sent for it.
        List<Pair<String, String>> apps = new ArrayList<>();
        apps.add(new Pair<>("Netflix", ButtonKeyCode.NETFLIX.getValue()));
        apps.add(new Pair<>("Youtube", ButtonKeyCode.YOUTUBE.getValue()));
        apps.add(new Pair<>("Prime Video", ButtonKeyCode.AMAZON_PRiME.getValue()));
        apps.add(new Pair<>("Apps Store", ButtonKeyCode.APPS_STORE.getValue()));
        return apps;
    }

    @Override
    public String getAdapterTag() {
        return client != null ? client.getTag() : TAG;
    }

    /**
     * Unlike disconnect(), this does not call client.disconnect; it only resets adapter state
     * after a failure that the client already reported.
     */
    private void clientDisconnected() {
        super.disconnect();
        Log.d(TAG, "Client disconnecting from client: " + client.getProtocolVersion());
        androidtvDevice.setConfigured(false);
    }

    private IConnectionProcedureListener createClientConnectionProcedureListener() {
        return new IConnectionProcedureListener() {
            @Override
            public void onConnected() {
                changeConnectionStatus(true);
                // The MAC set in connect() is saved under LAST_CONNECTED_MAC.
                sharedPrefHelper.setValue("LAST_CONNECTED_MAC", getMacAddress());
                connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
            }

            @Override
            public void onFailure(String errorMsg, boolean isCritical) {
                connProgressUpdater.onStateChanged(AdapterState.FAILED);
                Log.d(TAG, "Connect failed: " + errorMsg);
                // A critical failure is delivered as an error. If delivering it throws, the code
                // falls back to emitting false and completing. A non-critical failure just emits
                // false.
                if (isCritical) {
                    try {
                        connectionEmitter.onError(new RuntimeException(errorMsg));
                    } catch (Exception e) {
                        connectionEmitter.onNext(false);
                        connectionEmitter.onComplete();
                    }
                } else {
                    connectionEmitter.onNext(false);
                    connectionEmitter.onComplete();
                }
                // In either case the adapter ends up disconnected and the device unconfigured.
                clientDisconnected();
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
                // This sends the configuration message and marks the device configured, which
                // sendKey requires.
                androidtvDevice.doInternalConfigure();
            }
        };
    }

    @Override
    public FiretvAdapter getLauncherAdapter() {
        return launcherAdapter;
    }
}
