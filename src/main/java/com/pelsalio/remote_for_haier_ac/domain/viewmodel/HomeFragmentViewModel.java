/*
 * Lets the home screen ask whether the current device is a smart device, by passing the question
 * to the injected controller-info use case.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;

import javax.inject.Inject;

public class HomeFragmentViewModel extends ViewModel {
    private static final String TAG = HomeFragmentViewModel.class.getSimpleName();
    private final GetControllerInfoUseCase getControllerInfoUseCase;

    @Inject
    public HomeFragmentViewModel(GetControllerInfoUseCase getControllerInfoUseCase) {
        this.getControllerInfoUseCase = getControllerInfoUseCase;
    }

    public boolean isSmartDevice() {
        return getControllerInfoUseCase.isSmartDevice();
    }
}
