/*
 * Dagger factory that builds a new EventsService from the Context held by one provider on every
 * get(). create wraps a provider, and newInstance builds an EventsService directly from a Context.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsService_Factory implements Factory<EventsService> {
  private final Provider<Context> contextProvider;

  public EventsService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsService get() {
    return newInstance(contextProvider.get());
  }

  public static EventsService_Factory create(Provider<Context> contextProvider) {
    return new EventsService_Factory(contextProvider);
  }

  public static EventsService newInstance(Context context) {
    return new EventsService(context);
  }
}
