/*
 * Tracks reconnect state for a screen that controls an already chosen controller over Wi-Fi or
 * Bluetooth. reconnect repeats the Wi-Fi connection using the SSDP device remembered by
 * GetControllerInfoUseCase and keeps isConnecting up while the attempt runs. It sets
 * shouldReconnect and isReConnected from the emitted result. disconnect branches on ControlState,
 * and the connection state for each transport is read directly from the matching use case's
 * LiveData.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.domain.model.ControlState;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ConnectableFragmentViewModel extends ViewModel {

    private static final String TAG = ConnectableFragmentViewModel.class.getSimpleName();

    private final ConnectControllerUseCase connectControllerUseCase;
    private final ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase;
    private final GetControllerInfoUseCase getControllerInfoUseCase;
    /**
     * Becomes true only after reconnect emits true; it is cleared on a Wi-Fi disconnect, on
     * failure, or when isReConnected() finds the use case disconnected.
     */
    private final MutableLiveData<Boolean> isReConnected = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isConnecting = new MutableLiveData<>(false);
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A plain field rather than LiveData, so nothing is notified when it changes; callers poll it
     * through isShouldReconnect.
     */
    private boolean shouldReconnect = false;

    @Inject
    public ConnectableFragmentViewModel(ConnectControllerUseCase connectControllerUseCase,
                                 ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase,
                                 GetControllerInfoUseCase getControllerInfoUseCase) {
        this.connectControllerUseCase = connectControllerUseCase;
        this.connectBluetoothControllerUseCase = connectBluetoothControllerUseCase;
        this.getControllerInfoUseCase = getControllerInfoUseCase;
    }

    /**
     * Any other ControlState, or null, does nothing, because both equals checks fail.
     */
    public void disconnect(ControlState uiState) {
        if (ControlState.WIFI.equals(uiState)) {
            connectControllerUseCase.disconnect();
            setShouldReconnect(false);
            setReConnected(false);
            setConnecting(false);
        } else if (ControlState.BLUETOOTH.equals(uiState)) {
            // The Bluetooth path leaves shouldReconnect, isReConnected and isConnecting unchanged.
            connectBluetoothControllerUseCase.disconnectBluetooth();
        }
    }

    public LiveData<Boolean> isReConnected() {
        // Keeps the flag true only when the local value and the use case's Wi-Fi state are both
        // true. For example, local true with use case null becomes false, and false is never
        // raised to true.
        this.setReConnected(Boolean.TRUE.equals(this.isReConnected.getValue()) &&
                Boolean.TRUE.equals(connectControllerUseCase.isConnected().getValue()));
        return this.isReConnected;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        disposables.clear();
    }

    public void setShouldReconnect(boolean shouldReconnect) {
        this.shouldReconnect = shouldReconnect;
    }

    public void setReConnected(boolean reConnected) {
        isReConnected.setValue(reConnected);
    }

    /**
     * Cancelling is a full Wi-Fi disconnect, which also resets all three local flags.
     */
    public void cancelReConnect() {
        disconnect(ControlState.WIFI);
    }

    public void reconnect() {
        if (Boolean.TRUE.equals(isConnecting.getValue())) {
            Log.w(TAG, "Please wait, still trying to connect.");
        } else {
            SSDPDevice ssdpDevice = getControllerInfoUseCase.getSsdpDevice();
            // Without a remembered device it returns quietly; isConnecting stays false, so a later
            // call can try again.
            if (ssdpDevice == null) {
                return;
            }

            disposables.add(
                    connectControllerUseCase.connect(ssdpDevice)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(__ -> setConnecting(true))
                            .doOnComplete(() -> setConnecting(false))
                            .doOnError(e -> {
                                setShouldReconnect(false);
                                setConnecting(false);
                            })
                            .subscribe(
                                    b -> {
                                        // The emitted boolean feeds both flags; an emission of
                                        // false sets both to false. isConnecting is cleared only
                                        // on completion or error, not on an emission.
                                        setShouldReconnect(b);
                                        setReConnected(b);
                                    },
                                    e -> {
                                        setShouldReconnect(false);
                                        setReConnected(false);
                                        setConnecting(false);
                                    }
                            ));
        }
    }

    public void setConnecting(boolean connecting) {
        isConnecting.setValue(connecting);
    }

    public boolean isShouldReconnect() {
        return shouldReconnect;
    }

    public MutableLiveData<Boolean> getIsConnecting() {
        return isConnecting;
    }

    public LiveData<Boolean> getWifiConnectionState() {
        return connectControllerUseCase.isConnected();
    }

    public LiveData<Boolean> getBluetoothConnectionState() {
        return connectBluetoothControllerUseCase.isConnected();
    }

    /**
     * Any state other than WIFI, including null, reads the Bluetooth state; a null LiveData value
     * counts as false.
     */
    public boolean getConnectionState(ControlState uiState) {
        if (ControlState.WIFI.equals(uiState)) {
            return Boolean.TRUE.equals(getWifiConnectionState().getValue());
        } else {
            return Boolean.TRUE.equals(getBluetoothConnectionState().getValue());
        }
    }

    public String getConnectedHost() {
        return getControllerInfoUseCase.getHost();
    }

    public String getConnectedFriendlyName() {
        return getControllerInfoUseCase.getFriendlyName();
    }
}
