/*
 * Gives other layers read access to controller state: identity, addresses, adapter tags and the
 * adapter in use, Bluetooth and infrared capabilities, control types and the SSDP device. Every
 * method except one returns the injected Controller's answer unchanged, so nulls and values pass
 * through as Controller gives them. The infrared transmitter type is the exception: it is reached
 * through the controller's InfraredRemote behind a null guard. The only state is the controller
 * reference, so the methods can be called in any order.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.irsupport.transmit.TransmitterType;
import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.InfraredRemote;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.DeviceStorage;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GetControllerInfoUseCase {

    private static final String TAG = GetControllerInfoUseCase.class.getSimpleName();

    private final Controller controller;

    @Inject
    public GetControllerInfoUseCase(Controller controller) {
        this.controller = controller;
    }

    public String getHost() {
        return controller.getHost();
    }

    public String getFriendlyName() {
        return controller.getFriendlyName();
    }

    public String getBluetoothFriendlyName() {
        return controller.getBluetoothFriendlyName();
    }

    public String getBluetoothMac() {
        return controller.getBluetoothMac();
    }

    public String getOriginalAdapterTag() {
        return controller.getOriginalAdapterTag();
    }

    public String getCurrentAdapterTag() {
        return controller.getCurrentAdapterTag();
    }

    public RemoteControlAdapter getCurrentUsedAdapter() {
        return controller.getCurrentUsedAdapter();
    }

    public String getMacAddress() {
        return controller.getMacAddress();
    }

    public DeviceStorage getBluetoothDevicesStorage() {
        return controller.getBluetoothDevicesStorage();
    }

    public boolean isBluetoothEnabled() {
        return controller.isBluetoothEnabled();
    }

    public boolean isBluetoothSupported() {
        return controller.isBluetoothSupported();
    }

    public List<ControlType> getControlTypeWifi() {
       return controller.getControlTypeWifi();
    }

    public List<ControlType> getControlTypeBLE() {
        return controller.getControlTypeBLE();
    }

    /**
     * Returns null instead of throwing when the controller has no InfraredRemote, so callers must
     * handle null here as well as whatever the remote itself returns.
     */
    public TransmitterType getInfraredTransmitterType() {
        InfraredRemote infraredRemote = controller.getInfraredRemote();
        if (infraredRemote == null) {
            return null;
        }

        return infraredRemote.getTransmitterType();
    }

    public boolean isIrSupported() {
        return controller.isIrSupported();
    }

    public boolean isSmartDevice() {
        return controller.isSmartDevice();
    }

    public boolean isAcDevice() {
        return controller.isAcDevice();
    }

    public SSDPDevice getSsdpDevice() {
        return controller.getSsdpDevice();
    }

}
