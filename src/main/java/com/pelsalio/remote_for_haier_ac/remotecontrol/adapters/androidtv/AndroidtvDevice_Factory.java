/*
 * Dagger factory for the no-argument AndroidtvDevice. create() returns one shared factory held by
 * InstanceHolder, while get() builds a new device on every call.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

import dagger.internal.Factory;

public final class AndroidtvDevice_Factory implements Factory<AndroidtvDevice> {
  @Override
  public AndroidtvDevice get() {
    return newInstance();
  }

  public static AndroidtvDevice_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidtvDevice newInstance() {
    return new AndroidtvDevice();
  }

  /**
   * The holder class is initialized only on the first create() call, which creates the single
   * factory instance lazily.
   */
  private static final class InstanceHolder {
    private static final AndroidtvDevice_Factory INSTANCE = new AndroidtvDevice_Factory();
  }
}
