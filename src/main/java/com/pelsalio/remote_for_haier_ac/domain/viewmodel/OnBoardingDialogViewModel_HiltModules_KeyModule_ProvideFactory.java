/*
 * Supplies the fixed string key from OnBoardingDialogViewModel_HiltModules.KeyModule.provide() to
 * Dagger through one shared factory instance, and both get() and the static provide() reject a
 * null result through checkNotNullFromProvides.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnBoardingDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnBoardingDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class is loaded on first use, so the single instance is created lazily the
   * first time create() reads it.
   */
  private static final class InstanceHolder {
    private static final OnBoardingDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
