/*
 * Supplies the view model's key string: get() and provide() both return KeyModule.provide() after
 * a non-null check, and create hands out one shared factory.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectBluetoothFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConnectBluetoothFragmentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConnectBluetoothFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when INSTANCE is first used, so the JVM creates the
   * shared factory lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final ConnectBluetoothFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectBluetoothFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
