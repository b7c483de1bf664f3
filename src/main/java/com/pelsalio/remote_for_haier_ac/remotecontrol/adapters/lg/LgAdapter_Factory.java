/*
 * Dagger factory for LgAdapter. It holds one provider per constructor argument, and each get()
 * call pulls a fresh value from all four providers, in constructor order, and passes them to
 * newInstance. newInstance simply calls the constructor, so it can build an adapter without
 * providers, and create() is a static way to build the factory itself.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LgAdapter_Factory implements Factory<LgAdapter> {
  private final Provider<LgClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<LgKeyboardController> keyboardControllerProvider;

  public LgAdapter_Factory(Provider<LgClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<LgKeyboardController> keyboardControllerProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.keyboardControllerProvider = keyboardControllerProvider;
  }

  @Override
  public LgAdapter get() {
    // A new LgAdapter is built on every call, and it uses whatever instances the providers return
    // at that moment.
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get(), keyboardControllerProvider.get());
  }

  public static LgAdapter_Factory create(Provider<LgClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<LgKeyboardController> keyboardControllerProvider) {
    return new LgAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider, keyboardControllerProvider);
  }

  public static LgAdapter newInstance(LgClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper, LgKeyboardController keyboardController) {
    return new LgAdapter(client, eventsService, sharedPrefHelper, keyboardController);
  }
}
