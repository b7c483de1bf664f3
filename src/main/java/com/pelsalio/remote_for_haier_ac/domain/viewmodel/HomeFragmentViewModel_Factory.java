/*
 * Creates HomeFragmentViewModel for Dagger. The constructor and create() only store the use-case
 * provider, and each get() asks that provider for a value and passes it to newInstance, which
 * calls the view model's constructor.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentViewModel_Factory implements Factory<HomeFragmentViewModel> {
  private final Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider;

  public HomeFragmentViewModel_Factory(
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider) {
    this.getControllerInfoUseCaseProvider = getControllerInfoUseCaseProvider;
  }

  @Override
  public HomeFragmentViewModel get() {
    // No field injection follows, since this view model's only dependency comes through its
    // constructor.
    return newInstance(getControllerInfoUseCaseProvider.get());
  }

  public static HomeFragmentViewModel_Factory create(
      Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider) {
    return new HomeFragmentViewModel_Factory(getControllerInfoUseCaseProvider);
  }

  public static HomeFragmentViewModel newInstance(
      GetControllerInfoUseCase getControllerInfoUseCase) {
    return new HomeFragmentViewModel(getControllerInfoUseCase);
  }
}
