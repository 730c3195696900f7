/*
 * Sends throwables and messages to Firebase Crashlytics and is bound as the app-wide singleton
 * CrashLogger.
 */
package com.lorsanex.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.anvil.annotations.ContributesBinding
import com.cylelio.scopes.AppScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode

@Singleton
@ContributesBinding(AppScope::class)
class FireBaseCrashLogger @Inject constructor() : CrashLogger {

   /**
    * Under PUBLICATION, concurrent first calls may each run getInstance, but every caller then
    * sees the first value published.
    */
   private val firebaseCrashlytics: FirebaseCrashlytics by lazy(LazyThreadSafetyMode.PUBLICATION) { FirebaseCrashlytics.getInstance() }

    override fun log(throwable: Throwable) {
        firebaseCrashlytics.recordException(throwable)
    }

    override fun log(message: String) {
        firebaseCrashlytics.log(message)
    }

}
