/*
 * Supplies SyncNetflixShowsUseCase to the injector. get() takes a MovieRepository from the
 * provider each time it is called and builds a new use case through newInstance. create only
 * stores the provider, and newInstance builds directly from a repository already in hand.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.repository.MovieRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncNetflixShowsUseCase_Factory implements Factory<SyncNetflixShowsUseCase> {
  private final Provider<MovieRepository> repositoryProvider;

  public SyncNetflixShowsUseCase_Factory(Provider<MovieRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncNetflixShowsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SyncNetflixShowsUseCase_Factory create(
      Provider<MovieRepository> repositoryProvider) {
    return new SyncNetflixShowsUseCase_Factory(repositoryProvider);
  }

  public static SyncNetflixShowsUseCase newInstance(MovieRepository repository) {
    return new SyncNetflixShowsUseCase(repository);
  }
}
