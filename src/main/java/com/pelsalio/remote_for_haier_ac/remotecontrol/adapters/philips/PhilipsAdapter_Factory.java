/*
 * Builds PhilipsAdapter instances for Dagger from three providers. get() pulls one value from each
 * provider and passes them to the constructor in the order client, events service, shared
 * preferences. The static create wraps providers in a new factory, and newInstance builds an
 * adapter straight from ready objects.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhilipsAdapter_Factory implements Factory<PhilipsAdapter> {
  private final Provider<PhilipsClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public PhilipsAdapter_Factory(Provider<PhilipsClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  // Each call asks every provider again, so whether adapters share a client or services depends on
  // how those providers are scoped.
  @Override
  public PhilipsAdapter get() {
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static PhilipsAdapter_Factory create(Provider<PhilipsClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new PhilipsAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  // Skips the providers and calls the injected constructor directly, keeping the same argument
  // order as get().
  public static PhilipsAdapter newInstance(PhilipsClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new PhilipsAdapter(client, eventsService, sharedPrefHelper);
  }
}
