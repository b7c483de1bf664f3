/*
 * Fills the @Inject field of an already constructed SubFragmentTouchJoystick from a
 * SharedPrefHelper provider. injectMembers takes one value per call and hands it to the static
 * setter, which the factory also uses.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.touch;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubFragmentTouchJoystick_MembersInjector implements MembersInjector<SubFragmentTouchJoystick> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SubFragmentTouchJoystick_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<SubFragmentTouchJoystick> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new SubFragmentTouchJoystick_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(SubFragmentTouchJoystick instance) {
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  public static void injectSharedPrefHelper(SubFragmentTouchJoystick instance,
      SharedPrefHelper sharedPrefHelper) {
    // Writes the field directly, so sharedPrefHelper must stay visible to this class and not
    // become private.
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
