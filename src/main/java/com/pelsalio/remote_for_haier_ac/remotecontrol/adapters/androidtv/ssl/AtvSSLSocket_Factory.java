/*
 * Dagger factory that builds AtvSSLSocket objects from a provider of KeyStoreManager.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtvSSLSocket_Factory implements Factory<AtvSSLSocket> {
    private final Provider<KeyStoreManager> keyStoreManagerProvider;

    public AtvSSLSocket_Factory(Provider<KeyStoreManager> keyStoreManagerProvider) {
        this.keyStoreManagerProvider = keyStoreManagerProvider;
    }

    @Override 
    public AtvSSLSocket get() {
        // Each call takes a KeyStoreManager from the provider and constructs a fresh AtvSSLSocket
        // around it.
        return newInstance(this.keyStoreManagerProvider.get());
    }

    public static AtvSSLSocket_Factory create(Provider<KeyStoreManager> keyStoreManagerProvider) {
        return new AtvSSLSocket_Factory(keyStoreManagerProvider);
    }

    public static AtvSSLSocket newInstance(KeyStoreManager keyStoreManager) {
        return new AtvSSLSocket(keyStoreManager);
    }
}
