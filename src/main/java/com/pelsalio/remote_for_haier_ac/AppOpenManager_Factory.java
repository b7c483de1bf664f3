/*
 * Builds AppOpenManager instances from four injected providers. get() pulls one value from each
 * provider and passes them to newInstance, which calls the constructor; create only wraps the
 * providers into a factory. Each get() call builds a new AppOpenManager, and each new instance
 * registers its own lifecycle callbacks, so single-instance use depends on the surrounding
 * scoping.
 */
package com.pelsalio.remote_for_haier_ac;

import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppOpenManager_Factory implements Factory<AppOpenManager> {
  private final Provider<MainApplication> appProvider;

  private final Provider<AdmobCustomService> admobCustomServiceProvider;

  private final Provider<FirebaseCustomRemoteConfig> remoteConfigProvider;

  private final Provider<EventsService> eventsServiceProvider;

  public AppOpenManager_Factory(Provider<MainApplication> appProvider,
      Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<FirebaseCustomRemoteConfig> remoteConfigProvider,
      Provider<EventsService> eventsServiceProvider) {
    this.appProvider = appProvider;
    this.admobCustomServiceProvider = admobCustomServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.eventsServiceProvider = eventsServiceProvider;
  }

  @Override
  public AppOpenManager get() {
    // Providers are read on every call, in constructor parameter order.
    return newInstance(appProvider.get(), admobCustomServiceProvider.get(), remoteConfigProvider.get(), eventsServiceProvider.get());
  }

  public static AppOpenManager_Factory create(Provider<MainApplication> appProvider,
      Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<FirebaseCustomRemoteConfig> remoteConfigProvider,
      Provider<EventsService> eventsServiceProvider) {
    return new AppOpenManager_Factory(appProvider, admobCustomServiceProvider, remoteConfigProvider, eventsServiceProvider);
  }

  public static AppOpenManager newInstance(MainApplication app,
      AdmobCustomService admobCustomService, FirebaseCustomRemoteConfig remoteConfig,
      EventsService eventsService) {
    return new AppOpenManager(app, admobCustomService, remoteConfig, eventsService);
  }
}
