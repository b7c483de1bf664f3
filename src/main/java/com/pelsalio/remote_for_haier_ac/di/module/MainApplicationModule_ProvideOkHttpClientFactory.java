/*
 * Supplies an OkHttpClient to Dagger by delegating to MainApplicationModule.provideOkHttpClient,
 * which builds a new client on each call.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that gets the HTTP client by calling the module's provider method.
 */
public final class MainApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideOkHttpClientFactory(MainApplicationModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // No caching here, so each get() returns a separate client.
    return provideOkHttpClient(module);
  }

  public static MainApplicationModule_ProvideOkHttpClientFactory create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(MainApplicationModule instance) {
    // A null from the module method would throw here rather than be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
