/*
 * Builds WatchVideoService for Dagger. Each get() reads an Activity and an AdmobCustomService from
 * the two providers and passes them to newInstance, which calls the injected constructor. create
 * returns a new factory per call, and nothing is cached.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchVideoService_Factory implements Factory<WatchVideoService> {
  private final Provider<Activity> activityProvider;

  private final Provider<AdmobCustomService> admobCustomServiceProvider;

  public WatchVideoService_Factory(Provider<Activity> activityProvider,
      Provider<AdmobCustomService> admobCustomServiceProvider) {
    this.activityProvider = activityProvider;
    this.admobCustomServiceProvider = admobCustomServiceProvider;
  }

  @Override
  public WatchVideoService get() {
    // Each call builds a new service, so its isDisplayedDialog flag is not shared with services
    // from earlier calls.
    return newInstance(activityProvider.get(), admobCustomServiceProvider.get());
  }

  public static WatchVideoService_Factory create(Provider<Activity> activityProvider,
      Provider<AdmobCustomService> admobCustomServiceProvider) {
    return new WatchVideoService_Factory(activityProvider, admobCustomServiceProvider);
  }

  public static WatchVideoService newInstance(Activity activity,
      AdmobCustomService admobCustomService) {
    return new WatchVideoService(activity, admobCustomService);
  }
}
