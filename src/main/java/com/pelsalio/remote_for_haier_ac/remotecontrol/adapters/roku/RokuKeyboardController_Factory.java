/*
 * Supplies RokuKeyboardController instances for dependency injection. create hands out one shared
 * factory held in a lazily loaded holder class, and each get call builds a fresh controller
 * through newInstance.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku;

import dagger.internal.Factory;

public final class RokuKeyboardController_Factory implements Factory<RokuKeyboardController> {
  @Override
  public RokuKeyboardController get() {
    return newInstance();
  }

  public static RokuKeyboardController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RokuKeyboardController newInstance() {
    return new RokuKeyboardController();
  }

  private static final class InstanceHolder {
    private static final RokuKeyboardController_Factory INSTANCE = new RokuKeyboardController_Factory();
  }
}
