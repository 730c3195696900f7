package com.cylelio.db.entities

/**
 * Only accessToken is required; email, mobile and fullName may be null.
 */
data class TokenEntity(
  val accessToken: String,
  val email: String?,
  val mobile: String?,
  val fullName: String?
)
