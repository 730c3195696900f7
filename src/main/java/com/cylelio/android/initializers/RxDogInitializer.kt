/*
 * At startup, sets up RxJava error reporting: RxDogTag adds subscribe-site details to errors, and
 * any error RxJava cannot deliver goes to Crashlytics.
 */
package com.cylelio.android.initializers

import android.app.Application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.initializer.AppInitializer
import com.cylelio.scopes.AppScope
import com.uber.rxdogtag.RxDogTag

import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@ContributesMultibinding(
    scope = AppScope::class
)
class RxDogInitializer @Inject constructor() : AppInitializer {
    override fun init(application: Application) {
        // Installed first, so errors reaching the handler below already carry RxDogTag's extra
        // stack information.
        RxDogTag.install()
        // Replacing the global handler stops undeliverable errors from reaching the thread's
        // uncaught-exception handler. They are recorded to Crashlytics instead, so the app keeps
        // running.
        RxJavaPlugins.setErrorHandler {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
