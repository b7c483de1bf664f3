/*
 * Supplies BillingDataSource objects to Dagger by pulling an Application and a SharedPrefHelper
 * from two providers and passing them to the constructor. Each get() call resolves both providers
 * again and builds a new object, and the static newInstance does the same construction from values
 * already in hand.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.app.Application;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingDataSource_Factory implements Factory<BillingDataSource> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public BillingDataSource_Factory(Provider<Application> applicationProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public BillingDataSource get() {
    // Application is resolved before SharedPrefHelper, which matches the constructor's argument
    // order.
    return newInstance(applicationProvider.get(), sharedPrefHelperProvider.get());
  }

  public static BillingDataSource_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new BillingDataSource_Factory(applicationProvider, sharedPrefHelperProvider);
  }

  public static BillingDataSource newInstance(Application app, SharedPrefHelper sharedPrefHelper) {
    return new BillingDataSource(app, sharedPrefHelper);
  }
}
