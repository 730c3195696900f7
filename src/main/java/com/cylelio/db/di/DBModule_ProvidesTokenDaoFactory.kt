/*
 * Supplies a TokenDAO taken from the CircleDataBase. get() resolves the database provider, then
 * providesTokenDao asks DBModule for the DAO.
 */
package com.cylelio.db.di

import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.local.TokenDAO
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class DBModule_ProvidesTokenDaoFactory(private val module: DBModule,
    private val database: Provider<CircleDataBase>) : Factory<TokenDAO> {
    /**
     * Each call resolves the database again and re-asks the module. Nothing is cached in this
     * factory.
     */
    override fun `get`(): TokenDAO = providesTokenDao(module, database.`get`())

    public companion object {
        @JvmStatic
        public fun create(module: DBModule, database: Provider<CircleDataBase>):
                DBModule_ProvidesTokenDaoFactory = DBModule_ProvidesTokenDaoFactory(module,
                database)

        // Throws with the given message if the module returns a null DAO.
        @JvmStatic
        public fun providesTokenDao(module: DBModule, database: CircleDataBase): TokenDAO =
                Preconditions.checkNotNull(module.providesTokenDao(database),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
