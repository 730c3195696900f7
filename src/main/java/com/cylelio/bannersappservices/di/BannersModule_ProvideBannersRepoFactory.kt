/*
 * Supplies BannersRepository through BannersModule.provideBannersRepo. The factory holds a
 * Provider for BannersAPI and resolves it on each get, so the API is requested only when a
 * repository is built.
 */
package com.cylelio.bannersappservices.di

import com.cylelio.bannersappservices.data.BannersAPI
import com.cylelio.bannersappservices.domain.BannersRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

public class BannersModule_ProvideBannersRepoFactory(
  private val module: BannersModule,
  private val api: Provider<BannersAPI>
) : Factory<BannersRepository> {
  override fun `get`(): BannersRepository = provideBannersRepo(module, api.get())

  public companion object {
    @JvmStatic
    public fun create(module: BannersModule, api: Provider<BannersAPI>):
        BannersModule_ProvideBannersRepoFactory = BannersModule_ProvideBannersRepoFactory(module,
        api)

    // Fails at this point if the module hands back null, rather than passing a null repository on.
    @JvmStatic
    public fun provideBannersRepo(module: BannersModule, api: BannersAPI): BannersRepository =
        Preconditions.checkNotNull(module.provideBannersRepo(api), "Cannot return null from a non-@Nullable @Provides method")
  }
}
