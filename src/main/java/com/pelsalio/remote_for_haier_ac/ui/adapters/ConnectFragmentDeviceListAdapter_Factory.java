/*
 * Supplies ConnectFragmentDeviceListAdapter instances for Dagger. create returns one shared
 * factory from a nested holder class initialised on first access, and get builds a new adapter
 * through newInstance on each call because nothing is injected into it.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import dagger.internal.Factory;

public final class ConnectFragmentDeviceListAdapter_Factory implements Factory<ConnectFragmentDeviceListAdapter> {
  @Override
  public ConnectFragmentDeviceListAdapter get() {
    return newInstance();
  }

  public static ConnectFragmentDeviceListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectFragmentDeviceListAdapter newInstance() {
    return new ConnectFragmentDeviceListAdapter();
  }

  private static final class InstanceHolder {
    private static final ConnectFragmentDeviceListAdapter_Factory INSTANCE = new ConnectFragmentDeviceListAdapter_Factory();
  }
}
