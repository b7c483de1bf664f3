/*
 * Acts as a Bluetooth HID device: it registers a keyboard, consumer-control and mouse report
 * layout with the platform HID device service, connects to a chosen host and sends input reports
 * to it. configure must run first, because it supplies the service, the adapter and the callback
 * that register and connect rely on. Registration and connection finish asynchronously in that
 * callback, which updates the registered, connecting, device and host fields and publishes
 * progress through two LiveData values. register passes the main executor, so these updates run on
 * the main thread. Reports go out only while the connected LiveData holds true.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothReportHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.DeviceStorage;

import javax.inject.Inject;

public class BluetoothClient {

    private static final String TAG = BluetoothClient.class.getSimpleName();
    /**
     * These three strings fill the SDP record built by createSDP.
     */
    private static final String NAME = "BLE Remote Control";
    private static final String DESCRIPTION = "Remote Control with Mouse and Keyboard";
    private static final String PROVIDER = "Sample Vendor";

    private final Context context;
    private BluetoothAdapter adapter;
    private BluetoothHidDevice service;
    private BluetoothHidDevice.Callback hidDeviceCallback;
    /**
     * Set only by customOnAppStatusChanged from the registration callback, so calling register
     * does not set it by itself.
     */
    private boolean registered;
    /**
     * Host chosen by the latest connect call; disconnect and every send target it, and the
     * DISCONNECTED callback compares against it to tell a pending switch from a plain disconnect.
     */
    private BluetoothDevice device;
    /**
     * Starts at false rather than null, so the Boolean.FALSE check in connect matches before any
     * callback has run.
     */
    private final MutableLiveData<Boolean> connected = new MutableLiveData<>(false);
    /**
     * Starts with no value, so the first changeConnectionState call always publishes.
     */
    private final MutableLiveData<BluetoothClientConnectionState> connectionState = new MutableLiveData<>();
    /**
     * True from a connect call until a CONNECTED callback, a non-switching DISCONNECTED callback
     * or a disconnect() call.
     */
    private boolean connecting;
    private BluetoothDiscoveredDevice connectedHostDevice = null;

    @Inject
    public BluetoothClient(Context context) {
        this.context = context;
    }

    /**
     * Only stores references and builds the callback; nothing is registered until register or
     * connect runs. The callback keeps the DeviceStorage and writes to it on each connection to a
     * host not yet stored.
     */
    @SuppressLint("MissingPermission")
    public void configure(BluetoothHidDevice bluetoothHidDevice, BluetoothAdapter bluetoothAdapter, DeviceStorage connectedDevices) {
        this.service = bluetoothHidDevice;
        this.adapter = bluetoothAdapter;
        hidDeviceCallback = new BluetoothHidDevice.Callback() {
            @Override
            public void onAppStatusChanged(BluetoothDevice pluggedDevice, boolean registered) {
                customOnAppStatusChanged(registered);
            }

            @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
            @Override
            public void onConnectionStateChanged(BluetoothDevice device, int state) {
                switch (state) {
                    case BluetoothHidDevice.STATE_CONNECTED:
                        changeConnectionState(BluetoothClientConnectionState.CONNECTED);
                        connecting = false;
                        connected.setValue(true);
                        String deviceAddress = device.getAddress();
                        connectedHostDevice = new BluetoothDiscoveredDevice(deviceAddress, device.getName());
                        // Only a host not yet stored is added and saved with a timestamp; a stored
                        // host keeps its earlier last-connected value.
                        boolean isDeviceConnected = connectedDevices.hasDevice(deviceAddress);
                        if (!isDeviceConnected) {
                            connectedHostDevice.setLastConnected(System.currentTimeMillis());
                            connectedDevices.addDevice(connectedHostDevice);
                            connectedDevices.save();
                        }
                        Log.d(TAG, "HID Host connected.");
                        break;
                    case BluetoothHidDevice.STATE_DISCONNECTED:
                        if (connecting && BluetoothClient.this.device != null
                                && !BluetoothClient.this.device.equals(device)) {
                            // The previous host has gone; connect the host requested meanwhile.
                            connected.setValue(false);
                            service.connect(BluetoothClient.this.device);
                            Log.d(TAG, "HID Host disconnected, connecting requested host.");
                            break;
                        }
                        // Every other disconnect, including one started by disconnect(), ends in
                        // FAILED, which also clears connectedHostDevice.
                        changeConnectionState(BluetoothClientConnectionState.FAILED);
                        connecting = false;
                        // setValue applies the update at once, like the setValue used for CONNECTED.
                        connected.setValue(false);
                        Log.d(TAG, "HID Host disconnected.");
                        break;
                    default:
                        // Other states, such as connecting or disconnecting, go to the base
                        // callback and leave the fields unchanged.
                        super.onConnectionStateChanged(device, state);
                }
            }
        };
    }

    /**
     * Passes subclass byte 0x00 and the descriptor whose reports use ids 1, 2 and 3, the same ids
     * the send methods take from DescriptorType.
     */
    private BluetoothHidDeviceAppSdpSettings createSDP() {
        return new BluetoothHidDeviceAppSdpSettings(
                NAME,
                DESCRIPTION,
                PROVIDER,
                (byte) 0x00,
                HidDescriptor.DESCRIPTOR_DATA
        );
    }

    /**
     * Registers with null QoS settings and with callbacks on the main executor; the result arrives
     * later through onAppStatusChanged. Without the BLUETOOTH_CONNECT permission nothing is
     * requested and registered stays false.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void register() {
        if (!registered) {
            if (context != null && Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                service.registerApp(createSDP(), null, null, context.getMainExecutor(), hidDeviceCallback);
            }
        } else Log.d(TAG, "The Device is already registered!");
    }

    /**
     * Finishes a connect that was waiting on registration: once the app is registered, a pending
     * device is connected at once. An unregistration only clears the flag.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void customOnAppStatusChanged(boolean pluggedRegistered) {
        registered = pluggedRegistered;
        if (pluggedRegistered && connecting && service != null && device != null) {
            if (context != null && Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                service.connect(device);
            }
        }
        Log.d(TAG, "The hid device is now " + (pluggedRegistered ? "registered" : "NOT registered"));
    }

    /**
     * Publishes only real changes, so repeating the current state emits nothing; any state other
     * than CONNECTED drops the remembered host.
     */
    private void changeConnectionState(BluetoothClientConnectionState newState) {
        if (!newState.equals(connectionState.getValue())) {
            if (newState != BluetoothClientConnectionState.CONNECTED) {
                connectedHostDevice = null;
            }
            connectionState.setValue(newState);
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void connect(BluetoothDiscoveredDevice host) {
        // Published first so observers see the attempt even when the adapter check below ends it
        // with REINITIALIZE.
        changeConnectionState(BluetoothClientConnectionState.CONNECTING);
        if (adapter == null || !adapter.isEnabled()) {
            changeConnectionState(BluetoothClientConnectionState.REINITIALIZE);
            return;
        }
        // disconnect() clears connecting, so the checks below see no stale attempt. connected
        // turns false only in the disconnect callback, so a call made while a host is still
        // connected leaves the new host pending until that callback connects it.
        disconnect();
        // Example: host A is connected and connect(B) is called. disconnect() above asked the
        // service to drop A, but connected is still true, so B is only stored with connecting set;
        // the DISCONNECTED callback for A then sees that B differs and connects B.
        if (registered && Boolean.TRUE.equals(connected.getValue())) {
            device = adapter.getRemoteDevice(host.getAddress());
            connecting = true;
            changeConnectionState(BluetoothClientConnectionState.CONNECTING);
            return;
        }
        // With no host connected the connection starts at once; connecting is set even when the
        // permission check skips the call, so the state stays CONNECTING until a callback or a
        // disconnect.
        if (registered && Boolean.FALSE.equals(connected.getValue()) && !connecting) {
            device = adapter.getRemoteDevice(host.getAddress());
            if (context != null && Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                service.connect(device);
            }
            connecting = true;
            changeConnectionState(BluetoothClientConnectionState.CONNECTING);
        } else if (!registered) {
            // Registration is asynchronous, so the device is stored and connecting is set for
            // customOnAppStatusChanged to connect once the service reports the app as registered.
            register();
            device = adapter.getRemoteDevice(host.getAddress());
            connecting = true;
            changeConnectionState(BluetoothClientConnectionState.CONNECTING);
        } else {
            Log.e(TAG, "Cannot connect to host whilst connecting or being connected and must be registered");
            changeConnectionState(BluetoothClientConnectionState.FAILED);
        }
    }

    /**
     * Sends a disconnect only when registered, connected, not in an attempt and permitted; in
     * every case it publishes DISCONNECTED and clears connecting, leaving connected for the
     * callback to update.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public void disconnect() {
        Log.d(TAG, "Disconnecting bluetooth client.");
        if (registered && Boolean.TRUE.equals(connected.getValue()) && !connecting
                && context != null && Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            Log.d(TAG, "Disconnecting!");
            service.disconnect(device);
        } else {
            Log.d(TAG, "Cannot connect to host while connecting or not being connected.");
        }
        changeConnectionState(BluetoothClientConnectionState.DISCONNECTED);
        connecting = false;
    }

    /**
     * Sends a ready-made report under the given id; for the consumer-control id it follows with
     * sendKeyUp to release the control, which && skips if the first send fails.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public boolean sendReport(byte[] report, HidDescriptor.DescriptorType descriptorType) {
        if (service != null && Boolean.TRUE.equals(connected.getValue())) {
            if (context != null && Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                if (HidDescriptor.DescriptorType.ID_REMOTE_CONTROL.equals(descriptorType)) {
                    return service.sendReport(device, descriptorType.getValue(), report) && sendKeyUp(descriptorType);
                }
                return service.sendReport(device, descriptorType.getValue(), report);
            }
        }
        return false;
    }

    /**
     * Press and release are separate statements, so the release is still attempted when the press
     * fails; returns true only if both succeed.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public boolean sendReport(int modifier, int key, HidDescriptor.DescriptorType descriptorType) {
        boolean sendDown = sendKeyDown(modifier, key, descriptorType);
        boolean sendUp = sendKeyUp(descriptorType);
        return sendDown && sendUp;
    }

    /**
     * The report bytes come from BluetoothReportHelper.getReport for the given modifier, key and
     * report id; returns false while not connected or without permission.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public boolean sendKeyDown(int modifier, int key, HidDescriptor.DescriptorType descriptorType) {
        if (service != null && Boolean.TRUE.equals(connected.getValue())) {
            if (context != null && Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                return service.sendReport(device, descriptorType.getValue(), BluetoothReportHelper.getReport(modifier, key, descriptorType));
            }
        }
        return false;
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    public boolean sendKeyUp(HidDescriptor.DescriptorType descriptorType) {
        if (service != null && Boolean.TRUE.equals(connected.getValue())) {
            if (context != null && Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                return service.sendReport(device, descriptorType.getValue(), BluetoothReportHelper.getReport(0, 0, descriptorType));
            }
        }
        return false;
    }

    @Nullable
    public BluetoothDiscoveredDevice getConnectedHostDevice() {
        return connectedHostDevice;
    }

    public LiveData<Boolean> isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public LiveData<BluetoothClientConnectionState> getConnectionState() {
        return connectionState;
    }
}
