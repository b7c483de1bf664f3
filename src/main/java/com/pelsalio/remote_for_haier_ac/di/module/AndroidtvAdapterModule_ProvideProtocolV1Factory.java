/*
 * Dagger factory for the V1 ProtocolType binding: get() calls the module's provideProtocolV1
 * through the static method.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that gets the V1 protocol type by calling the module's provider method.
 */
public final class AndroidtvAdapterModule_ProvideProtocolV1Factory implements Factory<ProtocolType> {
  private final AndroidtvAdapterModule module;

  public AndroidtvAdapterModule_ProvideProtocolV1Factory(AndroidtvAdapterModule module) {
    this.module = module;
  }

  @Override
  public ProtocolType get() {
    // No caching here; each call asks the module again, which returns the same enum constant.
    return provideProtocolV1(module);
  }

  public static AndroidtvAdapterModule_ProvideProtocolV1Factory create(AndroidtvAdapterModule module) {
    return new AndroidtvAdapterModule_ProvideProtocolV1Factory(module);
  }

  public static ProtocolType provideProtocolV1(AndroidtvAdapterModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProtocolV1());
  }
}
