/*
 * Room database with the recent search and token tables, giving one DAO per table;
 * LocalTypeConverter converts field types that Room cannot store directly.
 */
package com.cylelio.db.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cylelio.db.entities.RecentSearchEntity
import com.cylelio.db.entities.TokenEntity

@Database(
    entities = [
        RecentSearchEntity::class,
        TokenEntity::class,
    ],
    version = 2,
)
@TypeConverters(LocalTypeConverter::class)
abstract class CircleDataBase : RoomDatabase() {
    abstract fun recentSearchDao(): RecentSearchesDAO
    abstract fun  tokenDao(): TokenDAO
}
