package com.cylelio.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cylelio.db.local.DatabaseConstants

/**
 * Equality compares both fields, so the same query at another timestamp differs.
 */
@Entity(tableName = DatabaseConstants.RECENT_SEARCHES_TABLE_NAME)
data class RecentSearchEntity(
  @PrimaryKey
  val query: String,
  val timestamp: Long
)
