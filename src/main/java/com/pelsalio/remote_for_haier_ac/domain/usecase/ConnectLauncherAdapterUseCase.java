/*
 * Single shared facade for the launcher adapter connection: it starts that connection through the
 * Controller, forwards PIN entry, pairing cancel, disconnect and show launch requests, and exposes
 * the launcher adapter state as LiveData.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectLauncherAdapterUseCase {
    private static final String TAG = ConnectLauncherAdapterUseCase.class.getSimpleName();

    private final Controller controller;

    @Inject
    public ConnectLauncherAdapterUseCase(Controller controller) {
        this.controller = controller;
    }

    public Observable<Boolean> connect() {
        // Logging is attached only to subscription and completion, so errors from the Controller's
        // stream pass through without a log line here.
        return controller.connectLauncherAdapter()
                .doOnComplete(() -> Log.d(TAG, "CONTROLLER CONNECT IS OVER"))
                .doOnSubscribe(disposable -> {
                    Log.d(TAG, "doOnSubscribe");
                });
    }

    /**
     * Uses the same Controller PIN call as ConnectControllerUseCase, so both flows feed one
     * pairing path.
     */
    public void connectWithPin(String pin) {
        controller.connectWithPin(pin);
    }

    public LiveData<AdapterState> getAdapterLauncherConnectionState() {
        return controller.getLauncherAdapterState();
    }

    public void disconnect(boolean duringConnection) {
        controller.disconnectLauncherAdapter(duringConnection);
    }

    public void cancelPairing() { controller.cancelPairing(); }

    /**
     * Reports the Controller's general connected flag, the same one ConnectControllerUseCase
     * returns, not a launcher-specific state.
     */
    public LiveData<Boolean> isConnected() {
        return controller.isConnected();
    }

    public void launchShow(String show) {
        controller.launchShow(show);
    }

}
