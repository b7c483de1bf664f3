/*
 * Dagger factory that builds an InfraredRemote from a Context provider. get fetches a Context on
 * every call and constructs a new InfraredRemote, which repeats transmitter detection each time.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InfraredRemote_Factory implements Factory<InfraredRemote> {
  private final Provider<Context> contextProvider;

  public InfraredRemote_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InfraredRemote get() {
    return newInstance(contextProvider.get());
  }

  public static InfraredRemote_Factory create(Provider<Context> contextProvider) {
    return new InfraredRemote_Factory(contextProvider);
  }

  // Builds the remote directly from a given Context without going through a provider.
  public static InfraredRemote newInstance(Context context) {
    return new InfraredRemote(context);
  }
}
