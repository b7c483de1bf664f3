/*
 * Builds FiretvAdapter instances for Dagger from four providers, one for each constructor
 * argument. On every call, get() asks each provider for a value in the constructor's order and
 * passes the values to newInstance, which calls the constructor directly. create() is the static
 * entry point that wraps the providers. The factory holds no state besides the providers.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiretvAdapter_Factory implements Factory<FiretvAdapter> {
  private final Provider<FiretvClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<FiretvKeyboardController> keyboardControllerProvider;

  public FiretvAdapter_Factory(Provider<FiretvClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FiretvKeyboardController> keyboardControllerProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.keyboardControllerProvider = keyboardControllerProvider;
  }

  @Override
  public FiretvAdapter get() {
    // The factory caches nothing, so each get() returns a newly constructed adapter.
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get(), keyboardControllerProvider.get());
  }

  public static FiretvAdapter_Factory create(Provider<FiretvClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FiretvKeyboardController> keyboardControllerProvider) {
    return new FiretvAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider, keyboardControllerProvider);
  }

  public static FiretvAdapter newInstance(FiretvClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper, FiretvKeyboardController keyboardController) {
    return new FiretvAdapter(client, eventsService, sharedPrefHelper, keyboardController);
  }
}
