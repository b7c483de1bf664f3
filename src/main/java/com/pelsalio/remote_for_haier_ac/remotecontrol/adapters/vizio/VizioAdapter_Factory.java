/*
 * Dagger factory for VizioAdapter that keeps one Provider per constructor argument. On each get it
 * takes a value from every provider and passes them to newInstance, so the providers decide
 * whether the client, events service and preferences are shared or new. The static create and
 * newInstance build either the factory or an adapter directly, with no injection graph.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VizioAdapter_Factory implements Factory<VizioAdapter> {
  private final Provider<VizioClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public VizioAdapter_Factory(Provider<VizioClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public VizioAdapter get() {
    // Arguments are fetched in constructor order: client, events service, then preferences.
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static VizioAdapter_Factory create(Provider<VizioClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new VizioAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  public static VizioAdapter newInstance(VizioClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new VizioAdapter(client, eventsService, sharedPrefHelper);
  }
}
