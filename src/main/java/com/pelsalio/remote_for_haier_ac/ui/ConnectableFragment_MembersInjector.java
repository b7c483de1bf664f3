/*
 * Dagger members injector that fills the four public @Inject fields of a ConnectableFragment from
 * the providers given at construction. create only wraps the constructor. injectMembers pulls one
 * value from each provider per call and hands it to the matching static setter.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectableFragment_MembersInjector implements MembersInjector<ConnectableFragment> {
  private final Provider<AdmobCustomService> admobCustomServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider;

  /**
   * Stores the providers without calling them; no value is fetched until injectMembers runs.
   */
  public ConnectableFragment_MembersInjector(Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<Context> contextProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider) {
    this.admobCustomServiceProvider = admobCustomServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.firebaseCustomRemoteConfigProvider = firebaseCustomRemoteConfigProvider;
  }

  public static MembersInjector<ConnectableFragment> create(
      Provider<AdmobCustomService> admobCustomServiceProvider, Provider<Context> contextProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider) {
    return new ConnectableFragment_MembersInjector(admobCustomServiceProvider, contextProvider, sharedPrefHelperProvider, firebaseCustomRemoteConfigProvider);
  }

  @Override
  public void injectMembers(ConnectableFragment instance) {
    // Each call asks every provider for a value again, so whether the fragment gets a shared or a
    // fresh instance depends on how each provider is bound.
    injectAdmobCustomService(instance, admobCustomServiceProvider.get());
    injectContext(instance, contextProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    injectFirebaseCustomRemoteConfig(instance, firebaseCustomRemoteConfigProvider.get());
  }

  /**
   * The static setters assign a field directly, so one dependency can be set without the others.
   */
  public static void injectAdmobCustomService(ConnectableFragment instance,
      AdmobCustomService admobCustomService) {
    instance.admobCustomService = admobCustomService;
  }

  public static void injectContext(ConnectableFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPrefHelper(ConnectableFragment instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  public static void injectFirebaseCustomRemoteConfig(ConnectableFragment instance,
      FirebaseCustomRemoteConfig firebaseCustomRemoteConfig) {
    instance.firebaseCustomRemoteConfig = firebaseCustomRemoteConfig;
  }
}
