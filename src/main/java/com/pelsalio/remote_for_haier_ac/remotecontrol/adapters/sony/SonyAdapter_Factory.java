/*
 * Builds SonyAdapter instances for Dagger. Each get call takes a value from each of the three
 * providers and passes them to the constructor in the order client, events service, shared
 * preferences. create wraps the providers in a factory, and newInstance builds an adapter from
 * values the caller already holds. Whether each adapter gets its own SonyClient depends on how
 * that provider is bound.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SonyAdapter_Factory implements Factory<SonyAdapter> {
  private final Provider<SonyClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SonyAdapter_Factory(Provider<SonyClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public SonyAdapter get() {
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static SonyAdapter_Factory create(Provider<SonyClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new SonyAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  public static SonyAdapter newInstance(SonyClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new SonyAdapter(client, eventsService, sharedPrefHelper);
  }
}
