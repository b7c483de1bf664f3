/*
 * Dagger Factory for the Bluetooth connection use case: create wraps a Controller provider, and
 * get asks it for a Controller each time and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectBluetoothControllerUseCase_Factory implements Factory<ConnectBluetoothControllerUseCase> {
  private final Provider<Controller> controllerProvider;

  public ConnectBluetoothControllerUseCase_Factory(Provider<Controller> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ConnectBluetoothControllerUseCase get() {
    // Builds a new use case on every call; the single shared instance comes from the component's
    // scoping, not from here.
    return newInstance(controllerProvider.get());
  }

  public static ConnectBluetoothControllerUseCase_Factory create(
      Provider<Controller> controllerProvider) {
    return new ConnectBluetoothControllerUseCase_Factory(controllerProvider);
  }

  public static ConnectBluetoothControllerUseCase newInstance(Controller controller) {
    return new ConnectBluetoothControllerUseCase(controller);
  }
}
