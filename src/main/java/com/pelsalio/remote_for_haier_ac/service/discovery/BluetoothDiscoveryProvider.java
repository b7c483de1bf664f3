/*
 * Runs classic Bluetooth discovery and collects the devices found into a deduplicated list, which
 * the UI reads through getDevices, notified by an UpdateListener call on each addition and by
 * isScanning LiveData. The constructor registers this object for found, started and finished
 * broadcasts, so results arrive through onReceive after startDiscovery asks the adapter to scan.
 * startDiscovery clears the list first, so each scan starts empty. Start and stop require
 * BLUETOOTH_SCAN, and recording a device requires BLUETOOTH_CONNECT; without them the calls return
 * quietly.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BluetoothDiscoveryProvider extends BroadcastReceiver {
    private static final String TAG = BluetoothDiscoveryProvider.class.getSimpleName();

    public final Context context;
    /**
     * Null when the device has no Bluetooth adapter; start and stop then do nothing beyond their
     * permission checks.
     */
    private final BluetoothAdapter adapter;
    /**
     * Duplicates are found with contains, so they depend on BluetoothDiscoveredDevice's equals.
     */
    private final List<BluetoothDiscoveredDevice> devices = new ArrayList<>();
    /**
     * Starts false. postValue is used, so it may be written from any thread.
     */
    private final MutableLiveData<Boolean> isScanning = new MutableLiveData<>(false);

    private UpdateListener updateListener;

    @Inject
    public BluetoothDiscoveryProvider(Context context) {
        this.context = context;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registration happens during construction, so broadcasts reach onReceive even before
        // startDiscovery is called.
        context.registerReceiver(this, intentFilter);
    }

    public void startDiscovery() {
        // The list is cleared before the permission check, so a call refused for lack of
        // permission still empties it.
        this.devices.clear();
        if (context == null || !Utils.checkPermission(context, Manifest.permission.BLUETOOTH_SCAN)) {
            // user didn't give permissions
            Log.d(TAG, "user didn't give permissions. probably won't get to this point.");
            return;
        }
        if (adapter != null) {
            adapter.startDiscovery();
        }
    }

    public void stopDiscovery() {
        if (context == null || !Utils.checkPermission(context, Manifest.permission.BLUETOOTH_SCAN)) {
            // user didn't give permissions
            Log.d(TAG, "user didn't give permissions. probably won't get to this point.");
            return;
        }
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            handleDiscoveredDevice(bluetoothDevice);
            // A found event also marks scanning as true.
            this.isScanning.postValue(true);
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) || BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            // A started broadcast posts true, and a finished broadcast posts false.
            this.isScanning.postValue(BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action));
        }
    }

    private void handleDiscoveredDevice(BluetoothDevice bluetoothDevice) {
        if (this.context == null || !Utils.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            // user didn't give permissions
            return;
        }
        String name = bluetoothDevice.getName();
        // A null or empty name is stored as "Unknown".
        if (name == null || "".equals(name)) {
            name = "Unknown";
        }

        BluetoothDiscoveredDevice discoveredDevice = new BluetoothDiscoveredDevice(bluetoothDevice.getAddress(), name, true);
        // The listener is called only for new entries; a repeat broadcast for a device already
        // listed changes nothing.
        if (!this.devices.contains(discoveredDevice)) {
            this.devices.add(discoveredDevice);
            if (this.updateListener != null) {
                this.updateListener.update();
            }
        }
    }

    /**
     * Returns the list itself. This class clears and appends to it, so callers see those changes.
     */
    public List<BluetoothDiscoveredDevice> getDevices() {
        return devices;
    }

    public MutableLiveData<Boolean> isScanning() {
        return isScanning;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateListener {
        void update();
    }
}
