package com.pelsalio.remote_for_haier_ac.repository;

import com.pelsalio.remote_for_haier_ac.domain.model.Movie;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface MovieRepository {

    /**
     * Adds the shows; a show whose netflix_id is already stored replaces the stored row.
     */
    Completable insertOrUpdate(List<Movie> movies);

    Single<List<Movie>> getTitlesByPrefix(String prefix);

    /**
     * Matches the Hebrew or the default title.
     */
    Single<List<Movie>> getTitlesByPrefix_IW(String prefix);

    /**
     * Matches the German or the default title.
     */
    Single<List<Movie>> getTitlesByPrefix_DE(String prefix);
}
