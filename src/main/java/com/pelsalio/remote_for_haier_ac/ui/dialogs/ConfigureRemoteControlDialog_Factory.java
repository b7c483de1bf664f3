/*
 * Builds ConfigureRemoteControlDialog instances for injection. get calls the no-argument
 * constructor, then sets sharedPrefHelper through the members injector with a value from the
 * provider. create only wraps a provider, and newInstance skips field injection, so a dialog
 * obtained through it alone has a null sharedPrefHelper.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigureRemoteControlDialog_Factory implements Factory<ConfigureRemoteControlDialog> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public ConfigureRemoteControlDialog_Factory(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public ConfigureRemoteControlDialog get() {
    ConfigureRemoteControlDialog instance = newInstance();
    // The provider is asked once per instance, so each dialog gets whatever the provider returns
    // at that moment.
    ConfigureRemoteControlDialog_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    return instance;
  }

  public static ConfigureRemoteControlDialog_Factory create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new ConfigureRemoteControlDialog_Factory(sharedPrefHelperProvider);
  }

  public static ConfigureRemoteControlDialog newInstance() {
    return new ConfigureRemoteControlDialog();
  }
}
