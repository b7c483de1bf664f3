/*
 * Fills the injectable sharedPrefHelper field of an existing ConfigureRemoteControlDialog.
 * injectMembers takes a value from the stored provider and hands it to the static
 * injectSharedPrefHelper, which the dialog's factory also calls directly after construction.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigureRemoteControlDialog_MembersInjector implements MembersInjector<ConfigureRemoteControlDialog> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public ConfigureRemoteControlDialog_MembersInjector(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<ConfigureRemoteControlDialog> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new ConfigureRemoteControlDialog_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(ConfigureRemoteControlDialog instance) {
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  public static void injectSharedPrefHelper(ConfigureRemoteControlDialog instance,
      SharedPrefHelper sharedPrefHelper) {
    // A plain field assignment, which needs the field to be public; it overwrites any value
    // already there.
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
