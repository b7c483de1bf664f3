/*
 * Builds AppsFragment instances: it calls the empty constructor first, then sets both injected
 * fields through the members injector's static helpers. Each get() call asks both providers for a
 * value, so any scoping of those values is decided by the providers. create only wraps the two
 * providers.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.ui.adapters.AppsFragmentRecyclerAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFragment_Factory implements Factory<AppsFragment> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<AppsFragmentRecyclerAdapter> appsAdapterProvider;

  public AppsFragment_Factory(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<AppsFragmentRecyclerAdapter> appsAdapterProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.appsAdapterProvider = appsAdapterProvider;
  }

  @Override
  public AppsFragment get() {
    // The instance must exist before its fields can be assigned, so construction comes first.
    AppsFragment instance = newInstance();
    AppsFragment_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    AppsFragment_MembersInjector.injectAppsAdapter(instance, appsAdapterProvider.get());
    return instance;
  }

  public static AppsFragment_Factory create(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<AppsFragmentRecyclerAdapter> appsAdapterProvider) {
    return new AppsFragment_Factory(sharedPrefHelperProvider, appsAdapterProvider);
  }

  public static AppsFragment newInstance() {
    return new AppsFragment();
  }
}
