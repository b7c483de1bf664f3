package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Adapter that talks to no device. It reports connected at once, accepts one fixed PIN and only
 * logs keys.
 */
public class DemoAdapter extends RemoteControlAdapter {
    private static final String TAG = DemoAdapter.class.getSimpleName();

    @Inject
    public DemoAdapter(EventsService eventsService, SharedPrefHelper preferenceWrapper) {
        super(eventsService, preferenceWrapper);
    }

    //    This one starts connection process.
    @Override
    public Observable<Boolean> connect(SSDPDevice device) {
        Log.d(TAG, "Try connecting through demo adapter.");
        // The device argument is ignored. The connected flag is posted before any subscriber sees
        // the result.
        isConnected.postValue(true);
        // The stream emits true at once, so the 10-second timeout never fires. Its emitter is kept
        // for connectWithPin and cancelPairing.
        return Observable.<Boolean>create(emitter -> {
            connectionEmitter = emitter;
            emitter.onNext(true);
            emitter.onComplete();
        }).timeout(10, TimeUnit.SECONDS);
    }

    private void doConnect() {
        Log.d(TAG, "Connecting.");
    }

    @Override
    public LiveData<Boolean> isConnected() {
        Log.d(TAG, "Remote control is connected: " + isConnected);
        return isConnected;
    }

    @Override
    public void cancelPairing() {
        // Unlike the base class, this completes the pairing stream with false instead of an error.
        // connectionEmitter is set by connect, and is used without a null check.
        disconnect();
        connectionEmitter.onNext(false);
        connectionEmitter.onComplete();
    }

    @Override
    public void sendKey(String keyCode) {
        Log.d(TAG, "Demo adapter sends key");
    }

    @Override
    public void connectWithPin(String pin) {
        // postValue is asynchronous, so the result is kept locally
        boolean pinAccepted = "1234".equals(pin);
        isConnected.postValue(pinAccepted);
        Log.d(TAG, "Demo adapter after pin is: " + pinAccepted);
        // Only "1234" connects. Any other value, including null, emits false and completes the
        // stream. connectionEmitter is the one connect set; once its stream has completed, both are
        // dropped.
        connectionEmitter.onNext(pinAccepted);
        connectionEmitter.onComplete();
    }

    @Override
    public void disconnect() {
        super.disconnect();
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public String getMacAddress() {
        // With no MAC and no launcher, the base launcher helpers always take their null branches
        // for this adapter.
        return null;
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        return null;
    }

}
