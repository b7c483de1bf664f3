/*
 * Builds a DiscoveryListener for Dagger, giving it the device-list adapter taken from the injected
 * provider.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import com.pelsalio.remote_for_haier_ac.ui.adapters.ConnectFragmentDeviceListAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryListener_Factory implements Factory<DiscoveryListener> {
  private final Provider<ConnectFragmentDeviceListAdapter> discoveredDeviceAdapterProvider;

  public DiscoveryListener_Factory(
      Provider<ConnectFragmentDeviceListAdapter> discoveredDeviceAdapterProvider) {
    this.discoveredDeviceAdapterProvider = discoveredDeviceAdapterProvider;
  }

  @Override
  public DiscoveryListener get() {
    // Asks the provider for an adapter on each call and builds a fresh listener around it, so this
    // factory keeps no listener instance of its own.
    return newInstance(discoveredDeviceAdapterProvider.get());
  }

  public static DiscoveryListener_Factory create(
      Provider<ConnectFragmentDeviceListAdapter> discoveredDeviceAdapterProvider) {
    return new DiscoveryListener_Factory(discoveredDeviceAdapterProvider);
  }

  /**
   * Shared by get() and by callers that already hold an adapter.
   */
  public static DiscoveryListener newInstance(
      ConnectFragmentDeviceListAdapter discoveredDeviceAdapter) {
    return new DiscoveryListener(discoveredDeviceAdapter);
  }
}
