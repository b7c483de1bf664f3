/*
 * Adapts the module's database provider method to Dagger's Factory interface: get() fetches a
 * Context from the held provider and builds the database through the static method, which throws
 * if the module returns null.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.repository.MovieAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieDatabaseModule_ProvideMoviesDatabaseFactory implements Factory<MovieAppDatabase> {
  private final Provider<Context> contextProvider;

  public MovieDatabaseModule_ProvideMoviesDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MovieAppDatabase get() {
    // Each call runs the module method again, so a single shared database depends on the singleton
    // scoping around this factory, not on the factory itself.
    return provideMoviesDatabase(contextProvider.get());
  }

  public static MovieDatabaseModule_ProvideMoviesDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new MovieDatabaseModule_ProvideMoviesDatabaseFactory(contextProvider);
  }

  public static MovieAppDatabase provideMoviesDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(MovieDatabaseModule.provideMoviesDatabase(context));
  }
}
