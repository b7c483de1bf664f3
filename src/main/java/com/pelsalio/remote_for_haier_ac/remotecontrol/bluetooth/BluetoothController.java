/*
 * Sets up the phone as a Bluetooth HID device and tracks one connection state for the UI. The
 * constructor calls configure, which on API 28+ with granted permissions runs init: it takes the
 * default adapter and, when Bluetooth is on, asks for the HID_DEVICE profile proxy. The proxy
 * arrives later in onServiceConnected, which stores it and hands it, the adapter and the device
 * storage to BluetoothClient before registering. connect relays the client's connection-state
 * LiveData into controllerConnectionState, and each send method first calls isConnected, which
 * also pulls the controller state in line with the client's flag.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.BluetoothClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.BluetoothClientConnectionState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.HidDescriptor;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.ui.ConnectBluetoothFragment;

import javax.inject.Inject;

public class BluetoothController implements BluetoothProfile.ServiceListener {

    private static final String TAG = BluetoothController.class.getSimpleName();

    /**
     * Android P (API 28) is the first level with BluetoothHidDevice; the calls into the client and
     * the HID service here are gated on it.
     */
    public static final int MIN_API_SUPPORTED_BLE = Build.VERSION_CODES.P;

    /**
     * Preference key under which DeviceStorage keeps its JSON list of devices.
     */
    public static final String DEVICES_CONNECTED_KEY = "connectedDevices";
    private final Context context;
    private final DeviceStorage connectedDevicesStorage;

    // Bluetooth Service and Device
    private BluetoothAdapter adapter;
    /**
     * Null until onServiceConnected delivers the HID proxy; start then passes it to the client.
     */
    private BluetoothHidDevice service;

    // Report communicator
    private final BluetoothClient bluetoothClient;
    private final EventsService eventsService;

    /**
     * initialized turns true once init reaches an end state: no adapter, Bluetooth off, no profile
     * proxy, or the proxy connected in start. While the proxy request is pending it stays false
     * even though supported is already true.
     */
    private boolean initialized = false;
    private boolean enabled = false;
    private boolean supported = false;

    /**
     * A MediatorLiveData so that connect can attach the client's state LiveData as a source, while
     * changeControllerConnectionState also writes to it directly.
     */
    private final MediatorLiveData<BluetoothClientConnectionState> controllerConnectionState =
            new MediatorLiveData<>();

    @Inject
    public BluetoothController(Context context,
                               BluetoothClient bluetoothClient,
                               DeviceStorage connectedDevicesStorage,
                               EventsService eventsService) {
        this.context = context;
        this.bluetoothClient = bluetoothClient;
        this.connectedDevicesStorage = connectedDevicesStorage;
        this.eventsService = eventsService;
        // Observers get NOT_SET as the first value, before configure runs.
        changeControllerConnectionState(BluetoothClientConnectionState.NOT_SET);
        this.configure();
    }

    /**
     * Does nothing below API 28, and only logs when the permissions in
     * ConnectBluetoothFragment.PERMISSIONS are missing, leaving initialized false so it can be
     * called again once they are granted.
     */
    public void configure() {
        if (Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
            String[] permissions = ConnectBluetoothFragment.PERMISSIONS;
            if (!Utils.missingPermissions(permissions, this.context)) {
                init();
            } else {
                Log.w(TAG, "No permissions when trying to configure. it's ok...");
            }
        }
    }

    /**
     * All three flags are reset first, so re-running after a REINITIALIZE state starts clean;
     * enabled becomes true only when the adapter exists and is on.
     */
    private void init() {
        supported = false;
        enabled = false;
        initialized = false;
        adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter == null) {
            Log.i(TAG, "Bluetooth is not supported.");
            initialized = true;
            supported = false;
            return;
        }

        if (!adapter.isEnabled()) {
            Log.i(TAG, "Bluetooth is turned off.");
            enabled = false;
            initialized = true;
            return;
        }
        enabled = true;
        open();
    }

    /**
     * getProfileProxy only starts binding, and a true return means the request was accepted, so
     * supported is set here while initialized waits for onServiceConnected. Also reached from
     * onServiceDisconnected to request a fresh proxy.
     */
    private void open() {
        if (context == null) {
            initialized = true;
            supported = false;
            return;
        }
        if (!adapter.getProfileProxy(context, this, BluetoothProfile.HID_DEVICE)) {
            Log.i(TAG, "Bluetooth HID profile is not supported");
            initialized = true;
            supported = false;
            return;
        }
        supported = true;
    }

    /**
     * Marks initialization done, then hands the proxy, adapter and device storage to the client
     * and registers it, in that order.
     */
    private void start() {
        Log.i(TAG, "Opened HID Profile successfully");
        if (Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
            initialized = true;
            bluetoothClient.configure(service, adapter, connectedDevicesStorage);
            Log.d(TAG, "Registering with a HID Device!");
            bluetoothClient.register();
        }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Proxies for other profiles are ignored.
        if (profile != BluetoothProfile.HID_DEVICE) {
            return;
        }

        // BluetoothHidDevice only exists from API 28 on
        if (Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
            // The cast holds because the profile was checked as HID_DEVICE; the API guard keeps
            // the class reference away from older systems.
            service = (BluetoothHidDevice) proxy;
            start();
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (profile != BluetoothProfile.HID_DEVICE) {
            return;
        }
        // Requests the profile proxy again; initialized and supported keep their old values until
        // the new proxy connects or the request fails.
        Log.i(TAG, "Reconnecting to Service.");
        open();
    }

    public boolean isSupported() {
        return supported;
    }

    /**
     * Besides reporting, this syncs controllerConnectionState: a true client flag forces
     * CONNECTED, and anything else forces DISCONNECTED, overwriting states such as CONNECTING or
     * BONDED. Below API 28 a new LiveData holding false is returned on each call.
     */
    public LiveData<Boolean> isConnected() {
        boolean isConnected = false;
        if (Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
            isConnected = Boolean.TRUE.equals(bluetoothClient.isConnected().getValue());
        }
        // keep the controller state in line with the client's connection flag
        if (isConnected && !BluetoothClientConnectionState.CONNECTED.equals(getControllerConnectionState().getValue())) {
            changeControllerConnectionState(BluetoothClientConnectionState.CONNECTED);
        } else if (!isConnected && !BluetoothClientConnectionState.DISCONNECTED.equals(getControllerConnectionState().getValue())) {
            changeControllerConnectionState(BluetoothClientConnectionState.DISCONNECTED);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return bluetoothClient.isConnected();
        }
        return new MutableLiveData<>(false);
    }

    /**
     * Writes only when the state actually changes, so the "bluetooth connect" event is logged once
     * per transition into CONNECTED. LiveData.setValue must run on the main thread.
     */
    private void changeControllerConnectionState(BluetoothClientConnectionState bluetoothClientConnectionState) {
        if (!bluetoothClientConnectionState.equals(controllerConnectionState.getValue())) {
            controllerConnectionState.setValue(bluetoothClientConnectionState);
            if (bluetoothClientConnectionState.equals(BluetoothClientConnectionState.CONNECTED)) {
                eventsService.saveLogEvent("bluetooth connect", "connected", true);
            }
        }
    }

    /**
     * The short-circuit order keeps bluetoothClient.isConnecting from being called before init has
     * finished or below API 28.
     */
    public boolean isConnecting() {
        return initialized && supported && Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE) && bluetoothClient != null && bluetoothClient.isConnecting();
    }

    /**
     * Checks the adapter's live state as well as the flag, so turning Bluetooth off after init
     * makes this false.
     */
    public boolean isEnabled() {
        return this.enabled
                && adapter != null
                && adapter.isEnabled();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public DeviceStorage getConnectedDevicesStorage() {
        return connectedDevicesStorage;
    }

    /**
     * A device the system has already bonded, but which is not in connectedDevicesStorage, is
     * reported as BONDED and no connection is attempted; otherwise the client connects.
     */
    public void connect(BluetoothDiscoveredDevice destDevice) {
        if (bluetoothClient != null && Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
            changeControllerConnectionState(BluetoothClientConnectionState.CONNECTING);
            String deviceAddress = destDevice.getAddress();
            if (isBonded(deviceAddress) && !connectedDevicesStorage.hasDevice(deviceAddress)) {
                Log.w(TAG, "Device is bonded.");
                eventsService.saveLogEvent("bluetooth connect", "device bonded", false);
                changeControllerConnectionState(BluetoothClientConnectionState.BONDED);
            } else {
                try {
                    bluetoothClient.connect(destDevice);
                } catch (IllegalArgumentException e) {
                    changeControllerConnectionState(BluetoothClientConnectionState.FAILED);
                    eventsService.saveLogEvent("bluetooth connect", e.getMessage(), false);
                }
                // Removing the source first lets repeated connect calls reattach it without
                // MediatorLiveData.addSource throwing for a source already added with a different
                // observer.
                controllerConnectionState.removeSource(bluetoothClient.getConnectionState());
                controllerConnectionState.addSource(bluetoothClient.getConnectionState(), state -> {
                    // REINITIALIZE re-runs init, which resets the flags and may request a new
                    // profile proxy, and then reports FAILED; every other state is relayed
                    // unchanged.
                    if (BluetoothClientConnectionState.REINITIALIZE.equals(state)) {
                        init();
                        changeControllerConnectionState(BluetoothClientConnectionState.FAILED);
                    } else {
                        changeControllerConnectionState(state);
                    }
                });
            }
        } else {
            // Reached when the client is null or the API level is below 28.
            Log.w(TAG, "device is null or api not valid.");
            changeControllerConnectionState(BluetoothClientConnectionState.FAILED);
        }
    }

    /**
     * Returns false without the BLUETOOTH_CONNECT permission; otherwise it scans the bonded
     * devices for an exact address match.
     */
    public boolean isBonded(String deviceAddress) {
        if (Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (device.getAddress().equals(deviceAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Falls back to "Unknown" below API 28 or when the client has no connected host.
     */
    public String getCurrentDeviceName() {
        if (Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
            BluetoothDiscoveredDevice device = bluetoothClient.getConnectedHostDevice();
            if (device != null) {
                return device.getName();
            }
        }
        return "Unknown";
    }

    public String getCurrentDeviceMac() {
        if (Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
            BluetoothDiscoveredDevice device = bluetoothClient.getConnectedHostDevice();
            if (device != null) {
                return device.getAddress();
            }
        }
        return "Unknown";
    }

    /**
     * The state becomes DISCONNECTED even when the client call was skipped.
     */
    public void disconnect() {
        if (Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE) && bluetoothClient != null) {
            bluetoothClient.disconnect();
        }
        Log.d(TAG, "Disconnecting bluetooth controller and client.");
        changeControllerConnectionState(BluetoothClientConnectionState.DISCONNECTED);
    }

    // Send a mouse report to the Host device.
    public boolean sendMouseEvent(int x, int y) {
        // isConnected() is also called for its side effect on controllerConnectionState.
        if (Boolean.TRUE.equals(this.isConnected().getValue())) {
            if (bluetoothClient != null && Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
                // Three-byte report with a zero first byte, then the low 8 bits of x and y. For
                // example, x = 300 gives 300 & 0xFF = 44, and x = -1 gives (char) 0xFFFF & 0xFF =
                // 0xFF, stored as byte -1.
                byte[] data = new byte[3];
                data[0] = (byte) 0;
                data[1] = (byte) ((char) x & 0xFF);
                data[2] = (byte) ((char) y & 0xFF);
                return bluetoothClient.sendReport(data, HidDescriptor.DescriptorType.ID_MOUSE);
            }
        }
        return false;
    }

    // Send a report of the given descriptor type to the Host device.
    public boolean sendBluetoothReport(int byte1, int byte2, HidDescriptor.DescriptorType descriptorType) {
        // Returns false when not connected, when the client is null or when the API is below 28;
        // otherwise it returns the client's result.
        if (Boolean.TRUE.equals(this.isConnected().getValue())) {
            if (bluetoothClient != null && Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
                return bluetoothClient.sendReport(byte1, byte2, descriptorType);
            }
        }
        return false;
    }

    public boolean sendBluetoothReport(byte[] dataBytes, HidDescriptor.DescriptorType descriptorType) {
        // Same checks as the int overload, with the caller's bytes passed through unchanged.
        if (Boolean.TRUE.equals(this.isConnected().getValue())) {
            if (bluetoothClient != null && Utils.verifyMinApiVersion(MIN_API_SUPPORTED_BLE)) {
                return bluetoothClient.sendReport(dataBytes, descriptorType);
            }
        }
        return false;
    }

    public LiveData<BluetoothClientConnectionState> getControllerConnectionState() {
        return controllerConnectionState;
    }
}
