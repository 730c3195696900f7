/*
 * Builds the MarketingTracker binding by resolving the Adjust, CleverTap and Firebase providers
 * and passing their values to MarketingModule.provideAnalyticsTracker. create and the constructor
 * only store the module and the providers, and no dependency is resolved until get() runs.
 */
package com.cylelio.marketing.di

import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.adjust.Adjust
import com.cylelio.marketing.celevertap.CleverTapLogger
import com.cylelio.marketing.googleanalytics.FirebaseAnalyticsLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class MarketingModule_ProvideAnalyticsTrackerFactory(
  private val module: MarketingModule,
  private val adjust: Provider<Adjust>,
  private val cleverTap: Provider<CleverTapLogger>,
  private val firebaseAnalyticsLogger: Provider<FirebaseAnalyticsLogger>
) : Factory<MarketingTracker> {
  /**
   * Providers are resolved left to right on each call: Adjust, then CleverTap, then Firebase. A
   * failure in an earlier one stops the later ones from being reached.
   */
  public override fun get(): MarketingTracker = provideAnalyticsTracker(
      module,
      adjust.get(),
      cleverTap.get(),
      firebaseAnalyticsLogger.get()
  )

  public companion object {
    @JvmStatic
    public fun create(
      module: MarketingModule,
      adjust: Provider<Adjust>,
      cleverTap: Provider<CleverTapLogger>,
      firebaseAnalyticsLogger: Provider<FirebaseAnalyticsLogger>
    ): MarketingModule_ProvideAnalyticsTrackerFactory = MarketingModule_ProvideAnalyticsTrackerFactory(module,
        adjust, cleverTap, firebaseAnalyticsLogger)

    // A null from the module throws a NullPointerException with the message below instead of being
    // returned.
    @JvmStatic
    public fun provideAnalyticsTracker(
      module: MarketingModule,
      adjust: Adjust,
      cleverTap: CleverTapLogger,
      firebaseAnalyticsLogger: FirebaseAnalyticsLogger
    ): MarketingTracker = Preconditions.checkNotNull(module.provideAnalyticsTracker(adjust, cleverTap,
        firebaseAnalyticsLogger),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
