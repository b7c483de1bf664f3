package com.pelsalio.remote_for_haier_ac.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.pelsalio.remote_for_haier_ac.domain.model.Movie;

/**
 * The shows database, first copied from assets/database/movies.db (built with this schema at
 * version 4).
 */
@Database(entities = {Movie.class}, version = 4, exportSchema = false)
public abstract class MovieAppDatabase extends RoomDatabase {
    public abstract MovieDao movieDao();
}
