/*
 * Fills SettingsFragment's injected Context and SharedPrefHelper. The providers are stored at
 * construction. injectMembers then fetches one value from each provider and assigns it through the
 * static setters, the context first.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SettingsFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Context> contextProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new SettingsFragment_MembersInjector(contextProvider, sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A value is fetched from each provider on every call, so instance sharing depends on each
    // provider's scope.
    injectContext(instance, contextProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  /**
   * The static setter writes the public field directly; the annotation names the field it targets.
   */
  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.SettingsFragment.context")
  public static void injectContext(SettingsFragment instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.SettingsFragment.sharedPrefHelper")
  public static void injectSharedPrefHelper(SettingsFragment instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
