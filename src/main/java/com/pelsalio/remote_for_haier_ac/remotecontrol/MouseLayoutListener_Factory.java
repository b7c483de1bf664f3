/*
 * Dagger factory for MouseLayoutListener. create returns one shared factory held in
 * InstanceHolder, while get and newInstance build a new listener on every call.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MouseLayoutListener_Factory implements Factory<MouseLayoutListener> {
  @Override
  public MouseLayoutListener get() {
    return newInstance();
  }

  public static MouseLayoutListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MouseLayoutListener newInstance() {
    return new MouseLayoutListener();
  }

  // The holder class delays creating the shared factory until create first reads it, and class
  // initialization makes that creation thread-safe.
  private static final class InstanceHolder {
    private static final MouseLayoutListener_Factory INSTANCE = new MouseLayoutListener_Factory();
  }
}
