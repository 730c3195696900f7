/*
 * Exposes the four storage singletons through the app-scoped graph, so callers can get them from
 * the component rather than only through injection.
 */
package com.cylelio.db.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.db.recentsearches.RecentSearchStore
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.scopes.AppScope

import javax.inject.Singleton

@Singleton
@ContributesTo(AppScope::class)
interface DBComponent {
    fun userDataStorage(): UserDataStorage
    fun recentSearchStore(): RecentSearchStore
    fun appSettingsStorage(): AppSettingsStorage
    fun countriesStorage(): CountriesStorage
}
