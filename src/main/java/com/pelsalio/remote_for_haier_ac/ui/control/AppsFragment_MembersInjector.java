/*
 * Sets the two injected fields of an AppsFragment that already exists. injectMembers takes one
 * value from each provider and assigns it through a static helper, and the factory calls those
 * same helpers directly. The helpers can be called in either order, because each one sets a single
 * independent field.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.ui.adapters.AppsFragmentRecyclerAdapter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AppsFragment_MembersInjector implements MembersInjector<AppsFragment> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<AppsFragmentRecyclerAdapter> appsAdapterProvider;

  public AppsFragment_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<AppsFragmentRecyclerAdapter> appsAdapterProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.appsAdapterProvider = appsAdapterProvider;
  }

  public static MembersInjector<AppsFragment> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<AppsFragmentRecyclerAdapter> appsAdapterProvider) {
    return new AppsFragment_MembersInjector(sharedPrefHelperProvider, appsAdapterProvider);
  }

  @Override
  public void injectMembers(AppsFragment instance) {
    // Repeated calls fetch new values and overwrite whatever the fields held before.
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    injectAppsAdapter(instance, appsAdapterProvider.get());
  }

  /**
   * Records the full name of the field that this helper assigns.
   */
  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.AppsFragment.sharedPrefHelper")
  public static void injectSharedPrefHelper(AppsFragment instance,
      SharedPrefHelper sharedPrefHelper) {
    // Plain assignment with no null check. A null here fails only later, when onViewCreated calls
    // isFlagEnabled.
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.AppsFragment.appsAdapter")
  public static void injectAppsAdapter(AppsFragment instance,
      AppsFragmentRecyclerAdapter appsAdapter) {
    instance.appsAdapter = appsAdapter;
  }
}
