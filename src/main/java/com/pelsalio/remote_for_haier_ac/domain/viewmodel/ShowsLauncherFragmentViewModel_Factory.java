/*
 * Builds ShowsLauncherFragmentViewModel for Dagger. The factory keeps one Provider per constructor
 * dependency; each get pulls a value from all three and passes them to newInstance, which calls
 * the constructor.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectLauncherAdapterUseCase;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowsLauncherFragmentViewModel_Factory implements Factory<ShowsLauncherFragmentViewModel> {
  /**
   * Providers are kept unresolved, so obtaining the dependencies waits until each get call.
   */
  private final Provider<ConnectLauncherAdapterUseCase> connectLauncherAdapterUseCaseProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<FirebaseCustomRemoteConfig> remoteConfigProvider;

  public ShowsLauncherFragmentViewModel_Factory(
      Provider<ConnectLauncherAdapterUseCase> connectLauncherAdapterUseCaseProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> remoteConfigProvider) {
    this.connectLauncherAdapterUseCaseProvider = connectLauncherAdapterUseCaseProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ShowsLauncherFragmentViewModel get() {
    // Each call builds a new view model, and whether the dependencies are shared depends on the
    // scopes behind the providers.
    return newInstance(connectLauncherAdapterUseCaseProvider.get(), sharedPrefHelperProvider.get(), remoteConfigProvider.get());
  }

  public static ShowsLauncherFragmentViewModel_Factory create(
      Provider<ConnectLauncherAdapterUseCase> connectLauncherAdapterUseCaseProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> remoteConfigProvider) {
    // Only wraps the providers, and nothing is resolved here.
    return new ShowsLauncherFragmentViewModel_Factory(connectLauncherAdapterUseCaseProvider, sharedPrefHelperProvider, remoteConfigProvider);
  }

  public static ShowsLauncherFragmentViewModel newInstance(
      ConnectLauncherAdapterUseCase connectLauncherAdapterUseCase, SharedPrefHelper sharedPrefHelper,
      FirebaseCustomRemoteConfig remoteConfig) {
    // Lets a caller that already holds the dependencies build the view model without providers.
    // Arguments follow constructor order: use case, preferences helper, remote config.
    return new ShowsLauncherFragmentViewModel(connectLauncherAdapterUseCase, sharedPrefHelper, remoteConfig);
  }
}
