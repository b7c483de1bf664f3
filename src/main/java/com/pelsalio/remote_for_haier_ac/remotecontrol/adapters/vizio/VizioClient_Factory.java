/*
 * Builds VizioClient instances for Dagger: get() pulls a fresh Context, EventsService and
 * SharedPrefHelper from the providers on every call and creates a new client each time. create
 * wraps the three providers, and newInstance calls the constructor directly.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VizioClient_Factory implements Factory<VizioClient> {
  private final Provider<Context> contextProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public VizioClient_Factory(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.contextProvider = contextProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public VizioClient get() {
    return newInstance(contextProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static VizioClient_Factory create(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new VizioClient_Factory(contextProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  public static VizioClient newInstance(Context context, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new VizioClient(context, eventsService, sharedPrefHelper);
  }
}
