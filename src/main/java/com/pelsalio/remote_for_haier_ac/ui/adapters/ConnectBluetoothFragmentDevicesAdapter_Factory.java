/*
 * Supplies ConnectBluetoothFragmentDevicesAdapter instances for Dagger. create hands out one
 * shared factory kept in a nested holder class that is initialised on first use. Each get call
 * returns a fresh adapter from newInstance, because the adapter needs no injected fields.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import dagger.internal.Factory;

public final class ConnectBluetoothFragmentDevicesAdapter_Factory implements Factory<ConnectBluetoothFragmentDevicesAdapter> {
  @Override
  public ConnectBluetoothFragmentDevicesAdapter get() {
    return newInstance();
  }

  public static ConnectBluetoothFragmentDevicesAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectBluetoothFragmentDevicesAdapter newInstance() {
    return new ConnectBluetoothFragmentDevicesAdapter();
  }

  private static final class InstanceHolder {
    private static final ConnectBluetoothFragmentDevicesAdapter_Factory INSTANCE = new ConnectBluetoothFragmentDevicesAdapter_Factory();
  }
}
