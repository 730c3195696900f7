/*
 * Supplies a RecentSearchesDAO taken from the CircleDataBase. get() resolves the database
 * provider, then recentSearchDao asks DBModule for the DAO.
 */
package com.cylelio.db.di

import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.local.RecentSearchesDAO
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class DBModule_RecentSearchDaoFactory(private val module: DBModule,
    private val database: Provider<CircleDataBase>) : Factory<RecentSearchesDAO> {
    /**
     * Each call resolves the database again and re-asks the module. Nothing is cached in this
     * factory.
     */
    override fun `get`(): RecentSearchesDAO = recentSearchDao(module, database.`get`())

    public companion object {
        @JvmStatic
        public fun create(module: DBModule, database: Provider<CircleDataBase>):
                DBModule_RecentSearchDaoFactory = DBModule_RecentSearchDaoFactory(module, database)

        // Throws with the given message if the module returns a null DAO.
        @JvmStatic
        public fun recentSearchDao(module: DBModule, database: CircleDataBase): RecentSearchesDAO =
                Preconditions.checkNotNull(module.recentSearchDao(database),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
