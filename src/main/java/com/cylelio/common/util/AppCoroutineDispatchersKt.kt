/*
 * Shared handler that only prints the stack trace of uncaught coroutine failures.
 */
package com.cylelio.common.util

import kotlinx.coroutines.CoroutineExceptionHandler

val defaultCoroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
    throwable.printStackTrace()

}
