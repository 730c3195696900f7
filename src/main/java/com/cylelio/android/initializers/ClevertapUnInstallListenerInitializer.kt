/*
 * At app start, copies the CleverTap ID of the default CleverTap instance into a Firebase
 * Analytics user property. If no instance is available, it only logs an error.
 */
package com.cylelio.android.initializers

import android.app.Application
import android.content.Context
import android.util.Log

import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.initializer.AppInitializer
import com.cylelio.scopes.AppScope

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Log tag shared by the info and error messages below.
 */
private const val TAG = "ClevertapUnInstallListenerInitializer"
@Singleton
@ContributesMultibinding(
    scope = AppScope::class
)
class ClevertapUnInstallListenerInitializer @Inject constructor() : AppInitializer {
    override fun init(application: Application) {
        // Object ID, attach to Firebase as an User Property
        val context = application as Context
        // May return null, for example when the SDK has no default configuration. That case is
        // handled below.
        val clevertapInstance = CleverTapAPI.getDefaultInstance(context)
        // The let block returns Unit, never null, so the run branch only runs when
        // clevertapInstance is null.
        clevertapInstance?.let {
            Log.i(TAG, "setting object id to firebase : ${clevertapInstance.cleverTapID}")
            // Uses the user property key "ct_objectId" in Firebase Analytics.
            FirebaseAnalytics.getInstance(context).setUserProperty("ct_objectId", clevertapInstance.cleverTapID)
        } ?: kotlin.run {
            Log.e(TAG, "Uninstall tracking not setup cause of non initialised instance")
        }
    }
}
