/*
 * Dagger factory for BluetoothClient: get() asks the Context provider for a Context on each call
 * and hands it to the constructor through newInstance, so every get() returns a new client; create
 * only wraps the provider.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothClient_Factory implements Factory<BluetoothClient> {
  private final Provider<Context> contextProvider;

  public BluetoothClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothClient get() {
    return newInstance(contextProvider.get());
  }

  public static BluetoothClient_Factory create(Provider<Context> contextProvider) {
    return new BluetoothClient_Factory(contextProvider);
  }

  public static BluetoothClient newInstance(Context context) {
    return new BluetoothClient(context);
  }
}
