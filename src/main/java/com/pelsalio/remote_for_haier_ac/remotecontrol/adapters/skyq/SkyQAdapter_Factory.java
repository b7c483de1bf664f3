/*
 * Supplies SkyQAdapter instances for Dagger injection. get pulls an EventsService and a
 * SharedPrefHelper from the two providers on every call and hands them to the constructor through
 * newInstance, so each call yields a new adapter; create only wraps the providers and builds
 * nothing until get runs.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.skyq;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkyQAdapter_Factory implements Factory<SkyQAdapter> {
  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public SkyQAdapter_Factory(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public SkyQAdapter get() {
    return newInstance(eventsServiceProvider.get(), sharedPrefHelperProvider.get());
  }

  public static SkyQAdapter_Factory create(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new SkyQAdapter_Factory(eventsServiceProvider, sharedPrefHelperProvider);
  }

  /**
   * Builds an adapter directly for callers that already hold both dependencies, without going
   * through providers.
   */
  public static SkyQAdapter newInstance(EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new SkyQAdapter(eventsService, sharedPrefHelper);
  }
}
