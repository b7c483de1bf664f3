/*
 * Supplies OnboardingFragmentAdapter instances for Dagger. create returns a single shared factory
 * held in a nested holder class, and each get call constructs a new adapter with the no-argument
 * constructor through newInstance.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import dagger.internal.Factory;

public final class OnboardingFragmentAdapter_Factory implements Factory<OnboardingFragmentAdapter> {
  @Override
  public OnboardingFragmentAdapter get() {
    return newInstance();
  }

  public static OnboardingFragmentAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingFragmentAdapter newInstance() {
    return new OnboardingFragmentAdapter();
  }

  private static final class InstanceHolder {
    private static final OnboardingFragmentAdapter_Factory INSTANCE = new OnboardingFragmentAdapter_Factory();
  }
}
