/*
 * Dagger Factory for the launcher adapter use case: get pulls a Controller from the stored
 * provider on each call and hands it to newInstance, which calls the constructor.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectLauncherAdapterUseCase_Factory implements Factory<ConnectLauncherAdapterUseCase> {
  private final Provider<Controller> controllerProvider;

  public ConnectLauncherAdapterUseCase_Factory(Provider<Controller> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ConnectLauncherAdapterUseCase get() {
    // A fresh instance per call; one shared instance comes only from the component's scope.
    return newInstance(controllerProvider.get());
  }

  public static ConnectLauncherAdapterUseCase_Factory create(
      Provider<Controller> controllerProvider) {
    return new ConnectLauncherAdapterUseCase_Factory(controllerProvider);
  }

  public static ConnectLauncherAdapterUseCase newInstance(Controller controller) {
    return new ConnectLauncherAdapterUseCase(controller);
  }
}
