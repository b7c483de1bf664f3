/*
 * Dagger factory for RemoteControlJsonFileProcessor: get() asks the Context provider for a context
 * on each call and passes it to newInstance, which builds a new processor. The static create and
 * newInstance methods allow construction with or without a Provider.
 */
package com.pelsalio.remote_for_haier_ac.process;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteControlJsonFileProcessor_Factory implements Factory<RemoteControlJsonFileProcessor> {
    private final Provider<Context> contextProvider;

    public RemoteControlJsonFileProcessor_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RemoteControlJsonFileProcessor get() {
        return newInstance(contextProvider.get());
    }

    public static RemoteControlJsonFileProcessor_Factory create(Provider<Context> contextProvider) {
        return new RemoteControlJsonFileProcessor_Factory(contextProvider);
    }

    public static RemoteControlJsonFileProcessor newInstance(Context context) {
        return new RemoteControlJsonFileProcessor(context);
    }
}
