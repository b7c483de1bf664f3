/*
 * Supplies SharpAdapter objects to Dagger: create wraps the two dependency providers, and each
 * get() pulls an EventsService and a SharedPrefHelper and passes them through newInstance to the
 * injectable SharpAdapter constructor.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sharp;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharpAdapter_Factory implements Factory<SharpAdapter> {
  /**
   * Read anew on every get() rather than once at construction.
   */
  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SharpAdapter_Factory(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public SharpAdapter get() {
    // Each call yields a fresh SharpAdapter with its own host and connection state; the factory
    // keeps no instance.
    return newInstance(eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two providers.
   */
  public static SharpAdapter_Factory create(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new SharpAdapter_Factory(eventsServiceProvider, sharedPrefHelperProvider);
  }

  public static SharpAdapter newInstance(EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new SharpAdapter(eventsService, sharedPrefHelper);
  }
}
