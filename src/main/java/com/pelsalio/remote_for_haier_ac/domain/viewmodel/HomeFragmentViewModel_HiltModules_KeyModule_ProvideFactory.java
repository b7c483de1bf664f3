/*
 * Supplies the fixed string key from HomeFragmentViewModel_HiltModules.KeyModule.provide() to
 * Dagger through one shared factory instance, and both get() and the static provide() reject a
 * null result through checkNotNullFromProvides.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class is loaded on first use, so the single instance is created lazily the
   * first time create() reads it.
   */
  private static final class InstanceHolder {
    private static final HomeFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
