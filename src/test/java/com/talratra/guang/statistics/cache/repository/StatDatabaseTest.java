/*
 * Builds StatDatabase with Room on the test Application and checks that its DAO is available and
 * that SQLite's catalog lists a table named stat.
 */
package com.talratra.guang.statistics.cache.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.database.Cursor;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The statistics cache database: Room builds it without an annotation processor and it holds the stat table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatDatabaseTest {

    @Test
    public void roomBuildsTheDatabaseWithItsStatTable() {
        // allowMainThreadQueries is needed because the test queries on the main thread, which Room
        // otherwise rejects.
        StatDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                StatDatabase.class, "stat-test").allowMainThreadQueries().build();
        assertNotNull(database.statDao());

        // getWritableDatabase opens the database and creates its schema, so the sqlite_master
        // query sees the tables Room defines.
        Cursor cursor = database.getOpenHelper().getWritableDatabase()
                .query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'stat'");
        try {
            assertEquals(1, cursor.getCount());
        } finally {
            // The finally block closes both the cursor and the database even when the count
            // assertion fails.
            cursor.close();
            database.close();
        }
    }
}
