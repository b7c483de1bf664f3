/*
 * Dagger factory that builds MqttAdapter from four providers. get asks each provider for a value
 * at call time and passes the values to the constructor, so every call yields a new adapter.
 * Whether the dependencies themselves are shared depends on the providers. create only wraps the
 * providers, and newInstance constructs directly from ready values without using any provider.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MqttAdapter_Factory implements Factory<MqttAdapter> {
  private final Provider<MqttCustomClient> clientProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<MqttKeyboardController> keyboardControllerProvider;

  public MqttAdapter_Factory(Provider<MqttCustomClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<MqttKeyboardController> keyboardControllerProvider) {
    this.clientProvider = clientProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.keyboardControllerProvider = keyboardControllerProvider;
  }

  @Override
  public MqttAdapter get() {
    // Providers are queried in constructor-argument order: client, events service, preferences,
    // keyboard controller.
    return newInstance(clientProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get(), keyboardControllerProvider.get());
  }

  public static MqttAdapter_Factory create(
      Provider<MqttCustomClient> clientProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<MqttKeyboardController> keyboardControllerProvider) {
    return new MqttAdapter_Factory(clientProvider, eventsServiceProvider, sharedPrefHelperProvider, keyboardControllerProvider);
  }

  public static MqttAdapter newInstance(MqttCustomClient client, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper, MqttKeyboardController keyboardController) {
    // Used by get, and usable on its own when the four dependencies are already at hand.
    return new MqttAdapter(client, eventsService, sharedPrefHelper, keyboardController);
  }
}
