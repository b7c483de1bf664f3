/*
 * Sets MainApplication's two injected fields, taking one value from each provider every time
 * injectMembers runs.
 */
package com.pelsalio.remote_for_haier_ac;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public MainApplication_MembersInjector(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<MainApplication> create(
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new MainApplication_MembersInjector(eventsServiceProvider, sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // get() is called at injection time, so the providers' own scoping decides whether these
    // values are shared; the events service is assigned before the preference helper.
    injectEventsService(instance, eventsServiceProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  /**
   * These static setters write the fields directly, so the fields must stay visible to this class
   * rather than private.
   */
  public static void injectEventsService(MainApplication instance, EventsService eventsService) {
    instance.eventsService = eventsService;
  }

  public static void injectSharedPrefHelper(MainApplication instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
