/*
 * Dagger factory that builds AdmobCustomService from three providers. On each call, get() pulls a
 * Context, the remote config and a SharedPrefHelper from the providers and passes them to
 * newInstance, which calls the injected constructor. Every get() therefore produces a new service
 * that starts its ad loads at once.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmobCustomService_Factory implements Factory<AdmobCustomService> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseCustomRemoteConfig> remoteConfigProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public AdmobCustomService_Factory(Provider<Context> contextProvider,
      Provider<FirebaseCustomRemoteConfig> remoteConfigProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public AdmobCustomService get() {
    return newInstance(contextProvider.get(), remoteConfigProvider.get(), sharedPrefHelperProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static AdmobCustomService_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseCustomRemoteConfig> remoteConfigProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new AdmobCustomService_Factory(contextProvider, remoteConfigProvider, sharedPrefHelperProvider);
  }

  public static AdmobCustomService newInstance(Context context,
      FirebaseCustomRemoteConfig remoteConfig, SharedPrefHelper sharedPrefHelper) {
    return new AdmobCustomService(context, remoteConfig, sharedPrefHelper);
  }
}
