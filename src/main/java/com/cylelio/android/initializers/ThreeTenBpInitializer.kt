/*
 * Loads the ThreeTenABP time-zone data at startup. ThreeTenBP date and zone APIs need this data,
 * so they must not be used before init runs.
 */
package com.cylelio.android.initializers

import android.app.Application

import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.initializer.AppInitializer
import com.cylelio.scopes.AppScope

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@ContributesMultibinding(
    scope = AppScope::class
)
class ThreeTenBpInitializer @Inject constructor() :
    AppInitializer {
    override fun init(application: Application) {
        // Needs the Application context because the time-zone data is read from the app's
        // resources.
        AndroidThreeTen.init(application)
    }
}
