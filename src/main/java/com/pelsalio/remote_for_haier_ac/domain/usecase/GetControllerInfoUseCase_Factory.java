/*
 * Builds GetControllerInfoUseCase for the injector. get() takes a Controller from the stored
 * provider at call time and passes it to newInstance, so each call constructs a new use case.
 * create only wraps a provider for later use, and newInstance serves callers that already hold a
 * Controller.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetControllerInfoUseCase_Factory implements Factory<GetControllerInfoUseCase> {
  private final Provider<Controller> controllerProvider;

  public GetControllerInfoUseCase_Factory(Provider<Controller> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public GetControllerInfoUseCase get() {
    return newInstance(controllerProvider.get());
  }

  public static GetControllerInfoUseCase_Factory create(Provider<Controller> controllerProvider) {
    return new GetControllerInfoUseCase_Factory(controllerProvider);
  }

  public static GetControllerInfoUseCase newInstance(Controller controller) {
    return new GetControllerInfoUseCase(controller);
  }
}
