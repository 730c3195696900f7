/*
 * Builds MakeAddressDefault use cases from an AddressesModule, a repository provider and a
 * dispatchers provider. The factory holds these three until get is called. At that point it
 * resolves the repository and dispatchers and routes them through the static provide method. That
 * method asks the module for the use case and fails on null.
 */
package com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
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
public class `AddressesModule_ProvideMakeAddressDefaultUseCase$addressesServices_releaseFactory` internal constructor(
  private val module: AddressesModule,
  private val repo: Provider<AddressRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<MakeAddressDefault> {
  /**
   * Each call resolves fresh values from both providers and asks the module again, because no
   * instance is cached in this factory.
   */
  public override fun `get`(): MakeAddressDefault =
      `provideMakeAddressDefaultUseCase$addressesServices_release`(module, repo.get(), dispatchers.get())

  public companion object {
    // Only wraps its arguments and reads no provider, so the bound repository and dispatchers may
    // still be unbuilt when the factory is created.
    @JvmStatic
    public fun create(
      module: AddressesModule,
      repo: Provider<AddressRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): `AddressesModule_ProvideMakeAddressDefaultUseCase$addressesServices_releaseFactory` =
        `AddressesModule_ProvideMakeAddressDefaultUseCase$addressesServices_releaseFactory`(module, repo,
        dispatchers)

    // @JvmStatic lets Java callers invoke this on the class without a factory instance, passing
    // already resolved dependencies.
    @JvmStatic
    public fun `provideMakeAddressDefaultUseCase$addressesServices_release`(
      module: AddressesModule,
      repo: AddressRepository,
      dispatchers: AppCoroutineDispatchers
    ): MakeAddressDefault =
        Preconditions.checkNotNull(module.provideMakeAddressDefaultUseCase(repo,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
