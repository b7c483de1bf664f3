/*
 * Builds SubFragmentTouchJoystick for dependency injection: get constructs it with the empty
 * constructor, then sets sharedPrefHelper through the members injector's static setter.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.touch;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubFragmentTouchJoystick_Factory implements Factory<SubFragmentTouchJoystick> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SubFragmentTouchJoystick_Factory(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public SubFragmentTouchJoystick get() {
    SubFragmentTouchJoystick instance = newInstance();
    // A fresh value is requested from the provider on each get call, before the instance is
    // returned.
    SubFragmentTouchJoystick_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    return instance;
  }

  public static SubFragmentTouchJoystick_Factory create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new SubFragmentTouchJoystick_Factory(sharedPrefHelperProvider);
  }

  /**
   * Returns an instance with no fields set.
   */
  public static SubFragmentTouchJoystick newInstance() {
    return new SubFragmentTouchJoystick();
  }
}
