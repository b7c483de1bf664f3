/*
 * Dagger factory for TouchpadListener. create returns one shared factory from a holder class that
 * is loaded on first use, and both get and newInstance construct a fresh listener on each call.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TouchpadListener_Factory implements Factory<TouchpadListener> {
  @Override
  public TouchpadListener get() {
    return newInstance();
  }

  public static TouchpadListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TouchpadListener newInstance() {
    return new TouchpadListener();
  }

  // Class initialization creates the shared instance once, on first access.
  private static final class InstanceHolder {
    private static final TouchpadListener_Factory INSTANCE = new TouchpadListener_Factory();
  }
}
