/*
 * Adapts BannersModule.provideBannersAPI to a factory. create stores the module and a Retrofit
 * provider, and each get pulls a Retrofit instance and delegates to the static provideBannersAPI.
 */
package com.cylelio.bannersappservices.di

import com.cylelio.bannersappservices.data.BannersAPI

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

public class BannersModule_ProvideBannersAPIFactory(
  private val module: BannersModule,
  private val retrofit: Provider<Retrofit>
) : Factory<BannersAPI> {
  override fun `get`(): BannersAPI = provideBannersAPI(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: BannersModule, retrofit: Provider<Retrofit>):
        BannersModule_ProvideBannersAPIFactory = BannersModule_ProvideBannersAPIFactory(module,
        retrofit)

    // checkNotNull throws with this message if the module returns null, keeping the non-null
    // contract for callers.
    @JvmStatic
    public fun provideBannersAPI(module: BannersModule, retrofit: Retrofit): BannersAPI =
        Preconditions.checkNotNull(module.provideBannersAPI(retrofit), "Cannot return null from a non-@Nullable @Provides method")
  }
}
