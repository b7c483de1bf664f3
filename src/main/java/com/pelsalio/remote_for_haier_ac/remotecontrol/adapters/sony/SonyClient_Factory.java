/*
 * Supplies SonyClient instances to Dagger. get takes an EventsService from the provider and calls
 * the constructor, which also fills the built-in key table. create wraps a provider, and
 * newInstance builds a client from an EventsService already at hand.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony;

import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SonyClient_Factory implements Factory<SonyClient> {
  private final Provider<EventsService> eventsServiceProvider;

  public SonyClient_Factory(Provider<EventsService> eventsServiceProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
  }

  @Override
  public SonyClient get() {
    return newInstance(eventsServiceProvider.get());
  }

  public static SonyClient_Factory create(Provider<EventsService> eventsServiceProvider) {
    return new SonyClient_Factory(eventsServiceProvider);
  }

  public static SonyClient newInstance(EventsService eventsService) {
    return new SonyClient(eventsService);
  }
}
