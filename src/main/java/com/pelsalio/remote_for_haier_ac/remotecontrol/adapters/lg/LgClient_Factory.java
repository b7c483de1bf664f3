/*
 * Supplies LgClient instances for Dagger. Each get() asks the three providers for a context, an
 * events service and a preference helper, and passes them to the constructor. create wraps a set
 * of providers, and newInstance builds a client directly from ready dependencies.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LgClient_Factory implements Factory<LgClient> {
  private final Provider<Context> contextProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public LgClient_Factory(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.contextProvider = contextProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public LgClient get() {
    // A new client is built on every call, with fresh values from the providers, so nothing here
    // is cached.
    return newInstance(contextProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static LgClient_Factory create(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new LgClient_Factory(contextProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  public static LgClient newInstance(Context context, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new LgClient(context, eventsService, sharedPrefHelper);
  }
}
