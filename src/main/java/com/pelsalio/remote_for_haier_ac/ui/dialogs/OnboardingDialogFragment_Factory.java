/*
 * Dagger factory that builds OnboardingDialogFragment through its empty injectable constructor. It
 * has no dependencies, so one shared factory instance serves every request.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingDialogFragment_Factory implements Factory<OnboardingDialogFragment> {
  @Override
  public OnboardingDialogFragment get() {
    return newInstance();
  }

  public static OnboardingDialogFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingDialogFragment newInstance() {
    return new OnboardingDialogFragment();
  }

  // The holder class is initialized only when create() first reads INSTANCE, which makes the
  // singleton lazy.
  private static final class InstanceHolder {
    private static final OnboardingDialogFragment_Factory INSTANCE = new OnboardingDialogFragment_Factory();
  }
}
