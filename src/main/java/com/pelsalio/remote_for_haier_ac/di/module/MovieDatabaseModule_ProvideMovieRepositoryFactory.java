/*
 * Wraps the module's repository provider method as a Dagger Factory: get() pulls a database from
 * the held provider on each call and passes it to the static provide method, which rejects a null
 * result.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import com.pelsalio.remote_for_haier_ac.repository.MovieAppDatabase;
import com.pelsalio.remote_for_haier_ac.repository.MovieRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieDatabaseModule_ProvideMovieRepositoryFactory implements Factory<MovieRepository> {
  /**
   * Queried on each get() rather than at construction, so the database is not requested until a
   * repository is.
   */
  private final Provider<MovieAppDatabase> movieAppDatabaseProvider;

  public MovieDatabaseModule_ProvideMovieRepositoryFactory(
      Provider<MovieAppDatabase> movieAppDatabaseProvider) {
    this.movieAppDatabaseProvider = movieAppDatabaseProvider;
  }

  @Override
  public MovieRepository get() {
    return provideMovieRepository(movieAppDatabaseProvider.get());
  }

  public static MovieDatabaseModule_ProvideMovieRepositoryFactory create(
      Provider<MovieAppDatabase> movieAppDatabaseProvider) {
    return new MovieDatabaseModule_ProvideMovieRepositoryFactory(movieAppDatabaseProvider);
  }

  public static MovieRepository provideMovieRepository(MovieAppDatabase movieAppDatabase) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MovieDatabaseModule.provideMovieRepository(movieAppDatabase));
  }
}
