/*
 * Declares the app's live chat operations: setup, opening chat screens or intents, and connecting
 * or disconnecting.
 */
package com.cylelio.livechatuicomponents

import android.content.Context
import android.content.Intent

interface LiveChatManager {
    fun init(context: Context)

    fun closeConnection()

    fun openMessageActivity(context: Context)

    fun chat(context: Context)

    fun createIntent(context: Context): Intent

    fun openConnection()
}
