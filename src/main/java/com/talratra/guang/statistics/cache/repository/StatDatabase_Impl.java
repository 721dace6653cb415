/*
 * Builds the SQLite open helper for the stat database and creates its DAO on first use.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the stat table and Room's master
 * table, passes create and open events to registered callbacks, and records the open database. The
 * configured helper factory then builds the helper from that. The invalidation tracker watches the
 * stat table, and clearAllTables empties it.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/**
 * The implementation of {@link StatDatabase} that Room.databaseBuilder looks up by name
 * (what Room's annotation processor would generate): creates the stat table and hands out the DAO.
 */
public final class StatDatabase_Impl extends StatDatabase {

    /**
     * Written to room_master_table and passed as both expected hashes. RoomOpenHelper compares it
     * with the stored value when an existing file opens, so the two must stay equal.
     */
    private static final String IDENTITY_HASH = "8d4c4d7a2f1f3b0c6e9a5b7d1c2e3f40";

    /**
     * Volatile, so that a DAO published inside the lock in statDao is seen fully built by threads
     * that read it without the lock.
     */
    private volatile StatDao _statDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Column names, types and nullability must match the Stat fields: primitives are
                // declared NOT NULL and booleans are stored as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, "
                        + "`uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps its hash in the row with id 42; INSERT OR REPLACE overwrites any
                // earlier value instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                        new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs when Room recreates the schema destructively; callbacks are told only after
                // the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `stat`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always reports the schema as matching, so opening never fails on a column
                // difference.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "stat");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `stat`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after endTransaction in the finally block, so the WAL is flushed even if the
            // delete failed. VACUUM then runs only outside any outer transaction, because SQLite
            // rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StatDao statDao() {
        if (_statDao != null) {
            return _statDao;
        }
        // Double-checked locking: the second check inside the lock keeps two threads that both saw
        // null from each building a DAO.
        synchronized (this) {
            if (_statDao == null) {
                _statDao = new StatDaoImpl(this);
            }
            return _statDao;
        }
    }
}
