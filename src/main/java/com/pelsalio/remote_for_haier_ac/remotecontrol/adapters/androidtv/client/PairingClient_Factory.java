/*
 * Dagger factory for PairingClient: get asks the injected Provider for an AtvSSLSocket on each
 * call and passes it to a new client.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.AtvSSLSocket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingClient_Factory implements Factory<PairingClient> {
    private final Provider<AtvSSLSocket> atvSSLSocketProvider;

    public PairingClient_Factory(Provider<AtvSSLSocket> atvSSLSocketProvider) {
        this.atvSSLSocketProvider = atvSSLSocketProvider;
    }

    @Override
    public PairingClient get() {
        return newInstance(atvSSLSocketProvider.get());
    }

    /**
     * create wraps a provider, while newInstance builds a client straight from a ready socket
     * wrapper.
     */
    public static PairingClient_Factory create(Provider<AtvSSLSocket> atvSSLSocketProvider) {
        return new PairingClient_Factory(atvSSLSocketProvider);
    }

    public static PairingClient newInstance(AtvSSLSocket atvSSLSocket) {
        return new PairingClient(atvSSLSocket);
    }
}
