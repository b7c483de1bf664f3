/*
 * Supplies SettingsFragmentViewModel to Dagger from three providers, one for each use case the
 * constructor needs. get() pulls a value from each provider when it is called and passes them to
 * newInstance() in constructor order: Bluetooth connection, controller info, then Wi-Fi
 * connection. create() only wraps the providers, and newInstance() builds the view model directly
 * from ready values.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFragmentViewModel_Factory implements Factory<SettingsFragmentViewModel> {
  /**
   * Providers are stored rather than values, so each get() asks for the use cases again; whether
   * that yields new objects depends on each provider's own binding.
   */
  private final Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider;

  private final Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider;

  private final Provider<ConnectControllerUseCase> connectControllerUseCaseProvider;

  public SettingsFragmentViewModel_Factory(
      Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider,
      Provider<ConnectControllerUseCase> connectControllerUseCaseProvider) {
    this.connectBluetoothControllerUseCaseProvider = connectBluetoothControllerUseCaseProvider;
    this.getControllerInfoUseCaseProvider = getControllerInfoUseCaseProvider;
    this.connectControllerUseCaseProvider = connectControllerUseCaseProvider;
  }

  /**
   * Each call returns a new view model, built from whatever the three providers return at that
   * moment.
   */
  @Override
  public SettingsFragmentViewModel get() {
    return newInstance(connectBluetoothControllerUseCaseProvider.get(), getControllerInfoUseCaseProvider.get(), connectControllerUseCaseProvider.get());
  }

  /**
   * Works the same as the public constructor and gives callers a static entry point with the same
   * argument order.
   */
  public static SettingsFragmentViewModel_Factory create(
      Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider,
      Provider<ConnectControllerUseCase> connectControllerUseCaseProvider) {
    return new SettingsFragmentViewModel_Factory(connectBluetoothControllerUseCaseProvider, getControllerInfoUseCaseProvider, connectControllerUseCaseProvider);
  }

  /**
   * Used by get(), and callable on its own when the use cases are already at hand.
   */
  public static SettingsFragmentViewModel newInstance(
      ConnectBluetoothControllerUseCase connectBluetoothControllerUseCase,
      GetControllerInfoUseCase getControllerInfoUseCase,
      ConnectControllerUseCase connectControllerUseCase) {
    return new SettingsFragmentViewModel(connectBluetoothControllerUseCase, getControllerInfoUseCase, connectControllerUseCase);
  }
}
