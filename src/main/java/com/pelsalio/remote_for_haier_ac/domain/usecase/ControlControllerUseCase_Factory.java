/*
 * Dagger Factory for the command use case: create wraps a Controller provider, and get fetches a
 * Controller on every call and builds the use case through the static newInstance.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlControllerUseCase_Factory implements Factory<ControlControllerUseCase> {
  private final Provider<Controller> controllerProvider;

  public ControlControllerUseCase_Factory(Provider<Controller> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ControlControllerUseCase get() {
    // No caching here; reuse of one instance comes from the component's singleton scope.
    return newInstance(controllerProvider.get());
  }

  public static ControlControllerUseCase_Factory create(Provider<Controller> controllerProvider) {
    return new ControlControllerUseCase_Factory(controllerProvider);
  }

  public static ControlControllerUseCase newInstance(Controller controller) {
    return new ControlControllerUseCase(controller);
  }
}
