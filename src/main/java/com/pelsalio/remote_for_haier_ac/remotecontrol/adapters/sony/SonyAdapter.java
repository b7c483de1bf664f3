/*
 * Connects the app's remote-control adapter to a Sony TV client. connect installs a listener on
 * the client and returns an Observable whose emitter is kept in the inherited connectionEmitter
 * field, so the client's later callbacks can finish it. The listener turns client events into
 * progress states on connProgressUpdater, ends the emitter with true, false or an error, and
 * updates the inherited connection status. Key presses go through isConnected, which first makes
 * the adapter's LiveData agree with the client's own flag. connectWithPin resumes pairing after
 * the listener has reported PAIRING.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony;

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

public class SonyAdapter extends RemoteControlAdapter {

    private static final String TAG = SonyAdapter.class.getSimpleName();

    private final SonyClient client;

    @Inject
    public SonyAdapter(SonyClient client, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        super(eventsService, sharedPrefHelper);
        this.client = client;
    }

    @Override
    public Observable<Boolean> connect(SSDPDevice ssdpDevice) {

        Log.d(TAG , "Connecting sony tv.");

        // Marks the adapter disconnected before the new attempt, so isConnected reads false until
        // onConnected fires.
        changeConnectionStatus(false);

        IConnectionProcedureListener connProcListener = createClientConnectionProcedureListener();

        // The listener has to be in place before client.connect runs, because the client's HTTP
        // callbacks call it directly.
        client.setCliConnProcedureListener(connProcListener);

        // The emitter is captured only when something subscribes, and client.connect runs then on
        // an io thread. If no callback arrives within 500 seconds, the subscriber gets a
        // TimeoutException.
        return  Observable.<Boolean>create(emitter -> {
            connectionEmitter = emitter;
            client.connect(ssdpDevice.ipAddress);

        }).timeout(500 , TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

    @Override
    public void disconnect() {
        // Resets the adapter side first, then clears only the client's connected flag; the client
        // keeps its stored PIN and auth key.
        super.disconnect();
        client.disconnect();

    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public LiveData<Boolean> isConnected() {

        Log.d(TAG,"Remote control is connected: " + isConnected);

        // If the LiveData and the client disagree, both are forced to disconnected. For example,
        // sendKeyEvent drops the client flag when auth_key is null, so the next call here turns a
        // true LiveData into false.
        if(Boolean.TRUE.equals(isConnected.getValue()) != client.isConnected()){
            Log.e(TAG, "connection mismatch: (isConnected : " + isConnected +
                    " | client.isConnected() : " + client.isConnected() + ")");
            client.disconnect();
            changeConnectionStatus(false);
        }

        return isConnected;
    }

    @Override
    public void sendKey(String keyCode) {

        // Goes through isConnected() rather than the field, so the mismatch check runs before
        // every key.
        if(Boolean.TRUE.equals(isConnected().getValue())){

            String key = SonyKeyMappings.getKey(keyCode);

            // The event is logged for any mapped key, even one that is dropped by the check below.
            super.adapterLogEvent("send_key_type_event" ,keyCode , true);

            // Only names found in the codes fetched from the TV or in the built-in table are sent;
            // any other key is dropped without a warning.
            if(client.getIrcCodes().containsKey(key) || client.getHardCodedIrcCodes().containsKey(key)) {
                client.sendKeyEvent(key);
            }

        }else Log.w(TAG,"Your are not connected.");

    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        return null;
    }

    @Override
    public void connectWithPin(String pincode) {
        Log.d(TAG, "sony tv after pin: " + pincode);
        // The client stores this PIN, so later connects authenticate with it instead of asking for
        // pairing again.
        client.continuePairing(pincode);
    }

    private IConnectionProcedureListener createClientConnectionProcedureListener(){

        return new IConnectionProcedureListener() {

            @Override
            public void onConnected() {
                connProgressUpdater.onStateChanged(AdapterState.CONNECTED);

                // The subscriber receives true and completion before the LiveData switches to
                // connected.
                connectionEmitter.onNext(true);
                connectionEmitter.onComplete();

                changeConnectionStatus(true);
            }

            @Override
            public void onFailure(String error, boolean fatal) {

                connProgressUpdater.onStateChanged(AdapterState.FAILED);

                Log.d(TAG,"Connect failed: " + error);

                // A fatal failure errors the Observable; a non-fatal one emits false and
                // completes. SonyClient passes false here in every case.
                if(fatal)
                    connectionEmitter.onError(new RuntimeException(error));
                else {
                    connectionEmitter.onNext(false);
                    connectionEmitter.onComplete();
                }

                // Runs after the emitter has finished and resets both the adapter and the client's
                // flag.
                SonyAdapter.this.disconnect();
            }

            @Override
            public void onPairingRequest() {
                // This is how callers learn a PIN is needed; they answer through connectWithPin.
                SonyAdapter.this.connProgressUpdater.onStateChanged(AdapterState.PAIRING);
            }

            @Override
            public void onSubscribeAdapter() { SonyAdapter.this.connProgressUpdater.onStateChanged(AdapterState.SUBSCRIBING); }

            @Override
            public void doDeviceConfiguration() { }
        };
    }

}
