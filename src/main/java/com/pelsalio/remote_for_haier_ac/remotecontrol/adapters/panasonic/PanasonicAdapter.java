/*
 * Adapts a PanasonicClient to the RemoteControlAdapter contract. connect installs a
 * connection-procedure listener on the client, then returns a lazy Observable; on subscription, on
 * the io scheduler, it stores its emitter in the inherited connectionEmitter field and starts the
 * client connection to the device's IP address. The listener's callbacks push progress states and
 * finish that emitter with true, false or an error, and onFailure also tears the connection down.
 * isConnected reconciles the inherited LiveData with the client's own flag, and sendKey uses it as
 * a guard before mapping a key code to a command or an app launch.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic;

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

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PanasonicAdapter extends RemoteControlAdapter {

    private static final String TAG = "PanasonicAdapter";

    private final PanasonicClient client;

    @Inject
    public PanasonicAdapter(PanasonicClient client,
                            EventsService eventsService,
                            SharedPrefHelper sharedPrefHelper) {
        super(eventsService, sharedPrefHelper);
        this.client = client;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice ssdpDevice) {
        Log.d(TAG, "Connecting panasonic tv.");
        // Marks the adapter disconnected before the new attempt, so the LiveData stays false until
        // the listener reports onConnected.
        changeConnectionStatus(false);

        IConnectionProcedureListener clientConnProcedureListener = createClientConnectionProcedureListener();
        client.setCliConnProcedureListener(clientConnProcedureListener);

        // Nothing connects until subscription, and each subscription replaces the stored emitter
        // and calls client.connect again.
        return Observable.<Boolean>create(connectionEmitter -> {
                    this.connectionEmitter = connectionEmitter;
                    client.connect(ssdpDevice.ipAddress);
                })
                .timeout(500L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected);

        // Parsed as (!adapterFlag) == clientFlag, so it fires exactly when the two disagree:
        // adapter true with client false gives false == false, which is true. Adapter false with
        // client true gives true == true, which is also true. A null LiveData value counts as
        // false.
        if (!Boolean.TRUE.equals(isConnected.getValue()) == client.isConnected()) {
            Log.e(TAG, "connection mismatch: (isConnected : " + isConnected + " | client.isConnected() : " + client.isConnected() + ")");
            // On a mismatch, both the client and the LiveData are forced back to disconnected.
            client.disconnect();
            changeConnectionStatus(false);
        }
        return isConnected;
    }

    @Override
    public void sendKey(final String keyCode) {
        // Calls isConnected() rather than reading the field, so a mismatch is resolved, and the
        // connection dropped, before the key is sent.
        if (Boolean.TRUE.equals(isConnected().getValue())) {
            final String command = PanasonicKeyMappings.getKey(keyCode);
            // The event is logged before the mapping is checked, so unknown key codes are logged
            // too.
            adapterLogEvent("send_key_type_event", keyCode, true);

            // A direct command mapping wins; the app-launch mapping is consulted only when no
            // command exists for the code.
            if (!UNKNOWN.equals(command)) {
                client.sendCommand(command);
            } else {
                String app = PanasonicKeyMappings.getAppKey(keyCode);
                if (!UNKNOWN.equals(app)) {
                    client.launchApp(app);
                } else {
                    Log.w(TAG, "Unknown key code");
                }
            }
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public void disconnect() {
        // Resets the adapter state first, then closes the client connection.
        super.disconnect();
        client.disconnect();
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public void connectWithPin(String pinCode) {
        Log.d(TAG, "panasonic tv after pin: " + pinCode);
        // Hands the user's PIN to the client to resume the pairing announced through
        // onPairingRequest.
        client.continuePairing(pinCode);
    }

    private IConnectionProcedureListener createClientConnectionProcedureListener() {
        return new IConnectionProcedureListener() {
            @Override
            public void onConnected() {
                connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
                // The subscriber receives true and completion before the LiveData flips to
                // connected.
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
                changeConnectionStatus(true);
            }

            @Override
            public void onFailure(String errMsg, boolean isFatalFailure) {
                connProgressUpdater.onStateChanged(AdapterState.FAILED);
                Log.d(TAG, "Connect failed: " + errMsg);

                // With isFatalFailure the subscriber gets an error; otherwise it gets false and a
                // normal completion.
                if (isFatalFailure) {
                    connectionEmitter.onError(new RuntimeException(errMsg));
                } else {
                    connectionEmitter.onNext(false);
                    connectionEmitter.onComplete();
                }

                // Calls the adapter's own disconnect, which resets both the adapter state and the
                // client.
                disconnect();
            }

            @Override
            public void doDeviceConfiguration() {

            }

            @Override
            public void onPairingRequest() {
                // Only reports progress; the emitter stays open until connect succeeds or fails.
                connProgressUpdater.onStateChanged(AdapterState.PAIRING);
            }

            @Override
            public void onSubscribeAdapter() {
                connProgressUpdater.onStateChanged(AdapterState.SUBSCRIBING);
            }
        };
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        // Callers must handle null, since this adapter supplies no launcher adapter.
        return null;
    }

    @Override
    public String getMacAddress() {
        return "";
    }
}
