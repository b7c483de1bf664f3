/*
 * Room migration from schema 3 to 4: a single ALTER TABLE adds the nullable TEXT column de to
 * Movie, and existing rows get null in it.
 */
package com.pelsalio.remote_for_haier_ac.repository;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 4 added the German titles.
 */
public class Migration_3_4 extends Migration {

    public Migration_3_4() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE Movie ADD COLUMN de TEXT");
    }
}
