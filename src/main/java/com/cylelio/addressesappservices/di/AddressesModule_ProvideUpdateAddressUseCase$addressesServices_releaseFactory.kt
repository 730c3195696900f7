/*
 * Produces UpdateAddress use cases for injection from an AddressesModule plus providers of the
 * repository and the coroutine dispatchers. Construction only captures the module and the
 * providers. get then resolves the dependencies and calls the module through a null-checked static
 * method.
 */
package com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.UpdateAddress
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "UNNECESSARY_TYPE_CAST",
    "RedundantVisibilityModifier",
    "PrivatePropertyName",
    "RedundantInnerClassModifier",
    "RemoveRedundantQualifierName"
)
/**
 * The module is held directly while the repository and dispatchers are held as providers, so only
 * the latter two are looked up again on each get.
 */
public class `AddressesModule_ProvideUpdateAddressUseCase$addressesServices_releaseFactory` internal constructor(
  private val module: AddressesModule,
  private val repo: Provider<AddressRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<UpdateAddress> {
  public override fun `get`(): UpdateAddress =
      `provideUpdateAddressUseCase$addressesServices_release`(module, repo.get(), dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: AddressesModule,
      repo: Provider<AddressRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): `AddressesModule_ProvideUpdateAddressUseCase$addressesServices_releaseFactory` =
        `AddressesModule_ProvideUpdateAddressUseCase$addressesServices_releaseFactory`(module, repo,
        dispatchers)

    // Callable directly with resolved values. It throws a NullPointerException if
    // module.provideUpdateAddressUseCase returns null.
    @JvmStatic
    public fun `provideUpdateAddressUseCase$addressesServices_release`(
      module: AddressesModule,
      repo: AddressRepository,
      dispatchers: AppCoroutineDispatchers
    ): UpdateAddress =
        Preconditions.checkNotNull(module.provideUpdateAddressUseCase(repo,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
