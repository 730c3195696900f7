/*
 * Anvil contributes this interface to the ActivityScope component, which then injects
 * SearchActivity and exposes the settings storage and ViewModel factory; DaggerActivityScope gives
 * it that Dagger scope.
 */
package com.cylelio.searchpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.ViewModelFactory
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.searchpresentation.searchscreen.SearchActivity

@ContributesTo(scope = ActivityScope::class)
@DaggerActivityScope
interface SearchComponent {

    fun appSettingsStorage(): AppSettingsStorage

    fun inject(activity: SearchActivity)

    fun viewModelFactory(): ViewModelFactory

}
