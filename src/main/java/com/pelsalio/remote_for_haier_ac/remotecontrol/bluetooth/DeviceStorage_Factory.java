/*
 * Supplies DeviceStorage for Dagger's Factory interface. Each get call builds a new instance,
 * which reloads the device list from shared preferences, so separate instances keep separate
 * in-memory lists.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStorage_Factory implements Factory<DeviceStorage> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public DeviceStorage_Factory(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public DeviceStorage get() {
    return newInstance(sharedPrefHelperProvider.get());
  }

  public static DeviceStorage_Factory create(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new DeviceStorage_Factory(sharedPrefHelperProvider);
  }

  public static DeviceStorage newInstance(SharedPrefHelper sharedPrefHelper) {
    return new DeviceStorage(sharedPrefHelper);
  }
}
