/*
 * Dagger factory for MqttCustomClient, fed by providers of the Android context, the events service
 * and the preference helper. get resolves all three at call time and builds a fresh client through
 * newInstance, while create only stores the providers.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MqttCustomClient_Factory implements Factory<MqttCustomClient> {
  private final Provider<Context> contextProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public MqttCustomClient_Factory(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.contextProvider = contextProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public MqttCustomClient get() {
    // Each call builds a new client; nothing is cached in this factory.
    return newInstance(contextProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static MqttCustomClient_Factory create(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new MqttCustomClient_Factory(contextProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  public static MqttCustomClient newInstance(Context context, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    // Arguments follow the client constructor's order: context, events service, preference helper.
    return new MqttCustomClient(context, eventsService, sharedPrefHelper);
  }
}
