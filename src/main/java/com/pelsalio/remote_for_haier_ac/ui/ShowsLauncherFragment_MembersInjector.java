/*
 * Fills a ShowsLauncherFragment's injected fields from providers. Each injectMembers call takes
 * one value from every provider: first four fields of the base class are filled through
 * ConnectableFragment_MembersInjector, then this class's own three. Two providers have type
 * AdmobCustomService. The first fills the base class's field and admobCustomServiceProvider2 fills
 * this class's field of the same name, so whether both fields hold one object depends on how that
 * binding is scoped. create is a static factory that passes its arguments to the constructor
 * unchanged.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogConnectionProgress;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.OnboardingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowsLauncherFragment_MembersInjector implements MembersInjector<ShowsLauncherFragment> {
  // Feeds the base class's AdmobCustomService field; admobCustomServiceProvider2 feeds the field
  // declared in ShowsLauncherFragment.
  private final Provider<AdmobCustomService> admobCustomServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider;

  private final Provider<OnboardingDialogFragment> onboardingDialogFragmentProvider;

  private final Provider<DialogConnectionProgress> connectionProgressDialogProvider;

  private final Provider<AdmobCustomService> admobCustomServiceProvider2;

  // Callers must pass the providers in this order. The two AdmobCustomService providers share a
  // type, so swapping them would still compile.
  public ShowsLauncherFragment_MembersInjector(Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<Context> contextProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider,
      Provider<OnboardingDialogFragment> onboardingDialogFragmentProvider,
      Provider<DialogConnectionProgress> connectionProgressDialogProvider,
      Provider<AdmobCustomService> admobCustomServiceProvider2) {
    this.admobCustomServiceProvider = admobCustomServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.firebaseCustomRemoteConfigProvider = firebaseCustomRemoteConfigProvider;
    this.onboardingDialogFragmentProvider = onboardingDialogFragmentProvider;
    this.connectionProgressDialogProvider = connectionProgressDialogProvider;
    this.admobCustomServiceProvider2 = admobCustomServiceProvider2;
  }

  public static MembersInjector<ShowsLauncherFragment> create(
      Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<Context> contextProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider,
      Provider<OnboardingDialogFragment> onboardingDialogFragmentProvider,
      Provider<DialogConnectionProgress> connectionProgressDialogProvider,
      Provider<AdmobCustomService> admobCustomServiceProvider2) {
    return new ShowsLauncherFragment_MembersInjector(admobCustomServiceProvider, contextProvider, sharedPrefHelperProvider, firebaseCustomRemoteConfigProvider, onboardingDialogFragmentProvider, connectionProgressDialogProvider, admobCustomServiceProvider2);
  }

  // Base-class fields are set before the subclass fields, and get() is called once on each
  // provider per injection, so an unscoped binding gives each fragment instance a fresh object.
  @Override
  public void injectMembers(ShowsLauncherFragment instance) {
    ConnectableFragment_MembersInjector.injectAdmobCustomService(instance, admobCustomServiceProvider.get());
    ConnectableFragment_MembersInjector.injectContext(instance, contextProvider.get());
    ConnectableFragment_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    ConnectableFragment_MembersInjector.injectFirebaseCustomRemoteConfig(instance, firebaseCustomRemoteConfigProvider.get());
    injectOnboardingDialogFragment(instance, onboardingDialogFragmentProvider.get());
    injectConnectionProgressDialog(instance, connectionProgressDialogProvider.get());
    injectAdmobCustomService(instance, admobCustomServiceProvider2.get());
  }

  // The setters are public static, so they can be called without an injector instance, the way the
  // base-class setters are called in injectMembers.
  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.ShowsLauncherFragment.onboardingDialogFragment")
  public static void injectOnboardingDialogFragment(ShowsLauncherFragment instance,
      OnboardingDialogFragment onboardingDialogFragment) {
    instance.onboardingDialogFragment = onboardingDialogFragment;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.ShowsLauncherFragment.connectionProgressDialog")
  public static void injectConnectionProgressDialog(ShowsLauncherFragment instance,
      DialogConnectionProgress connectionProgressDialog) {
    instance.connectionProgressDialog = connectionProgressDialog;
  }

  // Assigns only ShowsLauncherFragment's own field, not the base-class one filled through
  // ConnectableFragment_MembersInjector.
  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.ShowsLauncherFragment.admobCustomService")
  public static void injectAdmobCustomService(ShowsLauncherFragment instance,
      AdmobCustomService admobCustomService) {
    instance.admobCustomService = admobCustomService;
  }
}
