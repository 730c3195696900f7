/*
 * Room access to the recent searches table: a live query of the newest rows, inserts that replace,
 * and a full wipe.
 */
package com.cylelio.db.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylelio.db.entities.RecentSearchEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentSearchesDAO {

    /**
     * Emits again on each table change, with at most the three rows that have the largest
     * timestamps, newest first.
     */
    @Query("SELECT * FROM ${DatabaseConstants.RECENT_SEARCHES_TABLE_NAME} ORDER BY timestamp DESC LIMIT 3")
    fun recentSearchesObservable(): Flow<List<RecentSearchEntity>>

    /**
     * A conflicting row is replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(query: RecentSearchEntity)

    @Query("DELETE FROM ${DatabaseConstants.RECENT_SEARCHES_TABLE_NAME}")
    fun deleteAll(): Int
}
