/*
 * Dagger field injector that sets pairingClient on any AndroidtvClient, subclasses included, from
 * a provider.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidtvClient_MembersInjector implements MembersInjector<AndroidtvClient> {
  private final Provider<PairingClient> pairingClientProvider;

  public AndroidtvClient_MembersInjector(Provider<PairingClient> pairingClientProvider) {
    this.pairingClientProvider = pairingClientProvider;
  }

  public static MembersInjector<AndroidtvClient> create(
      Provider<PairingClient> pairingClientProvider) {
    return new AndroidtvClient_MembersInjector(pairingClientProvider);
  }

  @Override
  public void injectMembers(AndroidtvClient instance) {
    // Without this, pairingClient stays null and continuePairing posts ON_PAIRING_FAILED.
    injectPairingClient(instance, pairingClientProvider.get());
  }

  public static void injectPairingClient(AndroidtvClient instance, PairingClient pairingClient) {
    instance.pairingClient = pairingClient;
  }
}
