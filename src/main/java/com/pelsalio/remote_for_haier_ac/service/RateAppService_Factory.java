/*
 * Supplies RateAppService instances for Dagger. get() reads an Activity, an EventsService and a
 * SharedPrefHelper from the three providers on every call and passes them to newInstance, which
 * invokes the injected constructor. create returns a new factory each time, and nothing is cached,
 * so each get() builds a separate service with its own dialog reference.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.app.Activity;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateAppService_Factory implements Factory<RateAppService> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public RateAppService_Factory(Provider<Activity> activityContextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.activityContextProvider = activityContextProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public RateAppService get() {
    // Providers are read in constructor-parameter order on every call.
    return newInstance(activityContextProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static RateAppService_Factory create(Provider<Activity> activityContextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new RateAppService_Factory(activityContextProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies and need no providers.
   */
  public static RateAppService newInstance(Activity activityContext, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new RateAppService(activityContext, eventsService, sharedPrefHelper);
  }
}
