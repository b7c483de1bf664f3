/*
 * Dagger factory for LgKeyboardController. create returns one shared factory held in a lazily
 * loaded holder class, while get and newInstance build a new controller on every call.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

import dagger.internal.Factory;

public final class LgKeyboardController_Factory implements Factory<LgKeyboardController> {
  @Override
  public LgKeyboardController get() {
    return newInstance();
  }

  public static LgKeyboardController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LgKeyboardController newInstance() {
    return new LgKeyboardController();
  }

  private static final class InstanceHolder {
    private static final LgKeyboardController_Factory INSTANCE = new LgKeyboardController_Factory();
  }
}
