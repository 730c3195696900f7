/*
 * Two stock-handling choices, PER_SKU or SHARED, with no other members.
 */
package com.cylelio.models.followstores

enum class StockMode {
  PER_SKU,
  SHARED
}
