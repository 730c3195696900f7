/*
 * Supplies the CircleDataBase. get() resolves a Context from its provider and passes it with the
 * DBModule to providesAppDatabase. That method calls the module and fails on a null result.
 */
package com.cylelio.db.di

import android.content.Context
import com.cylelio.db.local.CircleDataBase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class DBModule_ProvidesAppDatabaseFactory(private val module: DBModule,
    private val context: Provider<Context>) : Factory<CircleDataBase> {
    /**
     * Resolves the Context and calls the module on every call. This factory itself keeps no
     * database instance.
     */
    override fun `get`(): CircleDataBase = providesAppDatabase(module, context.`get`())

    public companion object {
        @JvmStatic
        public fun create(module: DBModule, context: Provider<Context>):
                DBModule_ProvidesAppDatabaseFactory = DBModule_ProvidesAppDatabaseFactory(module,
                context)

        @JvmStatic
        public fun providesAppDatabase(module: DBModule, context: Context): CircleDataBase =
                Preconditions.checkNotNull(module.providesAppDatabase(context),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
