/*
 * Keeps the list of known Bluetooth devices in memory and mirrors it to shared preferences as JSON
 * under BluetoothController.DEVICES_CONNECTED_KEY. The constructor loads the list once. Add and
 * remove change it and then call save, which on API 24+ also reorders it by last-connected time,
 * newest first. Lookups by address scan the list and return the first match.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

import android.os.Build;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceStorage {

    private final String devicesKey;

    private final SharedPrefHelper sharedPrefHelper;
    private List<BluetoothDiscoveredDevice> devices;

    @Inject
    public DeviceStorage(
            SharedPrefHelper sharedPrefHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
        this.devicesKey = BluetoothController.DEVICES_CONNECTED_KEY;
        this.load();
    }

    private void load() {
        // A missing value defaults to "[]", which Gson turns into an empty ArrayList.
        String jsonDevices = sharedPrefHelper.getValue(this.devicesKey, "[]");
        Gson gson = new Gson();
        //noinspection UnstableApiUsage
        Type type = new TypeToken<ArrayList<BluetoothDiscoveredDevice>>() {
        }.getType();
        devices = gson.fromJson(jsonDevices, type);
    }

    public void save() {
        if(Utils.verifyMinApiVersion(Build.VERSION_CODES.N)) {
            // List.sort exists only from API 24, so older systems save in insertion order.
            // Example: times 5, -1, 9 become 9, 5, -1. The in-memory list is reordered too, so
            // positions read before a save can shift.
            devices.sort((o1, o2) -> -Long.compare(o1.getLastConnected(), o2.getLastConnected())); // descending sort
        }
        // convert back to json
        Gson gson = new Gson();
        String json = gson.toJson(this.devices);
        // save to prefs
        sharedPrefHelper.setValue(this.devicesKey,json);
    }

    /**
     * Returns the live list; direct changes to it are not persisted until save runs.
     */
    public List<BluetoothDiscoveredDevice> getDevicesList() {
        return this.devices;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public BluetoothDiscoveredDevice getDevice(int position) {
        return this.devices.get(position);
    }

    public BluetoothDiscoveredDevice getDevice(String address) {
        for(BluetoothDiscoveredDevice device : this.devices) {
            if(device.getAddress().equals(address)) {
                return device;
            }
        }
        return null; // not found
    }

    /**
     * Adds without checking for an existing address, so duplicates are possible.
     */
    public void addDevice(BluetoothDiscoveredDevice device) {
        this.devices.add(device);
        this.save();
    }

    public void removeDevice(int position) {
        BluetoothDiscoveredDevice device = this.getDevice(position);
        if(device != null) {
            this.removeDevice(device);
        }
    }

    public void removeDevice(String address) {
        BluetoothDiscoveredDevice device = this.getDevice(address);
        if(device != null) {
            this.removeDevice(device);
        }
    }

    public void removeDevice(BluetoothDiscoveredDevice device) {
        // List.remove uses equals, so the first device with the same address is removed.
        this.devices.remove(device);
        this.save();
    }

    public boolean hasDevice(String address) {
        return this.getDevice(address) != null;
    }
}
