package com.cylelio.db.local

import androidx.room.TypeConverter
import java.util.Date

/**
 * Lets entities hold dates: Room stores them as epoch milliseconds.
 */
class LocalTypeConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
