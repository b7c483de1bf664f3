/*
 * Dagger factory for MqttKeyboardController, which needs no dependencies. create returns one
 * shared factory held in a lazily loaded holder class, while get and newInstance build a new
 * controller on each call.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv;

import dagger.internal.Factory;

public final class MqttKeyboardController_Factory implements Factory<MqttKeyboardController> {
  @Override
  public MqttKeyboardController get() {
    return newInstance();
  }

  public static MqttKeyboardController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MqttKeyboardController newInstance() {
    return new MqttKeyboardController();
  }

  private static final class InstanceHolder {
    private static final MqttKeyboardController_Factory INSTANCE = new MqttKeyboardController_Factory();
  }
}
