/*
 * Turns on Facebook app event logging for the application at startup, as an AppInitializer in the
 * AppScope set.
 */
package com.cylelio.android.initializers

import android.app.Application

import com.facebook.appevents.AppEventsLogger
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.initializer.AppInitializer
import com.cylelio.scopes.AppScope

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@ContributesMultibinding(
    scope = AppScope::class
)
class FacebookInitializer @Inject constructor() : AppInitializer {
    override fun init(application: Application) {
        // Needs the Application, not an activity, so events are tracked across the whole app
        // lifecycle.
        AppEventsLogger.activateApp(application)
    }
}
