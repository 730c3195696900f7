/*
 * Produces AddressesAPI for the graph by resolving the Retrofit provider on demand and delegating
 * to AddressesModule.provideAddressesApiInterface.
 */
package com.cylelio.addressesappservices.di

import com.cylelio.addressesappservices.data.AddressesAPI
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class `AddressesModule_ProvideAddressesApiInterface$addressesServices_releaseFactory`(
  private val `module`: AddressesModule,
  private val retrofit: Provider<Retrofit>
) : Factory<AddressesAPI> {
  /**
   * Each call fetches Retrofit again and asks the module for a fresh proxy, since this factory
   * keeps no instance.
   */
  override fun `get`(): AddressesAPI {
    val retrofitValue = retrofit.get()
    return provideAddressesApiInterface(module, retrofitValue)
  }

  companion object {
    @JvmStatic
    fun create(module: AddressesModule, retrofit: Provider<Retrofit>):
        `AddressesModule_ProvideAddressesApiInterface$addressesServices_releaseFactory` =
        `AddressesModule_ProvideAddressesApiInterface$addressesServices_releaseFactory`(module, retrofit)

    /**
     * The non-null check turns a null from the module into an immediate NullPointerException
     * rather than a later failure in a consumer.
     */
    @JvmStatic
    internal fun provideAddressesApiInterface(module: AddressesModule, retrofit: Retrofit):
        AddressesAPI = Preconditions.checkNotNull(module.provideAddressesApiInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
