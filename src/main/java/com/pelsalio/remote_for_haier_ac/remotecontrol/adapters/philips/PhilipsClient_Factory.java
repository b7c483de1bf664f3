/*
 * Builds PhilipsClient instances for Dagger from providers of a Context, the events service and
 * shared preferences. get() pulls one value from each provider and passes them to the
 * PhilipsClient constructor in that order. The static create wraps providers in a new factory,
 * while newInstance skips them and takes ready objects.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhilipsClient_Factory implements Factory<PhilipsClient> {
  private final Provider<Context> contextProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public PhilipsClient_Factory(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.contextProvider = contextProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  // Calls each provider on every invocation, so whether clients share a Context or services
  // depends on the scope behind those providers.
  @Override
  public PhilipsClient get() {
    return newInstance(contextProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static PhilipsClient_Factory create(Provider<Context> contextProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new PhilipsClient_Factory(contextProvider, eventsServiceProvider, sharedPrefHelperProvider);
  }

  // Constructs the client directly from the given objects, in the same argument order that get()
  // uses.
  public static PhilipsClient newInstance(Context context, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new PhilipsClient(context, eventsService, sharedPrefHelper);
  }
}
