/*
 * Dagger Factory that builds FiretvClient from three providers. Each call to get asks every
 * provider for its value and passes the results to the constructor. create wraps the providers in
 * a factory, and newInstance calls the constructor directly with values already in hand.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiretvClient_Factory implements Factory<FiretvClient> {
  private final Provider<Context> contextProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public FiretvClient_Factory(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.contextProvider = contextProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public FiretvClient get() {
    // Nothing is cached here, so every call creates a separate client with its own threads, queue
    // and connection state.
    return newInstance(contextProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static FiretvClient_Factory create(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new FiretvClient_Factory(contextProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  public static FiretvClient newInstance(Context context, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new FiretvClient(context, eventsService, sharedPrefHelper);
  }
}
