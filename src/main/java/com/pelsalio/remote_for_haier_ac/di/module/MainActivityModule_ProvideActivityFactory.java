/*
 * Supplies an Activity to Dagger: get() draws the activity from activityProvider, runs it through
 * MainActivityModule.provideActivity and returns the result, refusing null.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that gets the activity by calling the module's provider method.
 */
public final class MainActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final MainActivityModule module;
  private final Provider<Activity> activityProvider;

  public MainActivityModule_ProvideActivityFactory(MainActivityModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Activity get() {
    // The provider is read on every call, so nothing is cached here and any sharing comes from the
    // provider's own binding.
    return provideActivity(module, activityProvider.get());
  }

  public static MainActivityModule_ProvideActivityFactory create(MainActivityModule module, Provider<Activity> activityProvider) {
    return new MainActivityModule_ProvideActivityFactory(module, activityProvider);
  }

  public static Activity provideActivity(MainActivityModule instance, Activity activity) {
    // checkNotNullFromProvides throws when the module method returns null, so no null Activity
    // reaches an injection point.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity(activity));
  }
}
