/*
 * Supplies the ShowsLauncherFragmentViewModel key string to Dagger through KeyModule.provide,
 * which is wrapped in a check that fails on null.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowsLauncherFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShowsLauncherFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every create call returns one shared instance, built on first
    // use by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShowsLauncherFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShowsLauncherFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowsLauncherFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
