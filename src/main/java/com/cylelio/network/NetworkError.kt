package com.cylelio.network

/**
 * Carries the HTTP status code with the message, which defaults to empty.
 */
class NetworkError(val code: Int, override val message: String = "") :
    RuntimeException(message) {
}
