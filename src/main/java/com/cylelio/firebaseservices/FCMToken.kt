/*
 * Contract for refreshing the messaging token from a coroutine.
 */
package com.cylelio.firebaseservices

interface FCMToken {
  suspend fun refresh()
}
