package com.cylelio.network.model

import com.squareup.moshi.Json

/**
 * A wrapper data for network response
 *
 * @param status  status of envelope
 * @param content data object of envelope
 */
public data class Envelope<T>(
  @Json(name = "status")
  public val status: Int = 0,
  @Json(name = "content")
  public val content: T? = null,
  @Json(name = "totalElements")
  public val totalElements: Int = 0,
  @Json(name = "accessed")
  val accessed: List<Int>? = null,
  @Json(name = "totalPages")
  val totalPages: Int? = 0,
  @Json(name = "last")
  val isLast: Boolean? = false
)
