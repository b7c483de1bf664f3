/*
 * Builds DemoAdapter instances from two providers. get pulls an EventsService and a
 * SharedPrefHelper and passes them to newInstance, which calls the constructor. create only wraps
 * the providers, so nothing is fetched until get runs, and each get call constructs a new
 * DemoAdapter.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DemoAdapter_Factory implements Factory<DemoAdapter> {
  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public DemoAdapter_Factory(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public DemoAdapter get() {
    // Reads both providers on every call, the events service first and then the preference helper.
    return newInstance(eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static DemoAdapter_Factory create(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new DemoAdapter_Factory(eventsServiceProvider, sharedPrefHelperProvider);
  }

  /**
   * Lets callers that already hold the two dependencies build an adapter without going through the
   * providers.
   */
  public static DemoAdapter newInstance(EventsService eventsService,
      SharedPrefHelper preferenceWrapper) {
    return new DemoAdapter(eventsService, preferenceWrapper);
  }
}
