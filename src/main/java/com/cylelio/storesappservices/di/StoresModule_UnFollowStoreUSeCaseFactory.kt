/*
 * Produces an UnFollowStoreUSeCase for Dagger from a StoresModule and providers of StoreRepository
 * and AppCoroutineDispatchers. The create method only stores the providers. Each get call resolves
 * them and passes the instances to unFollowStoreUSeCase, which delegates to the module.
 */
package com.cylelio.storesappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.storesappservices.domain.repo.StoreRepository
import com.cylelio.storesappservices.domain.usecase.UnFollowStoreUSeCase
import dagger.`internal`.Factory
import dagger.`internal`.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class StoresModule_UnFollowStoreUSeCaseFactory(
  private val module: StoresModule,
  private val repository: Provider<StoreRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<UnFollowStoreUSeCase> {
  override fun `get`(): UnFollowStoreUSeCase =
      unFollowStoreUSeCase(module, repository.get(), dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: StoresModule,
      repository: Provider<StoreRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): StoresModule_UnFollowStoreUSeCaseFactory =
        StoresModule_UnFollowStoreUSeCaseFactory(module, repository, dispatchers)

    // This can be called directly with concrete instances. A null from module.unFollowStoreUSeCase
    // becomes an exception through Preconditions.checkNotNull rather than a null result.
    @JvmStatic
    public fun unFollowStoreUSeCase(
      module: StoresModule,
      repository: StoreRepository,
      dispatchers: AppCoroutineDispatchers,
    ): UnFollowStoreUSeCase =
        Preconditions.checkNotNull(module.unFollowStoreUSeCase(repository, dispatchers),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
