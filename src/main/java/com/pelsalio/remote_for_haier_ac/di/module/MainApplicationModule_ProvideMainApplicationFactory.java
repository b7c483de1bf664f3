/*
 * Supplies MainApplication to Dagger: get() reads the Context from contextProvider and hands it to
 * MainApplicationModule.provideMainApplication, which casts it. No instance is kept here; holding
 * one shared instance is left to the component's singleton scope.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.MainApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that gets the application by calling the module's provider method.
 */
public final class MainApplicationModule_ProvideMainApplicationFactory implements Factory<MainApplication> {
  private final MainApplicationModule module;
  /**
   * Expected to yield the application context, since the module casts whatever it returns to
   * MainApplication.
   */
  private final Provider<Context> contextProvider;

  public MainApplicationModule_ProvideMainApplicationFactory(MainApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainApplication get() {
    return provideMainApplication(module, contextProvider.get());
  }

  public static MainApplicationModule_ProvideMainApplicationFactory create(MainApplicationModule module, Provider<Context> contextProvider) {
    return new MainApplicationModule_ProvideMainApplicationFactory(module, contextProvider);
  }

  public static MainApplication provideMainApplication(MainApplicationModule instance, Context context) {
    // Null is rejected here; a Context of the wrong type fails earlier, in the module's cast.
    return Preconditions.checkNotNullFromProvides(instance.provideMainApplication(context));
  }
}
