/*
 * Builds ConnectableFragmentViewModel instances for Dagger from providers of its three use cases.
 * The constructor and create only store the providers, and each get call resolves all three and
 * constructs a new view model through newInstance.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectableFragmentViewModel_Factory implements Factory<ConnectableFragmentViewModel> {
  /**
   * Holds a provider rather than the use case itself, so resolution is deferred until get is
   * called.
   */
  private final Provider<ConnectControllerUseCase> connectControllerUseCaseProvider;

  private final Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider;

  private final Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider;

  public ConnectableFragmentViewModel_Factory(
      Provider<ConnectControllerUseCase> connectControllerUseCaseProvider,
      Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider) {
    this.connectControllerUseCaseProvider = connectControllerUseCaseProvider;
    this.connectBluetoothControllerUseCaseProvider = connectBluetoothControllerUseCaseProvider;
    this.getControllerInfoUseCaseProvider = getControllerInfoUseCaseProvider;
  }

  @Override
  public ConnectableFragmentViewModel get() {
    // The providers are queried in constructor order: Wi-Fi connect, Bluetooth connect, then info.
    // Whether they return shared or fresh use cases depends on their own bindings.
    return newInstance(connectControllerUseCaseProvider.get(), connectBluetoothControllerUseCaseProvider.get(), getControllerInfoUseCaseProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; it builds no view model.
   */
  public static ConnectableFragmentViewModel_Factory create(
      Provider<ConnectControllerUseCase> connectControllerUseCaseProvider,
      Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider) {
    return new ConnectableFragmentViewModel_Factory(connectControllerUseCaseProvider, connectBluetoothControllerUseCaseProvider, getControllerInfoUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all three use cases build the view model directly, without
   * providers.
   */
  public static ConnectableFragmentViewModel newInstance(
      ConnectControllerUseCase connectControllerUseCase,
      ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase,
      GetControllerInfoUseCase getControllerInfoUseCase) {
    return new ConnectableFragmentViewModel(connectControllerUseCase, connectBluetoothControllerUseCase, getControllerInfoUseCase);
  }
}
