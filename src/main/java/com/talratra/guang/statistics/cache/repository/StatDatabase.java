/*
 * Declares the Room database that holds only the stat table at schema version 1, without exporting
 * the schema; callers reach the rows through the DAO from statDao.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.StatDao;

/**
 * The database of cached statistics events. The build runs no Room annotation processor: its
 * implementation is {@link StatDatabase_Impl}, written as Room would generate it.
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    public abstract StatDao statDao();
}
