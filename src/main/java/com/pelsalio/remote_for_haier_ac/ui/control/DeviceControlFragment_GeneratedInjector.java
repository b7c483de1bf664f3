/*
 * Declares one method that injects dependencies into a given DeviceControlFragment.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

public interface DeviceControlFragment_GeneratedInjector {
  void injectDeviceControlFragment(DeviceControlFragment deviceControlFragment);
}
