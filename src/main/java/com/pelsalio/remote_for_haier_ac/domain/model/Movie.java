package com.pelsalio.remote_for_haier_ac.domain.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A show that the launcher can open. Field names equal the keys of the remote-config JSON and the
 * columns of the shipped database; il and de are the Hebrew and German titles, null when the show
 * has none.
 */
@Entity
public class Movie {
    @PrimaryKey
    @NonNull
    private final String netflix_id;
    private final String title;
    private final String il;
    private final String de;

    public Movie(@NonNull String netflix_id, String title, String il, String de) {
        this.netflix_id = netflix_id;
        this.title = title;
        this.il = il;
        this.de = de;
    }

    @NonNull
    public String getNetflix_id() {
        return netflix_id;
    }

    public String getTitle() {
        return title;
    }

    public String getIl() {
        return il;
    }

    public String getDe() {
        return de;
    }

    @NonNull
    @Override
    public String toString() {
        return "Movie{netflix_id=" + netflix_id + ", title=" + title + ", il=" + il + ", de=" + de + "}";
    }
}
