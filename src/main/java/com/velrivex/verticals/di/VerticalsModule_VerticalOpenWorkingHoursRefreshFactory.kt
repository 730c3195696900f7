/*
 * Produces VerticalOpenWorkingHoursRefresh for Dagger from VerticalsModule and providers for the
 * repository and dispatchers. get() resolves both providers and routes them through the static
 * companion method, which calls the module and null-checks what comes back.
 */
package com.velrivex.verticals.di

import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.usecase.VerticalOpenWorkingHoursRefresh
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class VerticalsModule_VerticalOpenWorkingHoursRefreshFactory(
  private val module: VerticalsModule,
  private val repo: Provider<VerticalsRepositories>,
  private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<VerticalOpenWorkingHoursRefresh> {
  /**
   * Nothing is cached here, so each call returns whatever the module builds from freshly resolved
   * dependencies.
   */
  override fun `get`(): VerticalOpenWorkingHoursRefresh =
      verticalOpenWorkingHoursRefresh(module, repo.get(), appCoroutineDispatchers.get())

  public companion object {
    @JvmStatic
    fun create(
      module: VerticalsModule,
      repo: Provider<VerticalsRepositories>,
      appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
    ): VerticalsModule_VerticalOpenWorkingHoursRefreshFactory =
        VerticalsModule_VerticalOpenWorkingHoursRefreshFactory(module, repo, appCoroutineDispatchers)

    // Throws NullPointerException with the given message if the module returns null.
    @JvmStatic
    fun verticalOpenWorkingHoursRefresh(
      module: VerticalsModule,
      repo: VerticalsRepositories,
      appCoroutineDispatchers: AppCoroutineDispatchers
    ): VerticalOpenWorkingHoursRefresh =
        Preconditions.checkNotNull(module.verticalOpenWorkingHoursRefresh(repo,
            appCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
