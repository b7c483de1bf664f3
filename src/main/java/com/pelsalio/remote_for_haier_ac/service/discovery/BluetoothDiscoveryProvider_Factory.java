/*
 * Supplies BluetoothDiscoveryProvider for Dagger. get() reads a Context from the provider and
 * passes it to newInstance, so each call builds a new provider, and each provider registers its
 * own broadcast receiver when constructed.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothDiscoveryProvider_Factory implements Factory<BluetoothDiscoveryProvider> {
  private final Provider<Context> contextProvider;

  public BluetoothDiscoveryProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothDiscoveryProvider get() {
    return newInstance(contextProvider.get());
  }

  public static BluetoothDiscoveryProvider_Factory create(Provider<Context> contextProvider) {
    return new BluetoothDiscoveryProvider_Factory(contextProvider);
  }

  public static BluetoothDiscoveryProvider newInstance(Context context) {
    return new BluetoothDiscoveryProvider(context);
  }
}
