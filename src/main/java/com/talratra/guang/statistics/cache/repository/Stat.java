/*
 * One row of the stat table. With autoGenerate, an id of 0 on insert lets SQLite assign the next
 * id, and the booleans are stored as integers.
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A statistics event cached in the database until it is uploaded.
 */
@Entity(tableName = "stat")
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
