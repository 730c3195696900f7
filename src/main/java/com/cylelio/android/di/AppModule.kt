/*
 * Supplies the application Context and one shared set of coroutine dispatchers to the app-wide
 * graph.
 */
package com.cylelio.android.di

import android.content.Context

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.AppScope

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

@Module
@ContributesTo(scope = AppScope::class)
class AppModule(private val context: Context) {
    /**
     * Returns the Context given to the constructor, so it should be the application Context and
     * not an activity.
     */
    @Singleton
    @Provides
    fun providesContext(): Context {
        return context
    }

    @Provides
    @Singleton
    fun provideCoroutineDispatchers(): AppCoroutineDispatchers {
        // Argument order is IO, Default, Main.
        return AppCoroutineDispatchers(
            Dispatchers.IO,
            Dispatchers.Default,
            Dispatchers.Main
        )
    }
}
