/*
 * Dagger members injector that sets the public sharedPrefHelper field on an already constructed
 * RedirectDialogToSearchDevice. injectMembers takes a value from the stored provider and passes it
 * to the static injectSharedPrefHelper. The factory also calls that static setter directly.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedirectDialogToSearchDevice_MembersInjector implements MembersInjector<RedirectDialogToSearchDevice> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public RedirectDialogToSearchDevice_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<RedirectDialogToSearchDevice> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new RedirectDialogToSearchDevice_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(RedirectDialogToSearchDevice instance) {
    // Calls provider.get() for each injection, so whether dialogs share one helper depends on how
    // the provider's binding is scoped.
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  // The annotation names the fully qualified target field. The assignment writes that field
  // directly and replaces any value already there.
  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.dialogs.RedirectDialogToSearchDevice.sharedPrefHelper")
  public static void injectSharedPrefHelper(RedirectDialogToSearchDevice instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
