/*
 * Creates NSDDiscoveryProvider instances for Dagger. The factory itself is one lazily created
 * object held in InstanceHolder, while get() returns a new provider on every call.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery;

import dagger.internal.Factory;

public final class NSDDiscoveryProvider_Factory implements Factory<NSDDiscoveryProvider> {
  @Override
  public NSDDiscoveryProvider get() {
    return newInstance();
  }

  public static NSDDiscoveryProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NSDDiscoveryProvider newInstance() {
    return new NSDDiscoveryProvider();
  }

  private static final class InstanceHolder {
    private static final NSDDiscoveryProvider_Factory INSTANCE = new NSDDiscoveryProvider_Factory();
  }
}
