/*
 * Fills SplashFragment's one injected field, appOpenManager. Each injectMembers call takes a value
 * from the provider and assigns it through the public static setter, so an unscoped binding gives
 * each fragment a fresh AppOpenManager. create is a static factory that wraps the provider in a
 * new injector.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import com.pelsalio.remote_for_haier_ac.AppOpenManager;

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
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<AppOpenManager> appOpenManagerProvider;

  public SplashFragment_MembersInjector(Provider<AppOpenManager> appOpenManagerProvider) {
    this.appOpenManagerProvider = appOpenManagerProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<AppOpenManager> appOpenManagerProvider) {
    return new SplashFragment_MembersInjector(appOpenManagerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectAppOpenManager(instance, appOpenManagerProvider.get());
  }

  // Public static, so it can be called without an injector instance; it writes the field directly.
  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.SplashFragment.appOpenManager")
  public static void injectAppOpenManager(SplashFragment instance, AppOpenManager appOpenManager) {
    instance.appOpenManager = appOpenManager;
  }
}
