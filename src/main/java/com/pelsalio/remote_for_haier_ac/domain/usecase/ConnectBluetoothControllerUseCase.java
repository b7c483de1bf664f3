/*
 * Single shared entry point for Bluetooth connection handling that forwards each call to the
 * injected Controller and exposes its connection state as LiveData. Its only own state is the name
 * of the last device passed to connect, recorded before the connection call starts.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.BluetoothClientConnectionState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectBluetoothControllerUseCase {
    private static final String TAG = "ConnectBluetoothControllerUseCase";

    private final Controller controller;
    /**
     * Stays null until connect is first called and is not cleared by disconnectBluetooth.
     */
    private String targetDeviceName;

    @Inject
    public ConnectBluetoothControllerUseCase(Controller controller) {
        this.controller = controller;
    }

    public void disconnectBluetooth() {
        controller.disconnectBluetooth();
    }

    public String getTargetDeviceName() {
        return targetDeviceName;
    }

    public void connect(BluetoothDiscoveredDevice device) {
        // Stored before connecting so getTargetDeviceName already reports the device while the
        // attempt is still in progress.
        targetDeviceName = device.getName();
        controller.connectBluetooth(device);
    }

    public void initBluetooth() {
        controller.initBluetooth();
    }

    public boolean isBluetoothConnecting() {
        return controller.isBluetoothConnecting();
    }

    public LiveData<BluetoothClientConnectionState> getBluetoothConnectionState() {
        return controller.getBluetoothConnectionState();
    }

    public LiveData<Boolean> isConnected() {
        return controller.isBluetoothConnected();
    }
}
