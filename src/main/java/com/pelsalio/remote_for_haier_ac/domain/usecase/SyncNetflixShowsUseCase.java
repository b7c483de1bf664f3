/*
 * Saves a list of shows by handing it to the repository's insertOrUpdate and returning that
 * Completable as-is, so timing, threading and the handling of empty or duplicate entries belong to
 * the repository and the subscriber.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.domain.model.Movie;
import com.pelsalio.remote_for_haier_ac.repository.MovieRepository;

import io.reactivex.Completable;

import java.util.List;

import javax.inject.Inject;

public class SyncNetflixShowsUseCase {

    private static final String TAG = SyncNetflixShowsUseCase.class.getSimpleName();

    private final MovieRepository repository;

    @Inject
    public SyncNetflixShowsUseCase(MovieRepository repository) {
        this.repository = repository;
    }

    public Completable execute(List<Movie> shows) {
        return repository.insertOrUpdate(shows);
    }

}
