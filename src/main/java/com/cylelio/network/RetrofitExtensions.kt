/*
 * Unwraps Retrofit responses and retries suspend calls. bodyOrThrow turns a failed status into a
 * NetworkError that carries the code and a message parsed from the error body. withRetry reruns a
 * block up to maxAttempts times, waiting between tries when shouldRetry allows, and rethrows on
 * the last try.
 */
package com.cylelio.network

import java.io.IOException
import kotlinx.coroutines.delay
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

fun <T> Response<T>.bodyOrThrow(): T {
    if (!isSuccessful) {
        throw NetworkError(httpResponseCode = code(), errorMessage = getErrorMessage())
    }
    if (body() == null) {
        throw NoContent
    }
    return body()!!
}

fun <T> Response<T>.getErrorMessage(): String {

    var errorString = ""

    return try {

        errorString = errorBody()?.string() ?: ""
        val jsonObject = JSONObject(errorString)
        // Prefers error_description and falls back to details. A body that is not JSON, or has
        // neither key, yields the fixed message.
        val apiError = if (!jsonObject.isNull("error_description")) {
            jsonObject.getString("error_description")
        } else {
            jsonObject.getString("details")
        }
        apiError

    } catch (e: Throwable) {
        // ignore the body and return default message
        return "Something went wrong we are working to fix it"
    }

}


suspend fun <T> withRetry(
    defaultDelay: Long = 100,
    maxAttempts: Int = 3,
    shouldRetry: (Throwable) -> Boolean = ::defaultShouldRetry,
    block: suspend () -> T
): T {
    repeat(maxAttempts) { index ->
        try {
            return block()
        } catch (throwable: Throwable) {
            if (index == maxAttempts - 1) {
                throw throwable
            }
            if (shouldRetry(throwable)) {
                // Squared backoff: with the defaults it waits 0 ms after the first failure and 100
                // ms after the second, and the third failure is rethrown.
                var delayMillis = index * index * defaultDelay
                if (throwable is HttpException) {
                    // A numeric Retry-After, in seconds, turned into milliseconds plus 10, replaces the squared backoff, but never goes
                    // below defaultDelay.
                    throwable.getRetryAfter()?.let { retryAfter -> delayMillis = maxOf(retryAfter, defaultDelay) }
                }
                delay(delayMillis)
            } else {
                throw throwable
            }
        }
    }
    // Reached only when maxAttempts is zero or negative; otherwise the last attempt returns or
    // throws.
    error("Unknown exception from executeWithRetry")
}

private fun HttpException.getRetryAfter(): Long? = response()
    ?.headers()
    ?.get("Retry-After")
    ?.takeIf { it.isNotEmpty() }
    ?.let {
        try {
            // For example, "2" becomes 2010 ms. Non-numeric values give null.
            it.toLong() * 1000 + 10
        } catch (numberFormatException: NumberFormatException) {
            null
        }
    }


/**
 * Retries only HTTP 429 and I/O errors.
 */
internal fun defaultShouldRetry(throwable: Throwable): Boolean {
    return if (throwable is HttpException) {
        throwable.code() == 429
    } else throwable is IOException
}
