/*
 * Sets the injected Context field on ChooseRemoteFragmentRecyclerAdapter for Dagger. injectMembers
 * fetches a context from the provider on each call and writes it straight into the public field.
 * The static injectContext lets the factory do the same with a context it already has, without
 * needing an injector instance.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseRemoteFragmentRecyclerAdapter_MembersInjector implements MembersInjector<ChooseRemoteFragmentRecyclerAdapter> {
  private final Provider<Context> contextProvider;

  public ChooseRemoteFragmentRecyclerAdapter_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ChooseRemoteFragmentRecyclerAdapter> create(
      Provider<Context> contextProvider) {
    return new ChooseRemoteFragmentRecyclerAdapter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ChooseRemoteFragmentRecyclerAdapter instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ChooseRemoteFragmentRecyclerAdapter instance, Context context) {
    instance.context = context;
  }
}
