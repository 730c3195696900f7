/*
 * Supplies the marketing bindings for the AppScope graph: an Adjust instance, a CleverTap logger,
 * a Firebase Analytics logger, a MarketingTracker that combines those three, and a private
 * SharedPreferences file qualified as "analytics". Each provider is singleton-scoped, so the
 * CleverTap and geofence setup runs once per graph, when the logger is first needed.
 */
package com.cylelio.marketing.di

import android.content.Context
import android.content.SharedPreferences
import com.clevertap.android.geofence.CTGeofenceAPI
import com.clevertap.android.geofence.CTGeofenceSettings
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.adjust.Adjust
import com.cylelio.marketing.celevertap.CleverTapLogger
import com.cylelio.marketing.celevertap.CleverTapLoggerImpl
import com.cylelio.marketing.googleanalytics.FirebaseAnalyticsLogger
import com.cylelio.marketing.tracker.MarketingTrackerImpl
import com.cylelio.scopes.AppScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@ContributesTo(AppScope::class)
@Module
@Singleton
class MarketingModule {

    @Provides
    @Singleton
    fun provideAdjustTracker(): Adjust = Adjust()

    /**
     * Dagger must build Adjust, CleverTap and Firebase before this runs, so asking for the tracker
     * also triggers CleverTap's geofence setup.
     */
    @Provides
    @Singleton
    fun provideAnalyticsTracker(
        adjust: Adjust,
        cleverTap: CleverTapLogger,
        firebaseAnalyticsLogger: FirebaseAnalyticsLogger
    ): MarketingTracker =
        MarketingTrackerImpl(
            adjust,
            cleverTap,
            firebaseAnalyticsLogger
        )

    @Provides
    @Singleton
    fun provideCleverTapLogger(context: Context): CleverTapLogger {
        // Fails with a NullPointerException from !! if the SDK returns no default instance for
        // this context.
        val cleverTapAPI = CleverTapAPI.getDefaultInstance(context)!!

        val settings: CTGeofenceSettings = CTGeofenceSettings.Builder()
            .setLocationFetchMode(1)
            .enableBackgroundLocationUpdates(true)
            .setLocationAccuracy(1)
            .build()
        // The geofence API is bound to the same CleverTapAPI instance that the returned logger
        // wraps.
        CTGeofenceAPI.getInstance(context).init(settings, cleverTapAPI)

        return CleverTapLoggerImpl(cleverTapAPI)
    }

    @Singleton
    @Provides
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalyticsLogger {
        val firebase = Firebase.analytics
        return FirebaseAnalyticsLogger(firebase)
    }

    @Provides
    @Named("analytics")
    @Singleton
    fun provideShared(context: Context): SharedPreferences {
        return context.getSharedPreferences("circle_analytics_shared", Context.MODE_PRIVATE)
    }
}
