/*
 * An exception that carries an HTTP status code and a non-null message.
 */
package com.cylelio.network

class NetworkError(httpResponseCode: Int, errorMessage: String = "") :
    RuntimeException(errorMessage) {
    val code: Int = httpResponseCode
    override val message: String = errorMessage
}
