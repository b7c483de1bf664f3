/*
 * Builds SamsungAdapter instances for dependency injection from three providers, one each for the
 * client, the events service and the preference helper. get asks every provider for a value on
 * each call and passes the values to newInstance, so whether adapters share a client depends on
 * how the client provider is bound. create only wraps the given providers, and newInstance builds
 * an adapter directly from ready values.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SamsungAdapter_Factory implements Factory<SamsungAdapter> {
  private final Provider<SamsungClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SamsungAdapter_Factory(Provider<SamsungClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public SamsungAdapter get() {
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static SamsungAdapter_Factory create(Provider<SamsungClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new SamsungAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  public static SamsungAdapter newInstance(SamsungClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new SamsungAdapter(client, eventsService, sharedPrefHelper);
  }
}
