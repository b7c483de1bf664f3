/*
 * Dagger factory for VestelClient: get asks the provider for an EventsService on each call and
 * builds a new client from it, so each call yields a separate instance with its own connection
 * state.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel;

import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VestelClient_Factory implements Factory<VestelClient> {
    private final Provider<EventsService> eventsServiceProvider;

    public VestelClient_Factory(Provider<EventsService> eventsServiceProvider) {
        this.eventsServiceProvider = eventsServiceProvider;
    }

    @Override
    public VestelClient get() {
        return newInstance(eventsServiceProvider.get());
    }

    public static VestelClient_Factory create(Provider<EventsService> eventsServiceProvider) {
        return new VestelClient_Factory(eventsServiceProvider);
    }

    /**
     * Static builder used by get; it can also be called directly with an EventsService.
     */
    public static VestelClient newInstance(EventsService eventsService) {
        return new VestelClient(eventsService);
    }
}
