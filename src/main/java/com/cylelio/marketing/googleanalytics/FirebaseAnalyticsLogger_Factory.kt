/*
 * Dagger factory that supplies FirebaseAnalyticsLogger from a provider of FirebaseAnalytics.
 */
package com.cylelio.marketing.googleanalytics

import com.google.firebase.analytics.FirebaseAnalytics
import dagger.internal.Factory
import javax.inject.Provider

class FirebaseAnalyticsLogger_Factory(
  private val firebase: Provider<FirebaseAnalytics>
) : Factory<FirebaseAnalyticsLogger> {
  /**
   * Each call asks the provider again and returns a new logger.
   */
  override fun `get`(): FirebaseAnalyticsLogger = newInstance(firebase.get())

  public companion object {
    @JvmStatic
    public fun create(firebase: Provider<FirebaseAnalytics>): FirebaseAnalyticsLogger_Factory =
        FirebaseAnalyticsLogger_Factory(firebase)

    // Builds a logger directly from an instance, without going through a provider.
    @JvmStatic
    public fun newInstance(firebase: FirebaseAnalytics): FirebaseAnalyticsLogger =
        FirebaseAnalyticsLogger(firebase)
  }
}
