/*
 * Dagger factory for VestelKeyboardController, which takes no constructor arguments. get and
 * newInstance each build a new controller. create returns one shared factory, which the nested
 * InstanceHolder class creates the first time it is accessed.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VestelKeyboardController_Factory implements Factory<VestelKeyboardController> {
  @Override
  public VestelKeyboardController get() {
    return newInstance();
  }

  public static VestelKeyboardController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VestelKeyboardController newInstance() {
    return new VestelKeyboardController();
  }

  private static final class InstanceHolder {
    private static final VestelKeyboardController_Factory INSTANCE = new VestelKeyboardController_Factory();
  }
}
