/*
 * Dagger factory that builds FiretvKeyboardController through its no-argument constructor. create
 * hands out one shared factory that the holder class creates lazily, while get and newInstance
 * return a new controller on each call.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

import dagger.internal.Factory;

public final class FiretvKeyboardController_Factory implements Factory<FiretvKeyboardController> {
  @Override
  public FiretvKeyboardController get() {
    return newInstance();
  }

  public static FiretvKeyboardController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FiretvKeyboardController newInstance() {
    return new FiretvKeyboardController();
  }

  private static final class InstanceHolder {
    private static final FiretvKeyboardController_Factory INSTANCE = new FiretvKeyboardController_Factory();
  }
}
