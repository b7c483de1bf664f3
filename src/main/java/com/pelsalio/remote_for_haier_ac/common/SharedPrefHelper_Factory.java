/*
 * Dagger factory for SharedPrefHelper. get() pulls a Context from the provider and constructs a
 * new helper on every call, caching nothing itself. Each construction reassigns the helper's
 * static preferences and editor.
 */
package com.pelsalio.remote_for_haier_ac.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefHelper_Factory implements Factory<SharedPrefHelper> {
  private final Provider<Context> contextProvider;

  public SharedPrefHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefHelper get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPrefHelper_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefHelper_Factory(contextProvider);
  }

  public static SharedPrefHelper newInstance(Context context) {
    return new SharedPrefHelper(context);
  }
}
