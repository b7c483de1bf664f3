/*
 * Callback that reports a change in connection state as a boolean.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

public interface IConnectionListener {
    void onConnectionChange(boolean isConnected);
}
