/*
 * Exposes to the activity-scoped graph, through Anvil's ContributesTo, a view-model factory, the
 * app settings storage and member injection for SectionsComposeFragment.
 */
package com.cylelio.sectionspresentationcompose.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.ViewModelFactory
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.sectionspresentationcompose.SectionsComposeFragment

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
interface SectionsComposeComponent {
    fun viewModelFactory(): ViewModelFactory

    /**
     * Fills the fragment's injectable fields, so it must run before those fields are read.
     */
    fun inject(sectionsFragment: SectionsComposeFragment)
    fun appSettingStorage(): AppSettingsStorage
}
