/*
 * Supplies GetAddresses instances by pairing an AddressesModule with providers of
 * AddressRepository and AppCoroutineDispatchers. create only stores the module and both providers,
 * and nothing is resolved until get runs. get reads one repository and one dispatchers value and
 * passes them to the static provide method, which delegates to the module and rejects a null
 * result.
 */
package com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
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
public class `AddressesModule_ProvideGetAddressesUseCase$addressesServices_releaseFactory` internal constructor(
  private val module: AddressesModule,
  private val repo: Provider<AddressRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetAddresses> {
  /**
   * Both providers are read on every call and no result is kept, so whether callers share one
   * GetAddresses depends on the module and those providers.
   */
  public override fun `get`(): GetAddresses =
      `provideGetAddressesUseCase$addressesServices_release`(module, repo.get(), dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: AddressesModule,
      repo: Provider<AddressRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): `AddressesModule_ProvideGetAddressesUseCase$addressesServices_releaseFactory` =
        `AddressesModule_ProvideGetAddressesUseCase$addressesServices_releaseFactory`(module, repo,
        dispatchers)

    @JvmStatic
    public fun `provideGetAddressesUseCase$addressesServices_release`(
      module: AddressesModule,
      repo: AddressRepository,
      dispatchers: AppCoroutineDispatchers
    ): GetAddresses =
        Preconditions.checkNotNull(module.provideGetAddressesUseCase(repo,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
