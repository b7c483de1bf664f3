/*
 * Builds ConnectBluetoothFragmentViewModel for the injector from three providers: the connection
 * use case, the controller-info use case and the discovery provider. get() resolves all three at
 * call time and passes them to newInstance in constructor order, so each call yields a new view
 * model built from whatever the providers return then. create only stores the providers, and
 * newInstance constructs directly from objects already in hand.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;
import com.pelsalio.remote_for_haier_ac.service.discovery.BluetoothDiscoveryProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectBluetoothFragmentViewModel_Factory implements Factory<ConnectBluetoothFragmentViewModel> {
  private final Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider;

  private final Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider;

  /**
   * Despite its name, this field is the Provider that yields a BluetoothDiscoveryProvider, not the
   * discovery provider itself; its get() result is what reaches the view model.
   */
  private final Provider<BluetoothDiscoveryProvider> bluetoothDiscoveryProvider;

  public ConnectBluetoothFragmentViewModel_Factory(
      Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider,
      Provider<BluetoothDiscoveryProvider> bluetoothDiscoveryProvider) {
    this.connectBluetoothControllerUseCaseProvider = connectBluetoothControllerUseCaseProvider;
    this.getControllerInfoUseCaseProvider = getControllerInfoUseCaseProvider;
    this.bluetoothDiscoveryProvider = bluetoothDiscoveryProvider;
  }

  @Override
  public ConnectBluetoothFragmentViewModel get() {
    // The arguments follow the constructor's parameter order. The three types differ, so a swapped
    // argument would fail to compile rather than wire the wrong object.
    return newInstance(connectBluetoothControllerUseCaseProvider.get(), getControllerInfoUseCaseProvider.get(), bluetoothDiscoveryProvider.get());
  }

  public static ConnectBluetoothFragmentViewModel_Factory create(
      Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider,
      Provider<BluetoothDiscoveryProvider> bluetoothDiscoveryProvider) {
    return new ConnectBluetoothFragmentViewModel_Factory(connectBluetoothControllerUseCaseProvider, getControllerInfoUseCaseProvider, bluetoothDiscoveryProvider);
  }

  public static ConnectBluetoothFragmentViewModel newInstance(
      ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase,
      GetControllerInfoUseCase getControllerInfoUseCase,
      BluetoothDiscoveryProvider bluetoothDiscoveryProvider) {
    return new ConnectBluetoothFragmentViewModel(connectBluetoothControllerUseCase, getControllerInfoUseCase, bluetoothDiscoveryProvider);
  }
}
