/*
 * Dagger Factory that supplies a VersionCheckRepo by taking an AppUpdateApi from its provider and
 * passing it to AppUpdateModule.provideAppUpdateRepo.
 */
package com.cylelio.appupdateservices.di

import com.cylelio.appupdateservices.data.AppUpdateApi
import com.cylelio.appupdateservices.domain.VersionCheckRepo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class AppUpdateModule_ProvideAppUpdateRepoFactory(
  private val `module`: AppUpdateModule,
  private val api: Provider<AppUpdateApi>,
) : Factory<VersionCheckRepo> {
  /**
   * Each call resolves the API provider anew, and the factory keeps no instance.
   */
  public override fun get(): VersionCheckRepo = provideAppUpdateRepo(module, api.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppUpdateModule, api: Provider<AppUpdateApi>):
        AppUpdateModule_ProvideAppUpdateRepoFactory = AppUpdateModule_ProvideAppUpdateRepoFactory(
        module, api)

    // A null return from the module fails here with a NullPointerException, because the binding is
    // not declared nullable.
    @JvmStatic
    public fun provideAppUpdateRepo(module: AppUpdateModule, api: AppUpdateApi): VersionCheckRepo =
        Preconditions.checkNotNull(module.provideAppUpdateRepo(api),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
