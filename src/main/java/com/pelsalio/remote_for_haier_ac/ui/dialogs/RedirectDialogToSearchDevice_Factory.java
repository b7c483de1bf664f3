/*
 * Dagger factory that builds RedirectDialogToSearchDevice and fills its injected SharedPrefHelper
 * field. get() calls the empty constructor through newInstance(), then passes the provider's
 * current value to the members injector's static setter. Each call therefore returns a new dialog
 * with the field already set.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedirectDialogToSearchDevice_Factory implements Factory<RedirectDialogToSearchDevice> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public RedirectDialogToSearchDevice_Factory(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public RedirectDialogToSearchDevice get() {
    RedirectDialogToSearchDevice instance = newInstance();
    // The dependency is a public field, not a constructor parameter, so it is set after
    // construction.
    RedirectDialogToSearchDevice_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    return instance;
  }

  public static RedirectDialogToSearchDevice_Factory create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new RedirectDialogToSearchDevice_Factory(sharedPrefHelperProvider);
  }

  // newInstance alone skips field injection and leaves sharedPrefHelper null.
  public static RedirectDialogToSearchDevice newInstance() {
    return new RedirectDialogToSearchDevice();
  }
}
