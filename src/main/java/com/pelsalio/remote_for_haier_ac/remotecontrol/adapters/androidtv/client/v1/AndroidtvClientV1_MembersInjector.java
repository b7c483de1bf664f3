/*
 * Sets the pairing-client field on an AndroidtvClientV1 that already exists, for instances that
 * Dagger did not construct itself. V1 adds no injected members of its own, so this class delegates
 * to the parent's injector and sets the same field that the factory sets after construction.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient_MembersInjector;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.PairingClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidtvClientV1_MembersInjector implements
    MembersInjector<AndroidtvClientV1> {
  private final Provider<PairingClient> pairingClientProvider;

  public AndroidtvClientV1_MembersInjector(Provider<PairingClient> pairingClientProvider) {
    this.pairingClientProvider = pairingClientProvider;
  }

  public static MembersInjector<AndroidtvClientV1> create(
      Provider<PairingClient> pairingClientProvider) {
    return new AndroidtvClientV1_MembersInjector(pairingClientProvider);
  }

  @Override
  public void injectMembers(AndroidtvClientV1 instance) {
    // Each call asks the provider again, so every injected instance gets whatever the provider
    // returns at that moment.
    AndroidtvClient_MembersInjector.injectPairingClient(instance, pairingClientProvider.get());
  }
}
