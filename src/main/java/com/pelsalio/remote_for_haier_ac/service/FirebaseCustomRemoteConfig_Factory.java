/*
 * Dagger factory for FirebaseCustomRemoteConfig: get() resolves the EventsService provider and
 * constructs a new instance. create wraps a provider, and newInstance builds from an EventsService
 * already in hand.
 */
package com.pelsalio.remote_for_haier_ac.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseCustomRemoteConfig_Factory implements Factory<FirebaseCustomRemoteConfig> {
  private final Provider<EventsService> eventsServiceProvider;

  public FirebaseCustomRemoteConfig_Factory(Provider<EventsService> eventsServiceProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
  }

  @Override
  public FirebaseCustomRemoteConfig get() {
    // No caching happens in this factory, so two get() calls yield two separate objects.
    return newInstance(eventsServiceProvider.get());
  }

  public static FirebaseCustomRemoteConfig_Factory create(
      Provider<EventsService> eventsServiceProvider) {
    return new FirebaseCustomRemoteConfig_Factory(eventsServiceProvider);
  }

  public static FirebaseCustomRemoteConfig newInstance(EventsService eventsService) {
    return new FirebaseCustomRemoteConfig(eventsService);
  }
}
