/*
 * Builds the CleverTapLogger binding from the Context provider through
 * MarketingModule.provideCleverTapLogger, which also initialises geofencing.
 */
package com.cylelio.marketing.di

import android.content.Context
import com.cylelio.marketing.celevertap.CleverTapLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class MarketingModule_ProvideCleverTapLoggerFactory(
  private val module: MarketingModule,
  private val context: Provider<Context>
) : Factory<CleverTapLogger> {
  /**
   * Each call resolves the Context and reruns the module method, geofence init included, because
   * nothing is cached in this factory.
   */
  public override fun get(): CleverTapLogger = provideCleverTapLogger(module, context.get())

  public companion object {
    @JvmStatic
    public fun create(module: MarketingModule, context: Provider<Context>):
        MarketingModule_ProvideCleverTapLoggerFactory =
        MarketingModule_ProvideCleverTapLoggerFactory(module, context)

    // A null result from the module throws a NullPointerException with the message below.
    @JvmStatic
    public fun provideCleverTapLogger(module: MarketingModule, context: Context): CleverTapLogger =
        Preconditions.checkNotNull(module.provideCleverTapLogger(context),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
