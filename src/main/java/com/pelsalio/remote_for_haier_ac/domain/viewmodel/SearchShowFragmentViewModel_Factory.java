/*
 * Supplies SearchShowFragmentViewModel to Dagger from four providers, one for each constructor
 * dependency. get() pulls a value from each provider when it is called and hands them to
 * newInstance() in the constructor's order: preferences helper, remote config, prefix-search use
 * case, then sync use case. create() only wraps the given providers, and newInstance() builds the
 * view model directly from ready values without any providers.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetShowTitlesByPrefixUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.SyncNetflixShowsUseCase;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchShowFragmentViewModel_Factory implements Factory<SearchShowFragmentViewModel> {
  /**
   * Providers are stored rather than values, so each get() asks for its dependencies again;
   * whether that yields new objects depends on each provider's own binding.
   */
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider;

  private final Provider<GetShowTitlesByPrefixUseCase> getShowTitlesByPrefixUseCaseProvider;

  private final Provider<SyncNetflixShowsUseCase> syncNetflixShowsUseCaseProvider;

  public SearchShowFragmentViewModel_Factory(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider,
      Provider<GetShowTitlesByPrefixUseCase> getShowTitlesByPrefixUseCaseProvider,
      Provider<SyncNetflixShowsUseCase> syncNetflixShowsUseCaseProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.firebaseCustomRemoteConfigProvider = firebaseCustomRemoteConfigProvider;
    this.getShowTitlesByPrefixUseCaseProvider = getShowTitlesByPrefixUseCaseProvider;
    this.syncNetflixShowsUseCaseProvider = syncNetflixShowsUseCaseProvider;
  }

  /**
   * Each call returns a new view model, built from whatever the four providers return at that
   * moment.
   */
  @Override
  public SearchShowFragmentViewModel get() {
    return newInstance(sharedPrefHelperProvider.get(), firebaseCustomRemoteConfigProvider.get(), getShowTitlesByPrefixUseCaseProvider.get(), syncNetflixShowsUseCaseProvider.get());
  }

  /**
   * Works the same as the public constructor and gives callers a static entry point with the same
   * argument order.
   */
  public static SearchShowFragmentViewModel_Factory create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider,
      Provider<GetShowTitlesByPrefixUseCase> getShowTitlesByPrefixUseCaseProvider,
      Provider<SyncNetflixShowsUseCase> syncNetflixShowsUseCaseProvider) {
    return new SearchShowFragmentViewModel_Factory(sharedPrefHelperProvider, firebaseCustomRemoteConfigProvider, getShowTitlesByPrefixUseCaseProvider, syncNetflixShowsUseCaseProvider);
  }

  /**
   * Used by get(), and callable on its own when the dependencies are already at hand.
   */
  public static SearchShowFragmentViewModel newInstance(SharedPrefHelper sharedPrefHelper,
      FirebaseCustomRemoteConfig firebaseCustomRemoteConfig,
      GetShowTitlesByPrefixUseCase getShowTitlesByPrefixUseCase,
      SyncNetflixShowsUseCase syncNetflixShowsUseCase) {
    return new SearchShowFragmentViewModel(sharedPrefHelper, firebaseCustomRemoteConfig, getShowTitlesByPrefixUseCase, syncNetflixShowsUseCase);
  }
}
