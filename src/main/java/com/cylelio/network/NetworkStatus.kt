/*
 * HTTP status codes 401 and 500, matched during error handling.
 */
package com.cylelio.network

object NetworkStatus {
    const val UNAUTHORIZED = 401
    const val INTERNAL_SERVER_ERROR = 500
}
