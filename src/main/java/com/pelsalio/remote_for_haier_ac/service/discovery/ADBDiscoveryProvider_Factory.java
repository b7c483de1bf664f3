/*
 * Supplies ADBDiscoveryProvider for Dagger. The provider takes no dependencies, so every create
 * call returns the one shared factory held in InstanceHolder, while get() still builds a new
 * provider each time.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import dagger.internal.Factory;

public final class ADBDiscoveryProvider_Factory implements Factory<ADBDiscoveryProvider> {
  @Override
  public ADBDiscoveryProvider get() {
    return newInstance();
  }

  public static ADBDiscoveryProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ADBDiscoveryProvider newInstance() {
    return new ADBDiscoveryProvider();
  }

  /**
   * The holder class is initialised on first access to INSTANCE, so the shared factory is created
   * lazily and once.
   */
  private static final class InstanceHolder {
    private static final ADBDiscoveryProvider_Factory INSTANCE = new ADBDiscoveryProvider_Factory();
  }
}
