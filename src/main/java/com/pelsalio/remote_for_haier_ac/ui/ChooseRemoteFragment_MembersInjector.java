/*
 * Fills the two @Inject fields of ChooseRemoteFragment from providers. create builds the injector
 * from one provider per dependency, and injectMembers calls get() on each provider and hands the
 * results to static setters that assign the fields directly. The static setters can also be called
 * on their own to set a single field.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ChooseRemoteFragmentRecyclerAdapter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChooseRemoteFragment_MembersInjector implements MembersInjector<ChooseRemoteFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call obtains its instances at
   * that moment, new or shared depending on how each type is bound.
   */
  private final Provider<AdmobCustomService> admobCustomServiceProvider;

  private final Provider<ChooseRemoteFragmentRecyclerAdapter> chooseRemoteFragmentRecyclerAdapterProvider;

  public ChooseRemoteFragment_MembersInjector(
      Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<ChooseRemoteFragmentRecyclerAdapter> chooseRemoteFragmentRecyclerAdapterProvider) {
    this.admobCustomServiceProvider = admobCustomServiceProvider;
    this.chooseRemoteFragmentRecyclerAdapterProvider = chooseRemoteFragmentRecyclerAdapterProvider;
  }

  public static MembersInjector<ChooseRemoteFragment> create(
      Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<ChooseRemoteFragmentRecyclerAdapter> chooseRemoteFragmentRecyclerAdapterProvider) {
    return new ChooseRemoteFragment_MembersInjector(admobCustomServiceProvider, chooseRemoteFragmentRecyclerAdapterProvider);
  }

  @Override
  public void injectMembers(ChooseRemoteFragment instance) {
    // The ad service is set before the adapter; both are set by the time this call returns.
    injectAdmobCustomService(instance, admobCustomServiceProvider.get());
    injectChooseRemoteFragmentRecyclerAdapter(instance, chooseRemoteFragmentRecyclerAdapterProvider.get());
  }

  /**
   * Records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.ChooseRemoteFragment.admobCustomService")
  public static void injectAdmobCustomService(ChooseRemoteFragment instance,
      AdmobCustomService admobCustomService) {
    // Plain field assignment, which needs the field to be visible outside ChooseRemoteFragment; a
    // private field could not be set this way.
    instance.admobCustomService = admobCustomService;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.ChooseRemoteFragment.chooseRemoteFragmentRecyclerAdapter")
  public static void injectChooseRemoteFragmentRecyclerAdapter(ChooseRemoteFragment instance,
      ChooseRemoteFragmentRecyclerAdapter chooseRemoteFragmentRecyclerAdapter) {
    instance.chooseRemoteFragmentRecyclerAdapter = chooseRemoteFragmentRecyclerAdapter;
  }
}
