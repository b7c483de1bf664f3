/*
 * Builds DeviceControlFragmentViewModel instances for Dagger, holding one Provider for each
 * dependency. On each get() it asks the five constructor providers for values and calls the
 * constructor, then sets the acStatus field through the members injector. The field step must
 * follow construction because acStatus is a field, not a constructor argument. create and the
 * constructor only store providers, so no dependency is fetched before get().
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ControlBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ControlControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;
import com.pelsalio.remote_for_haier_ac.remotecontrol.ACStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceControlFragmentViewModel_Factory implements Factory<DeviceControlFragmentViewModel> {
  private final Provider<ControlControllerUseCase> controlControllerUseCaseProvider;

  private final Provider<ControlBluetoothControllerUseCase> controlBluetoothControllerUseCaseProvider;

  private final Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider;

  private final Provider<ConnectControllerUseCase> connectControllerUseCaseProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<ACStatus> acStatusProvider;

  public DeviceControlFragmentViewModel_Factory(
      Provider<ControlControllerUseCase> controlControllerUseCaseProvider,
      Provider<ControlBluetoothControllerUseCase> controlBluetoothControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider,
      Provider<ConnectControllerUseCase> connectControllerUseCaseProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<ACStatus> acStatusProvider) {
    this.controlControllerUseCaseProvider = controlControllerUseCaseProvider;
    this.controlBluetoothControllerUseCaseProvider = controlBluetoothControllerUseCaseProvider;
    this.getControllerInfoUseCaseProvider = getControllerInfoUseCaseProvider;
    this.connectControllerUseCaseProvider = connectControllerUseCaseProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.acStatusProvider = acStatusProvider;
  }

  @Override
  public DeviceControlFragmentViewModel get() {
    // The constructor arguments are fetched in parameter order. The acStatus provider is asked
    // only after the instance exists.
    DeviceControlFragmentViewModel instance = newInstance(controlControllerUseCaseProvider.get(), controlBluetoothControllerUseCaseProvider.get(), getControllerInfoUseCaseProvider.get(), connectControllerUseCaseProvider.get(), sharedPrefHelperProvider.get());
    // Without this step, acStatus stays null, and initAcRemoteModel or any AC key handling would
    // throw NullPointerException.
    DeviceControlFragmentViewModel_MembersInjector.injectAcStatus(instance, acStatusProvider.get());
    return instance;
  }

  public static DeviceControlFragmentViewModel_Factory create(
      Provider<ControlControllerUseCase> controlControllerUseCaseProvider,
      Provider<ControlBluetoothControllerUseCase> controlBluetoothControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider,
      Provider<ConnectControllerUseCase> connectControllerUseCaseProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<ACStatus> acStatusProvider) {
    return new DeviceControlFragmentViewModel_Factory(controlControllerUseCaseProvider, controlBluetoothControllerUseCaseProvider, getControllerInfoUseCaseProvider, connectControllerUseCaseProvider, sharedPrefHelperProvider, acStatusProvider);
  }

  /**
   * Calls the constructor only. The caller must then run injectAcStatus to get a usable AC state.
   */
  public static DeviceControlFragmentViewModel newInstance(
      ControlControllerUseCase controlControllerUseCase,
      ControlBluetoothControllerUseCase controlBluetoothControllerUseCase,
      GetControllerInfoUseCase getControllerInfoUseCase,
      ConnectControllerUseCase connectControllerUseCase, SharedPrefHelper sharedPrefHelper) {
    return new DeviceControlFragmentViewModel(controlControllerUseCase, controlBluetoothControllerUseCase, getControllerInfoUseCase, connectControllerUseCase, sharedPrefHelper);
  }
}
