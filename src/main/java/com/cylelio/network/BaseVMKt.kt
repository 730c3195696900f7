/*
 * Handles coroutine exceptions. An unknown-host failure emits a no-internet event stamped with the
 * current time; any other exception is only printed.
 */
@file:JvmName("BaseVMKt")

package com.cylelio.network

import com.cylelio.systemevents.SystemGlobalEvents

import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineExceptionHandler

val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
    if (exception is UnknownHostException) {
        SystemGlobalEvents.NO_INTERNET_CONNECTION_EVENT.tryEmit(System.currentTimeMillis())
    } else {
        exception.printStackTrace()
    }
}
