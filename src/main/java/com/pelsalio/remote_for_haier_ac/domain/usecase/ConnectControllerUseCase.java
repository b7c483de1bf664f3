/*
 * Single shared facade for the network connection flow: it starts a Controller connection to a
 * discovered SSDP device, forwards PIN entry, pairing cancel and disconnect, and exposes adapter
 * state and the connected flag as LiveData. The returned Observable only adds debug logging around
 * the Controller's stream.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectControllerUseCase {
    private static final String TAG = ConnectControllerUseCase.class.getSimpleName();

    private final Controller controller;

    @Inject
    public ConnectControllerUseCase(Controller controller) {
        this.controller = controller;
    }

    public Observable<Boolean> connect(SSDPDevice device) {
        // The log hooks fire on subscription and on completion only, so a connection that errors
        // or is disposed leaves no completion log.
        return controller.connect(device)
                .doOnComplete(() -> Log.d(TAG, "CONTROLLER CONNECT IS OVER"))
                .doOnSubscribe(disposable -> {
                    Log.d(TAG, "doOnSubscribe");
                });
    }

    public void connectWithPin(String pin) {
        controller.connectWithPin(pin);
    }

    public LiveData<AdapterState> getAdapterConnectionState() {
        return controller.getAdapterState();
    }

    public void disconnect() {
        controller.disconnect();
    }

    public void cancelPairing() { controller.cancelPairing(); }

    public LiveData<Boolean> isConnected() {
        return controller.isConnected();
    }

}
