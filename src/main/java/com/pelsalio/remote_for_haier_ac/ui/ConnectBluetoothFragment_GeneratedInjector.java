/*
 * Declares one method that injects dependencies into a ConnectBluetoothFragment.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface ConnectBluetoothFragment_GeneratedInjector {
  void injectConnectBluetoothFragment(ConnectBluetoothFragment connectBluetoothFragment);
}
