/*
 * Phases that BluetoothClient publishes through its connection-state LiveData.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client;

public enum BluetoothClientConnectionState {
    CONNECTING, CONNECTED, FAILED, NOT_SET, REINITIALIZE, DISCONNECTED, BONDED
}
