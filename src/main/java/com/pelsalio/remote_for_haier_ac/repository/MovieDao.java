package com.pelsalio.remote_for_haier_ac.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelsalio.remote_for_haier_ac.domain.model.Movie;

import java.util.List;

/**
 * Prefix searches match case-insensitively for ASCII (SQLite LIKE). The Hebrew and German queries
 * also match the default title, since not every show has a translated one.
 */
@Dao
public interface MovieDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(List<Movie> movies);

    @Query("SELECT * FROM Movie WHERE title LIKE :prefix || '%' ORDER BY title LIMIT 30")
    List<Movie> getTitlesByPrefix(String prefix);

    @Query("SELECT * FROM Movie WHERE il LIKE :prefix || '%' OR title LIKE :prefix || '%' ORDER BY title LIMIT 30")
    List<Movie> getTitlesByPrefix_IW(String prefix);

    @Query("SELECT * FROM Movie WHERE de LIKE :prefix || '%' OR title LIKE :prefix || '%' ORDER BY title LIMIT 30")
    List<Movie> getTitlesByPrefix_DE(String prefix);
}
