/*
 * Gives the settings screen connection details and disconnect actions for a Wi-Fi and a Bluetooth
 * controller by forwarding each call to one of three injected use cases, and it keeps no state of
 * its own. ConnectControllerUseCase handles the Wi-Fi disconnect and connection state, and
 * ConnectBluetoothControllerUseCase handles the Bluetooth ones. GetControllerInfoUseCase answers
 * the questions about names, host, MAC address and the smart-device flag.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;

import javax.inject.Inject;

public class SettingsFragmentViewModel extends ViewModel {

    private static final String TAG = SettingsFragmentViewModel.class.getSimpleName();
    private final ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase;
    private final GetControllerInfoUseCase getControllerInfoUseCase;
    private final ConnectControllerUseCase connectControllerUseCase;

    @Inject
    public SettingsFragmentViewModel(
            ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase,
            GetControllerInfoUseCase getControllerInfoUseCase,
            ConnectControllerUseCase connectControllerUseCase
    ) {
        this.connectBluetoothControllerUseCase = connectBluetoothControllerUseCase;
        this.getControllerInfoUseCase = getControllerInfoUseCase;
        this.connectControllerUseCase = connectControllerUseCase;
    }

    /**
     * Only forwards the request; any change in state reaches observers through
     * getWifiConnectionState().
     */
    public void disconnectWifi() {
        connectControllerUseCase.disconnect();
    }

    public void disconnectBluetooth() {
        connectBluetoothControllerUseCase.disconnectBluetooth();
    }

    /**
     * The name and address getters read from the use case on every call and cache nothing, so
     * callers should read them again after a connection change.
     */
    public String getWifiConnectedFriendlyName() {
        return getControllerInfoUseCase.getFriendlyName();
    }

    public String getWifiConnectedHost() {
        return getControllerInfoUseCase.getHost();
    }

    public String getBluetoothConnectedFriendlyName() {
        return getControllerInfoUseCase.getBluetoothFriendlyName();
    }

    public String getBluetoothConnectedMac() {
        return getControllerInfoUseCase.getBluetoothMac();
    }

    /**
     * Returns the use case's LiveData itself, so observers receive its updates directly.
     */
    public LiveData<Boolean> getWifiConnectionState() {
        return connectControllerUseCase.isConnected();
    }

    /**
     * Returns the use case's LiveData itself, so observers receive its updates directly.
     */
    public LiveData<Boolean> getBluetoothConnectionState() {
        return connectBluetoothControllerUseCase.isConnected();
    }

    /**
     * The answer comes from GetControllerInfoUseCase on each call and is not stored here.
     */
    public boolean isSmartDevice() {
        return getControllerInfoUseCase.isSmartDevice();
    }
}
