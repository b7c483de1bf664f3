/*
 * Builds SamsungClient objects for Dagger: it keeps one provider per constructor dependency, and
 * each get() reads both providers and passes the values to the SamsungClient constructor through
 * newInstance.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SamsungClient_Factory implements Factory<SamsungClient> {
  /**
   * Queried again on every get(), so the EventsService used can differ between calls if the
   * provider returns different objects.
   */
  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SamsungClient_Factory(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public SamsungClient get() {
    // Nothing is cached here, so each call constructs a new SamsungClient; arguments follow
    // constructor order, EventsService first.
    return newInstance(eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static SamsungClient_Factory create(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new SamsungClient_Factory(eventsServiceProvider, sharedPrefHelperProvider);
  }

  /**
   * Builds straight from values already in hand, without going through providers.
   */
  public static SamsungClient newInstance(EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new SamsungClient(eventsService, sharedPrefHelper);
  }
}
