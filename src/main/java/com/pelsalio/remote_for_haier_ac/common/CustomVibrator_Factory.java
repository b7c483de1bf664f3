/*
 * Dagger factory for CustomVibrator. Each get() pulls a Context from the provider and builds a new
 * instance, so nothing is cached at this level; newInstance lets callers construct the object
 * directly from a Context.
 */
package com.pelsalio.remote_for_haier_ac.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomVibrator_Factory implements Factory<CustomVibrator> {
  private final Provider<Context> contextProvider;

  public CustomVibrator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomVibrator get() {
    return newInstance(contextProvider.get());
  }

  public static CustomVibrator_Factory create(Provider<Context> contextProvider) {
    return new CustomVibrator_Factory(contextProvider);
  }

  public static CustomVibrator newInstance(Context context) {
    return new CustomVibrator(context);
  }
}
