/*
 * Holds a Bluetooth device's address and name, a last-connected time that starts at -1, and a
 * discovered flag. Equality and hashing use only the address, so list removal and lookups match
 * devices by address alone.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

public class BluetoothDiscoveredDevice {
    private final String address;
    private final String name;
    private long lastConnected;
    private final Boolean isDiscovered;

    public BluetoothDiscoveredDevice(String address, String name) {
        this.address = address;
        this.name = name;
        // -1 marks a device with no recorded connection; DeviceStorage sorts larger times first,
        // so such devices end up last.
        this.lastConnected = -1;
        this.isDiscovered = false;
    }

    public BluetoothDiscoveredDevice(String address, String name, Boolean isDiscovered) {
        this.address = address;
        this.name = name;
        this.lastConnected = -1;
        this.isDiscovered = isDiscovered;
    }

    public void setLastConnected(long time) {
        this.lastConnected = time;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public Boolean getDiscovered() {
        return isDiscovered;
    }

    public long getLastConnected() {
        return lastConnected;
    }

    @Override
    public boolean equals(Object o) {
        // address must be non-null here and in hashCode, or a NullPointerException follows.
        return o instanceof BluetoothDiscoveredDevice && address.equals(((BluetoothDiscoveredDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }
}
