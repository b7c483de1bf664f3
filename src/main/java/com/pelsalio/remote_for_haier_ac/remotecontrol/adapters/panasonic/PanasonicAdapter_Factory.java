/*
 * Builds PanasonicAdapter instances for Dagger. The factory holds one Provider per constructor
 * dependency. Each call to get asks every provider for a fresh value and passes the results to
 * newInstance, which calls the constructor directly.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PanasonicAdapter_Factory implements Factory<PanasonicAdapter> {
  private final Provider<PanasonicClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public PanasonicAdapter_Factory(Provider<PanasonicClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public PanasonicAdapter get() {
    // Providers are queried on every call, so whether instances are shared depends on how each
    // provider is scoped.
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static PanasonicAdapter_Factory create(Provider<PanasonicClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new PanasonicAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  // Skips the providers entirely, for callers that already hold the concrete dependencies.
  public static PanasonicAdapter newInstance(PanasonicClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new PanasonicAdapter(client, eventsService, sharedPrefHelper);
  }
}
