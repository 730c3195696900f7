/*
 * Lists the app-level objects that the app graph must be able to provide.
 */
package com.cylelio.android.di

import android.content.Context

import com.cylelio.common.AppInitializers
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.livechatuicomponents.LiveChatManager

interface GlobalAppDependencies {
    /**
     * Context comes from AppModule.providesContext.
     */
    fun context(): Context
    fun liveChatManager(): LiveChatManager
    fun appCoroutineDispatchers(): AppCoroutineDispatchers
    fun appInitializer(): AppInitializers
}
