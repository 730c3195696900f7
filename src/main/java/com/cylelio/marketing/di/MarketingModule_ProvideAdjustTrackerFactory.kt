/*
 * Builds Adjust bindings by calling MarketingModule.provideAdjustTracker, and fails with a
 * NullPointerException carrying the message below if that call returns null.
 */
package com.cylelio.marketing.di

import com.cylelio.marketing.adjust.Adjust
import dagger.internal.Factory
import dagger.internal.Preconditions

public class MarketingModule_ProvideAdjustTrackerFactory(
  private val module: MarketingModule
) : Factory<Adjust> {
  /**
   * No instance is cached here, so every get() call constructs a fresh Adjust.
   */
  public override fun get(): Adjust = provideAdjustTracker(module)

  public companion object {
    @JvmStatic
    public fun create(module: MarketingModule): MarketingModule_ProvideAdjustTrackerFactory =
        MarketingModule_ProvideAdjustTrackerFactory(module)

    @JvmStatic
    public fun provideAdjustTracker(module: MarketingModule): Adjust =
        Preconditions.checkNotNull(module.provideAdjustTracker(),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
