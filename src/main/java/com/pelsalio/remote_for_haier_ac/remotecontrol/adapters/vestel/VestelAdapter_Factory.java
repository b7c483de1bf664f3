/*
 * Builds VestelAdapter instances for Dagger injection. The factory keeps one Provider per
 * constructor dependency, and each get asks every provider for a value and passes them to
 * newInstance, which calls the constructor. create and newInstance are static entry points for
 * building the factory or the adapter directly.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VestelAdapter_Factory implements Factory<VestelAdapter> {
  private final Provider<VestelClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<VestelKeyboardController> keyboardControllerProvider;

  public VestelAdapter_Factory(Provider<VestelClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<VestelKeyboardController> keyboardControllerProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.keyboardControllerProvider = keyboardControllerProvider;
  }

  @Override
  public VestelAdapter get() {
    // Providers are queried in constructor-parameter order, and each call constructs a new
    // adapter.
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get(), keyboardControllerProvider.get());
  }

  /**
   * Only stores the providers, so no dependency is requested until get is called.
   */
  public static VestelAdapter_Factory create(Provider<VestelClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<VestelKeyboardController> keyboardControllerProvider) {
    return new VestelAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider, keyboardControllerProvider);
  }

  public static VestelAdapter newInstance(VestelClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper, VestelKeyboardController keyboardController) {
    return new VestelAdapter(client, eventsService, sharedPrefHelper, keyboardController);
  }
}
