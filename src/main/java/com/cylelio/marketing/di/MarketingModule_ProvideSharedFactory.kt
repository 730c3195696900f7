/*
 * Builds the "analytics"-named SharedPreferences binding by resolving a Context and passing it to
 * MarketingModule.provideShared.
 */
package com.cylelio.marketing.di

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class MarketingModule_ProvideSharedFactory(
  private val module: MarketingModule,
  private val context: Provider<Context>
) : Factory<SharedPreferences> {
  /**
   * Nothing is cached here, so each call resolves the Context and asks the module for the private
   * preferences file again.
   */
  public override fun get(): SharedPreferences = provideShared(module, context.get())

  public companion object {
    @JvmStatic
    public fun create(module: MarketingModule, context: Provider<Context>):
        MarketingModule_ProvideSharedFactory = MarketingModule_ProvideSharedFactory(module, context)

    // A null result throws a NullPointerException carrying the message below rather than returning
    // null.
    @JvmStatic
    public fun provideShared(module: MarketingModule, context: Context): SharedPreferences =
        Preconditions.checkNotNull(module.provideShared(context),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
