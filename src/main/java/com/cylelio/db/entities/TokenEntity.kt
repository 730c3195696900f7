/*
 * Room row in the token table, keyed by accessToken. Email, mobile and fullName may be null.
 */
package com.cylelio.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cylelio.db.local.DatabaseConstants

@Entity(tableName = DatabaseConstants.TOKEN_ENTITY_TABLE_NAME)
data class TokenEntity(
  @PrimaryKey
  val accessToken: String,
  val email: String?,
  val mobile: String?,
  val fullName: String?
)
