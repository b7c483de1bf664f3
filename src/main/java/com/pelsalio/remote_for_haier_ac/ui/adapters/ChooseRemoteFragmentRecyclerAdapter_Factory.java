/*
 * Builds ChooseRemoteFragmentRecyclerAdapter instances for Dagger. Each get creates a new adapter
 * with the no-argument constructor and then sets its public context field from the provider
 * through the members injector, so the context is in place before the adapter is returned. Unlike
 * the stateless factories, each instance of this factory holds its own context provider.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseRemoteFragmentRecyclerAdapter_Factory implements Factory<ChooseRemoteFragmentRecyclerAdapter> {
  private final Provider<Context> contextProvider;

  public ChooseRemoteFragmentRecyclerAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChooseRemoteFragmentRecyclerAdapter get() {
    ChooseRemoteFragmentRecyclerAdapter instance = newInstance();
    ChooseRemoteFragmentRecyclerAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ChooseRemoteFragmentRecyclerAdapter_Factory create(
      Provider<Context> contextProvider) {
    return new ChooseRemoteFragmentRecyclerAdapter_Factory(contextProvider);
  }

  public static ChooseRemoteFragmentRecyclerAdapter newInstance() {
    return new ChooseRemoteFragmentRecyclerAdapter();
  }
}
