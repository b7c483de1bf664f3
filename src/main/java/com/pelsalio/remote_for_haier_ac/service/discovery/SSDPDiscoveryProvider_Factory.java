/*
 * Supplies SSDPDiscoveryProvider objects to Dagger. create() returns one shared factory built
 * lazily in InstanceHolder, and each get() call constructs a new provider.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import dagger.internal.Factory;

public final class SSDPDiscoveryProvider_Factory implements Factory<SSDPDiscoveryProvider> {
  @Override
  public SSDPDiscoveryProvider get() {
    return newInstance();
  }

  public static SSDPDiscoveryProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SSDPDiscoveryProvider newInstance() {
    return new SSDPDiscoveryProvider();
  }

  private static final class InstanceHolder {
    private static final SSDPDiscoveryProvider_Factory INSTANCE = new SSDPDiscoveryProvider_Factory();
  }
}
