/*
 * Adapts a SamsungClient to the app's remote control adapter contract, turning the client's
 * connection callbacks into a one-shot Observable result and adapter state changes. connect
 * installs a fresh callback listener on the client. The client connection only starts when the
 * returned Observable is subscribed, and that subscription's emitter is stored for the callbacks
 * to complete. Key presses are translated through SamsungKeyMappings and sent only while the
 * adapter state and the client flag agree that a connection exists.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung;

import androidx.lifecycle.LiveData;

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

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SamsungAdapter extends RemoteControlAdapter {

    private static final String TAG = SamsungAdapter.class.getSimpleName();

    private final SamsungClient client;

    @Inject
    public SamsungAdapter(SamsungClient client,
                          EventsService eventsService,
                          SharedPrefHelper sharedPrefHelper) {

        super(eventsService, sharedPrefHelper);
        this.client = client;
    }

    @Override
    public Observable<Boolean> connect(final SSDPDevice ssdpDevice) {
        Log.d(TAG, "Connecting samsung tv.");
        // The status is reset first so observers see the adapter as disconnected for the whole
        // attempt.
        changeConnectionStatus(false);
        final IConnectionProcedureListener clientConnectionProcedureListener = createClientConnectionProcedureListener();
        // The listener is set before the client connects, so none of this attempt's callbacks are
        // missed.
        client.setCliConnProcedureListener(clientConnectionProcedureListener);

        // The chain fails with a timeout error if nothing is emitted within 500 seconds, and its
        // subscribe step, which includes client.connect, runs on the io scheduler.
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            // The listener callbacks finish this emitter, so each subscription replaces the
            // emitter used by earlier attempts.
            SamsungAdapter.this.connectionEmitter = emitter;
            client.connect(ssdpDevice.ipAddress);
        })
                .timeout(500, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public String getMacAddress() {
        return "";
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
        // A null LiveData value counts as false. Any disagreement with the client flag, such as
        // LiveData true after the socket closed, tears the client down and reports false, so the
        // returned state follows the client.
        if (Boolean.TRUE.equals(isConnected.getValue()) != client.isConnected()) {
            Log.e(TAG, "connection mismatch: (isConnected : " + isConnected + " | client.isConnected() : " + client.isConnected() + ")");
            client.disconnect();
            changeConnectionStatus(false);
        }

        return isConnected;
    }

    @Override
    public void sendKey(String keyCode) {
        // Calling isConnected() rather than reading the field runs the mismatch check before every
        // key.
        if (!Boolean.TRUE.equals(isConnected().getValue())) {
            Log.w(TAG, "Your are not connected.");
        } else {
            String key = SamsungKeyMappings.getKey(keyCode);
            // A mapped result of "UNKNOWN" is treated as untranslatable: it is logged and nothing
            // is sent.
            if ("UNKNOWN".equals(key)) {
                Log.w(TAG, "Unknown key code.");
            } else {
                // The logged event records the app's key code, not the translated one.
                adapterLogEvent("send_key_type_event", keyCode, true);
                client.sendKeyEvent(key);
            }
        }
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        // not required
        return null;
    }

    @Override
    public void connectWithPin(String pin) {
        //not required
    }

    private IConnectionProcedureListener createClientConnectionProcedureListener() {
        return new IConnectionProcedureListener() {
            @Override
            public void onConnected() {

                // The progress update goes out first, and the adapter status is set to true only
                // after the subscriber has received true and completion.
                connProgressUpdater.onStateChanged(AdapterState.CONNECTED);

                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();
                changeConnectionStatus(true);
            }

            @Override
            public void onFailure(String errorMsg, boolean isFatalFailure) {
                connProgressUpdater.onStateChanged(AdapterState.FAILED);
                Log.d(TAG, "Connect failed: " + errorMsg);
                // A fatal failure ends the Observable with an error, while any other failure emits
                // false and completes, so subscribers must handle both outcomes.
                if (isFatalFailure) {
                    connectionEmitter.onError(new RuntimeException(errorMsg));
                } else {
                    connectionEmitter.onNext(false);
                    connectionEmitter.onComplete();
                }
                // This runs after the emitter is finished and tears down both the adapter state
                // and the client.
                disconnect();
            }

            @Override
            public void doDeviceConfiguration() {
                //not required
            }

            @Override
            public void onPairingRequest() {
                connProgressUpdater.onStateChanged(AdapterState.PAIRING);
            }

            @Override
            public void onSubscribeAdapter() {
                connProgressUpdater.onStateChanged(AdapterState.SUBSCRIBING);
            }
        };
    }
}
