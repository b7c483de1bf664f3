/*
 * Builds ConnectFragmentViewModel instances for Dagger from providers of its two use cases, and
 * each get call constructs a new view model.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectFragmentViewModel_Factory implements Factory<ConnectFragmentViewModel> {
  private final Provider<ConnectControllerUseCase> connectControllerUseCaseProvider;

  private final Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider;

  public ConnectFragmentViewModel_Factory(
      Provider<ConnectControllerUseCase> connectControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider) {
    this.connectControllerUseCaseProvider = connectControllerUseCaseProvider;
    this.getControllerInfoUseCaseProvider = getControllerInfoUseCaseProvider;
  }

  @Override
  public ConnectFragmentViewModel get() {
    // Each call asks both providers again; whether they hand back shared or fresh use cases
    // depends on their own bindings.
    return newInstance(connectControllerUseCaseProvider.get(), getControllerInfoUseCaseProvider.get());
  }

  /**
   * Only wraps the providers; no view model is built until get is called.
   */
  public static ConnectFragmentViewModel_Factory create(
      Provider<ConnectControllerUseCase> connectControllerUseCaseProvider,
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider) {
    return new ConnectFragmentViewModel_Factory(connectControllerUseCaseProvider, getControllerInfoUseCaseProvider);
  }

  /**
   * Lets a caller that already holds both use cases build the view model directly, without
   * providers.
   */
  public static ConnectFragmentViewModel newInstance(ConnectControllerUseCase connectControllerUseCase,
      GetControllerInfoUseCase getControllerInfoUseCase) {
    return new ConnectFragmentViewModel(connectControllerUseCase, getControllerInfoUseCase);
  }
}
