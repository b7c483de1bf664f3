/*
 * Exposes the ConnectableFragmentViewModel key string from KeyModule as a Dagger Factory, through
 * one shared stateless instance.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectableFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConnectableFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; here provide returns a string
    // literal.
    return Preconditions.checkNotNullFromProvides(ConnectableFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on first access, so INSTANCE is created when create is
   * first called.
   */
  private static final class InstanceHolder {
    private static final ConnectableFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectableFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
