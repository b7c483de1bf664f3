/*
 * Dagger Factory that builds the connection use case by asking its Controller provider for an
 * instance on each get and passing it to the static newInstance helper.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectControllerUseCase_Factory implements Factory<ConnectControllerUseCase> {
  private final Provider<Controller> controllerProvider;

  public ConnectControllerUseCase_Factory(Provider<Controller> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ConnectControllerUseCase get() {
    // Returns a new use case each time; sharing relies on the component's singleton scoping.
    return newInstance(controllerProvider.get());
  }

  public static ConnectControllerUseCase_Factory create(Provider<Controller> controllerProvider) {
    return new ConnectControllerUseCase_Factory(controllerProvider);
  }

  public static ConnectControllerUseCase newInstance(Controller controller) {
    return new ConnectControllerUseCase(controller);
  }
}
