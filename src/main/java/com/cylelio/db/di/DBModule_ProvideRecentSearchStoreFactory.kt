/*
 * Dagger factory for RecentSearchStore. get() resolves the RecentSearchesDAO provider and passes
 * the DAO to the static provideRecentSearchStore. That method wraps it in a LocalRecentSearchStore
 * through DBModule and throws if the module returns null.
 */
package com.cylelio.db.di

import com.cylelio.db.local.RecentSearchesDAO
import com.cylelio.db.recentsearches.RecentSearchStore

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class DBModule_ProvideRecentSearchStoreFactory(
  private val module: DBModule,
  private val recentSearchesDAO: Provider<RecentSearchesDAO>
) : Factory<RecentSearchStore> {

  override fun get(): RecentSearchStore {
    // A new LocalRecentSearchStore is created on each call.
    return provideRecentSearchStore(module, recentSearchesDAO.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: DBModule,
      recentSearchesDAO: Provider<RecentSearchesDAO>
    ): DBModule_ProvideRecentSearchStoreFactory {
      return DBModule_ProvideRecentSearchStoreFactory(module, recentSearchesDAO)
    }

    @JvmStatic
    fun provideRecentSearchStore(
      module: DBModule,
      recentSearchesDAO: RecentSearchesDAO
    ): RecentSearchStore {
      return Preconditions.checkNotNull(
        module.provideRecentSearchStore(recentSearchesDAO),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
