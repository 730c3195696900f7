/*
 * Builds the FirebaseAnalyticsLogger binding by resolving a Context and passing it to
 * MarketingModule.provideFirebaseAnalytics.
 */
package com.cylelio.marketing.di

import android.content.Context
import com.cylelio.marketing.googleanalytics.FirebaseAnalyticsLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class MarketingModule_ProvideFirebaseAnalyticsFactory(
  private val module: MarketingModule,
  private val context: Provider<Context>
) : Factory<FirebaseAnalyticsLogger> {
  /**
   * Each call resolves the Context and asks the module again, so a new FirebaseAnalyticsLogger
   * wrapper is built each time, because nothing is cached here.
   */
  public override fun get(): FirebaseAnalyticsLogger = provideFirebaseAnalytics(module,
      context.get())

  public companion object {
    @JvmStatic
    public fun create(module: MarketingModule, context: Provider<Context>):
        MarketingModule_ProvideFirebaseAnalyticsFactory =
        MarketingModule_ProvideFirebaseAnalyticsFactory(module, context)

    // Throws a NullPointerException with the message below if the module returns null.
    @JvmStatic
    public fun provideFirebaseAnalytics(module: MarketingModule, context: Context):
        FirebaseAnalyticsLogger = Preconditions.checkNotNull(module.provideFirebaseAnalytics(context),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
