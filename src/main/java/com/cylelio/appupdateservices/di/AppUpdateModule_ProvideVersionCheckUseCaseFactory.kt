/*
 * Dagger Factory that supplies a CheckVersionUseCase by resolving a VersionCheckRepo from its
 * provider and passing it to AppUpdateModule.provideVersionCheckUseCase.
 */
package com.cylelio.appupdateservices.di

import com.cylelio.appupdateservices.domain.CheckVersionUseCase
import com.cylelio.appupdateservices.domain.VersionCheckRepo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class AppUpdateModule_ProvideVersionCheckUseCaseFactory(
  private val `module`: AppUpdateModule,
  private val repo: Provider<VersionCheckRepo>,
) : Factory<CheckVersionUseCase> {
  /**
   * The repo provider is queried on every call, and this factory caches nothing.
   */
  public override fun get(): CheckVersionUseCase = provideVersionCheckUseCase(module, repo.get())

  public companion object {
    @JvmStatic
    public fun create(module: AppUpdateModule, repo: Provider<VersionCheckRepo>):
        AppUpdateModule_ProvideVersionCheckUseCaseFactory =
        AppUpdateModule_ProvideVersionCheckUseCaseFactory(module, repo)

    // Throws a NullPointerException with the message if the module returns null, because the
    // @Provides method is non-nullable.
    @JvmStatic
    public fun provideVersionCheckUseCase(module: AppUpdateModule, repo: VersionCheckRepo):
        CheckVersionUseCase = Preconditions.checkNotNull(module.provideVersionCheckUseCase(repo),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
