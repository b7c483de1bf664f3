/*
 * Builds OnBoardingDialogViewModel instances for Dagger from an adapter provider and a transformer
 * provider. get() asks both providers for values on each call and passes them to newInstance(),
 * which can also be called directly with ready values. create() only wraps the two providers in a
 * new factory.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.common.ZoomOutPageTransformer;
import com.pelsalio.remote_for_haier_ac.ui.adapters.OnboardingFragmentAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingDialogViewModel_Factory implements Factory<OnBoardingDialogViewModel> {
  private final Provider<OnboardingFragmentAdapter> adapterProvider;

  private final Provider<ZoomOutPageTransformer> zoomTransformerProvider;

  public OnBoardingDialogViewModel_Factory(Provider<OnboardingFragmentAdapter> adapterProvider,
      Provider<ZoomOutPageTransformer> zoomTransformerProvider) {
    this.adapterProvider = adapterProvider;
    this.zoomTransformerProvider = zoomTransformerProvider;
  }

  @Override
  public OnBoardingDialogViewModel get() {
    // Values are passed in the constructor's order: adapter first, then transformer.
    return newInstance(adapterProvider.get(), zoomTransformerProvider.get());
  }

  public static OnBoardingDialogViewModel_Factory create(
      Provider<OnboardingFragmentAdapter> adapterProvider,
      Provider<ZoomOutPageTransformer> zoomTransformerProvider) {
    return new OnBoardingDialogViewModel_Factory(adapterProvider, zoomTransformerProvider);
  }

  public static OnBoardingDialogViewModel newInstance(OnboardingFragmentAdapter adapter,
      ZoomOutPageTransformer zoomTransformer) {
    return new OnBoardingDialogViewModel(adapter, zoomTransformer);
  }
}
