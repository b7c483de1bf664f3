/*
 * Gives Dagger one shared movie Room database and one repository wrapping it; the repository
 * provider takes the database as its input, so both use the same instance.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import android.content.Context;

import androidx.room.Room;

import com.pelsalio.remote_for_haier_ac.repository.Migration_3_4;
import com.pelsalio.remote_for_haier_ac.repository.MovieAppDatabase;
import com.pelsalio.remote_for_haier_ac.repository.MovieRepository;
import com.pelsalio.remote_for_haier_ac.repository.MovieRepositoryImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MovieDatabaseModule {

    @Provides @Singleton
    public static MovieAppDatabase provideMoviesDatabase(Context context) {
        // Opens movies.db, copying it from the bundled asset database/movies.db when no database
        // file exists yet, and registers the 3-to-4 migration for upgrades.
        return Room.databaseBuilder(context, MovieAppDatabase.class, "movies.db")
                .createFromAsset("database/movies.db")
                .addMigrations(new Migration_3_4())
                .build();
    }

    @Provides @Singleton
    public static MovieRepository provideMovieRepository(MovieAppDatabase movieDatabase) {
        return new MovieRepositoryImpl(movieDatabase);
    }
}
