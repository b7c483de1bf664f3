/*
 * Supplies GetShowTitlesByPrefixUseCase to the injector. get() pulls a MovieRepository from the
 * provider on each call and builds a new use case through newInstance, which callers that already
 * hold a repository can also use directly. create only wraps the provider for later calls.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.repository.MovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShowTitlesByPrefixUseCase_Factory implements Factory<GetShowTitlesByPrefixUseCase> {
  private final Provider<MovieRepository> repositoryProvider;

  public GetShowTitlesByPrefixUseCase_Factory(Provider<MovieRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetShowTitlesByPrefixUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetShowTitlesByPrefixUseCase_Factory create(
      Provider<MovieRepository> repositoryProvider) {
    return new GetShowTitlesByPrefixUseCase_Factory(repositoryProvider);
  }

  public static GetShowTitlesByPrefixUseCase newInstance(MovieRepository repository) {
    return new GetShowTitlesByPrefixUseCase(repository);
  }
}
