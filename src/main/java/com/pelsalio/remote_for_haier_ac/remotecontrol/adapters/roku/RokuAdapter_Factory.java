/*
 * Dagger factory that builds RokuAdapter instances from providers of its three constructor
 * dependencies. get asks each provider for a current value and hands the values to newInstance,
 * which calls the constructor directly, while create wraps the three providers in a new factory.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RokuAdapter_Factory implements Factory<RokuAdapter> {
    private final Provider<RokuKeyboardController> keyboardControllerProvider;
    private final Provider<EventsService> eventsServiceProvider;
    private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

    /**
     * Parameter order matches the RokuAdapter constructor, although the fields are declared in a
     * different order.
     */
    public RokuAdapter_Factory(Provider<EventsService> eventsServiceProvider,
                               Provider<SharedPrefHelper> sharedPrefHelperProvider,
                               Provider<RokuKeyboardController> keyboardControllerProvider) {
        this.eventsServiceProvider = eventsServiceProvider;
        this.sharedPrefHelperProvider = sharedPrefHelperProvider;
        this.keyboardControllerProvider = keyboardControllerProvider;
    }

    @Override
    public RokuAdapter get() {
        // Builds a new RokuAdapter on every call, reading each provider once per call.
        return newInstance(
                eventsServiceProvider.get(),
                sharedPrefHelperProvider.get(),
                keyboardControllerProvider.get());
    }

    public static RokuAdapter_Factory create(Provider<EventsService> eventsServiceProvider,
                                             Provider<SharedPrefHelper> sharedPrefHelperProvider,
                                             Provider<RokuKeyboardController> keyboardControllerProvider) {
        return new RokuAdapter_Factory(
                eventsServiceProvider,
                sharedPrefHelperProvider,
                keyboardControllerProvider);
    }

    /**
     * Calls the injected constructor directly, for callers that already hold the three
     * dependencies rather than providers.
     */
    public static RokuAdapter newInstance(EventsService eventsService,
                                             SharedPrefHelper sharedPrefHelper,
                                             RokuKeyboardController keyboardController) {
        return new RokuAdapter(eventsService, sharedPrefHelper, keyboardController);
    }
}
