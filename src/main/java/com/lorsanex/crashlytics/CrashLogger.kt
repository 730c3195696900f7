/*
 * Defines crash reporting as two calls: record a throwable, or log a text message.
 */
package com.lorsanex.crashlytics

interface CrashLogger {
    fun log(throwable: Throwable)
    fun log(message: String)
}
