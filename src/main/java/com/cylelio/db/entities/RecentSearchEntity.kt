package com.cylelio.db.entities

/**
 * Equality compares both fields, so the same query at another timeStamp differs.
 */
data class RecentSearchEntity(
  val query: String,
  val timeStamp: Long
)
