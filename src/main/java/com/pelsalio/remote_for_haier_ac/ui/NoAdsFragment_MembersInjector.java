/*
 * Fills NoAdsFragment's two injected fields from providers. The constructor, or create, stores the
 * providers. injectMembers then asks each provider for a value and writes it through the static
 * per-field setters, the shared-preference helper first and then the billing source.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.BillingDataSource;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NoAdsFragment_MembersInjector implements MembersInjector<NoAdsFragment> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<BillingDataSource> billingDataSourceProvider;

  public NoAdsFragment_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<BillingDataSource> billingDataSourceProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.billingDataSourceProvider = billingDataSourceProvider;
  }

  public static MembersInjector<NoAdsFragment> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<BillingDataSource> billingDataSourceProvider) {
    return new NoAdsFragment_MembersInjector(sharedPrefHelperProvider, billingDataSourceProvider);
  }

  @Override
  public void injectMembers(NoAdsFragment instance) {
    // get() is called on every injection, so whether fragments share one instance depends on each
    // provider's scope, not on this class.
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    injectBillingDataSource(instance, billingDataSourceProvider.get());
  }

  /**
   * The static setter assigns the public field directly and can be called with any value, without
   * a provider. The annotation names the field it targets.
   */
  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.NoAdsFragment.sharedPrefHelper")
  public static void injectSharedPrefHelper(NoAdsFragment instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.NoAdsFragment.billingDataSource")
  public static void injectBillingDataSource(NoAdsFragment instance,
      BillingDataSource billingDataSource) {
    instance.billingDataSource = billingDataSource;
  }
}
