/*
 * Dagger Factory for the Bluetooth mouse use case; create stores a Controller provider, and get
 * resolves it on each call before building the use case through newInstance.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlBluetoothControllerUseCase_Factory implements Factory<ControlBluetoothControllerUseCase> {
  private final Provider<Controller> controllerProvider;

  public ControlBluetoothControllerUseCase_Factory(Provider<Controller> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ControlBluetoothControllerUseCase get() {
    return newInstance(controllerProvider.get());
  }

  public static ControlBluetoothControllerUseCase_Factory create(
      Provider<Controller> controllerProvider) {
    return new ControlBluetoothControllerUseCase_Factory(controllerProvider);
  }

  public static ControlBluetoothControllerUseCase newInstance(Controller controller) {
    // Calls the constructor directly, so code outside Dagger can build the use case from an
    // existing Controller.
    return new ControlBluetoothControllerUseCase(controller);
  }
}
