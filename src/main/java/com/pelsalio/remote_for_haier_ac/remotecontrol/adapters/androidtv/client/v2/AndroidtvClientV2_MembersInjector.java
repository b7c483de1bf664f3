/*
 * Sets the pairing-client field on an AndroidtvClientV2 that already exists, for instances that
 * Dagger did not construct itself. V2 adds no injected members of its own, so this class delegates
 * to the parent's injector and sets the same field that the factory sets after construction.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient_MembersInjector;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.PairingClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidtvClientV2_MembersInjector implements
    MembersInjector<AndroidtvClientV2> {
  private final Provider<PairingClient> pairingClientProvider;

  public AndroidtvClientV2_MembersInjector(Provider<PairingClient> pairingClientProvider) {
    this.pairingClientProvider = pairingClientProvider;
  }

  public static MembersInjector<AndroidtvClientV2> create(
      Provider<PairingClient> pairingClientProvider) {
    return new AndroidtvClientV2_MembersInjector(pairingClientProvider);
  }

  @Override
  public void injectMembers(AndroidtvClientV2 instance) {
    // Each call asks the provider again, so every injected instance gets whatever the provider
    // returns at that moment.
    AndroidtvClient_MembersInjector.injectPairingClient(instance, pairingClientProvider.get());
  }
}
