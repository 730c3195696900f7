/*
 * Supplies StoreAPIInterface by routing through StoresModule.provideStoresApiInterface, which asks
 * Retrofit to create the implementation. The Retrofit Provider is resolved only inside get(), so
 * the Retrofit instance is requested only when an API object is actually needed.
 */
package com.cylelio.storesappservices.di

import com.cylelio.storesappservices.data.StoreAPIInterface

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

class StoresModule_ProvideStoresApiInterfaceFactory(
  private val module: StoresModule,
  private val retrofit: Provider<Retrofit>
) : Factory<StoreAPIInterface> {
  override fun get(): StoreAPIInterface = provideStoresApiInterface(module, retrofit.get())

  companion object {
    @JvmStatic
    fun create(module: StoresModule,
        retrofit: Provider<Retrofit>): StoresModule_ProvideStoresApiInterfaceFactory =
        StoresModule_ProvideStoresApiInterfaceFactory(module, retrofit)

    @JvmStatic
    fun provideStoresApiInterface(module: StoresModule, retrofit: Retrofit): StoreAPIInterface =
        Preconditions.checkNotNull(module.provideStoresApiInterface(retrofit),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
