/*
 * Supplies the view model's key string as a Dagger factory. get() and provide() both return
 * KeyModule.provide() after a non-null check. create() always returns one shared instance, which
 * is held in a nested class and created on the first call.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceControlFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceControlFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check fails with an exception if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(DeviceControlFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceControlFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceControlFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
