/*
 * Adapts the blocking MovieDao to RxJava. Each method only builds a deferred Completable or Single
 * around one DAO call, so the database is not touched until subscription, and every new
 * subscription runs the call again.
 */
package com.pelsalio.remote_for_haier_ac.repository;

import com.pelsalio.remote_for_haier_ac.domain.model.Movie;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Wraps the blocking DAO calls; they run when subscribed, so callers choose the thread (Room
 * refuses the main thread).
 */
public class MovieRepositoryImpl implements MovieRepository {

    private final MovieDao movieDao;

    public MovieRepositoryImpl(MovieAppDatabase database) {
        this.movieDao = database.movieDao();
    }

    @Override
    public Completable insertOrUpdate(List<Movie> movies) {
        // An exception from the DAO reaches the subscriber through onError instead of being thrown
        // here.
        return Completable.fromAction(() -> movieDao.insertOrUpdate(movies));
    }

    @Override
    public Single<List<Movie>> getTitlesByPrefix(String prefix) {
        // The prefix is captured now, so resubscribing repeats the same query.
        return Single.fromCallable(() -> movieDao.getTitlesByPrefix(prefix));
    }

    @Override
    public Single<List<Movie>> getTitlesByPrefix_IW(String prefix) {
        return Single.fromCallable(() -> movieDao.getTitlesByPrefix_IW(prefix));
    }

    @Override
    public Single<List<Movie>> getTitlesByPrefix_DE(String prefix) {
        return Single.fromCallable(() -> movieDao.getTitlesByPrefix_DE(prefix));
    }
}
