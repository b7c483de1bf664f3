/*
 * Dagger factory for the V2 ProtocolType binding: get() calls the module's provideProtocolV2
 * through the static method.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that gets the V2 protocol type by calling the module's provider method.
 */
public final class AndroidtvAdapterModule_ProvideProtocolV2Factory implements Factory<ProtocolType> {
  private final AndroidtvAdapterModule module;

  public AndroidtvAdapterModule_ProvideProtocolV2Factory(AndroidtvAdapterModule module) {
    this.module = module;
  }

  @Override
  public ProtocolType get() {
    // No caching here; each call asks the module again, which returns the same enum constant.
    return provideProtocolV2(module);
  }

  public static AndroidtvAdapterModule_ProvideProtocolV2Factory create(AndroidtvAdapterModule module) {
    return new AndroidtvAdapterModule_ProvideProtocolV2Factory(module);
  }

  public static ProtocolType provideProtocolV2(AndroidtvAdapterModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProtocolV2());
  }
}
