/*
 * Backs the Bluetooth connection screen. It exposes discovery results and scanning state from
 * BluetoothDiscoveryProvider, reads known devices and capability flags through
 * GetControllerInfoUseCase, and forwards connect, disconnect and status calls to
 * ConnectBluetoothControllerUseCase. The constructor registers a listener that raises
 * isNotifyNewDevice whenever the provider fires its update listener, and the screen lowers it with
 * resetNotify. Scanning state reaches the screen through a MediatorLiveData fed by the provider's
 * LiveData. On clearing, discovery is stopped before the provider's receiver is unregistered.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.DeviceStorage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.BluetoothClientConnectionState;
import com.pelsalio.remote_for_haier_ac.service.discovery.BluetoothDiscoveryProvider;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@HiltViewModel
public class ConnectBluetoothFragmentViewModel extends ViewModel {

    private static final String TAG = ConnectBluetoothFragmentViewModel.class.getSimpleName();

    private final ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase;

    /**
     * Mirrors the provider's isScanning. A MediatorLiveData observes its sources only while it has
     * active observers, so without an observer its value can lag behind the provider.
     */
    private final MediatorLiveData<Boolean> isBluetoothScanning = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> isNotifyNewDevice = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isDialogPermissionGranted = new MutableLiveData<>(false);

    private final GetControllerInfoUseCase getControllerInfoUseCase;
    private final BluetoothDiscoveryProvider bluetoothDiscoveryProvider;

    @Inject
    public ConnectBluetoothFragmentViewModel(ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase,
                                             GetControllerInfoUseCase getControllerInfoUseCase,
                                             BluetoothDiscoveryProvider bluetoothDiscoveryProvider) {

        this.connectBluetoothControllerUseCase = connectBluetoothControllerUseCase;
        this.getControllerInfoUseCase = getControllerInfoUseCase;
        this.bluetoothDiscoveryProvider = bluetoothDiscoveryProvider;
        // postValue lets the provider fire this listener from any thread. Several updates posted
        // before the main thread runs are delivered as a single true.
        bluetoothDiscoveryProvider.setUpdateListener(() -> isNotifyNewDevice.postValue(true));

        // postValue is asynchronous, so getValue stays null until the main thread delivers this
        // false. startBluetoothDiscovery treats null as not scanning.
        isBluetoothScanning.postValue(false);
        isBluetoothScanning.addSource(bluetoothDiscoveryProvider.isScanning(), isBluetoothScanning::postValue);
    }

    public MutableLiveData<Boolean> getIsNotifyNewDevice() {
        return isNotifyNewDevice;
    }

    public void resetNotify() {
        // setValue must run on the main thread. A true posted by the listener before this call but
        // delivered after it raises the flag again.
        isNotifyNewDevice.setValue(false);
    }

    public boolean apiSupportBluetooth() {
        return Utils.verifyMinApiVersion(Build.VERSION_CODES.P);
    }

    /**
     * Stored devices come first, and the controller's current device is appended only when its MAC
     * and name are both non-empty and the storage lacks that MAC. For example, if storage holds A
     * and B and the controller reports C with a name, the result is A, B, C; if it reports A, the
     * result stays A, B.
     */
    public List<BluetoothDiscoveredDevice> getPreviousConnectedDevices() {
        DeviceStorage deviceStorage = getControllerInfoUseCase.getBluetoothDevicesStorage();

        List<BluetoothDiscoveredDevice> result = new ArrayList<>();
        if (deviceStorage != null) {
            result.addAll(deviceStorage.getDevicesList());
        }

        String currentDeviceMac = getControllerInfoUseCase.getMacAddress();
        String currentDeviceName = getControllerInfoUseCase.getFriendlyName();
        if (!TextUtils.isEmpty(currentDeviceMac)
                && !TextUtils.isEmpty(currentDeviceName)
                && (deviceStorage == null || !deviceStorage.hasDevice(currentDeviceMac))) {
            result.add(new BluetoothDiscoveredDevice(currentDeviceMac, currentDeviceName));
        }

        return result;
    }

    public boolean isBluetoothEnabled() {
        return getControllerInfoUseCase.isBluetoothEnabled();
    }

    public boolean isBluetoothSupported() {
        return getControllerInfoUseCase.isBluetoothSupported();
    }

    public boolean isBluetoothConnected() {
        // getValue is null until the connection state has a value, and Boolean.TRUE.equals turns
        // that into false instead of failing on unboxing.
        Boolean isConnected = connectBluetoothControllerUseCase.isConnected().getValue();
        return Boolean.TRUE.equals(isConnected);
    }

    public void disconnectBluetooth() {
        connectBluetoothControllerUseCase.disconnectBluetooth();
    }

    public void connect(BluetoothDiscoveredDevice bluetoothDiscoveredDevice) {
        connectBluetoothControllerUseCase.connect(bluetoothDiscoveredDevice);
    }

    public String getTargetDeviceName() {
        return connectBluetoothControllerUseCase.getTargetDeviceName();
    }

    public void initBluetooth() {
        connectBluetoothControllerUseCase.initBluetooth();
    }

    public boolean isBluetoothConnecting() {
        return connectBluetoothControllerUseCase.isBluetoothConnecting();
    }

    /**
     * Like getPreviousConnectedDevices, this tolerates missing device storage; then nothing is
     * removed.
     */
    public void removeBluetoothDevice(String mac) {
        DeviceStorage deviceStorage = getControllerInfoUseCase.getBluetoothDevicesStorage();
        if (deviceStorage != null) {
            deviceStorage.removeDevice(mac);
        }
    }

    public LiveData<BluetoothClientConnectionState> getBluetoothConnectionState() {
        return connectBluetoothControllerUseCase.getBluetoothConnectionState();
    }

    public List<BluetoothDiscoveredDevice> getDiscoveredDevices() {
        return bluetoothDiscoveryProvider.getDevices();
    }

    public MediatorLiveData<Boolean> getIsBluetoothScanning() {
        return isBluetoothScanning;
    }

    public void startBluetoothDiscovery() {

        // A running scan is stopped first, so startDiscovery is not issued while this view model
        // sees a scan active.
        if (Boolean.TRUE.equals(isBluetoothScanning.getValue())) {
            bluetoothDiscoveryProvider.stopDiscovery();
        }

        bluetoothDiscoveryProvider.startDiscovery();
    }

    public void stopBluetoothDiscovery() {
        bluetoothDiscoveryProvider.stopDiscovery();
    }

    /**
     * Stops discovery and unregisters the provider's receiver when the view model is destroyed, so
     * neither outlives the screen.
     */
    @Override
    protected void onCleared() {
        Log.d(TAG, "view model is clearing");
        stopBluetoothDiscovery();
        // The provider itself is passed, so it is the broadcast receiver; Android requires it to
        // be registered on that same context at this point.
        bluetoothDiscoveryProvider.context.unregisterReceiver(bluetoothDiscoveryProvider);
    }

    public MutableLiveData<Boolean> getIsDialogPermissionGranted() {
        return isDialogPermissionGranted;
    }

    public void changeIsDialogPermissionGranted(boolean isGranted) {
        // setValue, so this must be called on the main thread.
        isDialogPermissionGranted.setValue(isGranted);
    }

}
