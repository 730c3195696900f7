/*
 * Supplies SearchApi by taking a Retrofit instance from its Provider and letting
 * SearchModule.provideSearchInterface build the interface from it.
 */
package com.cylelio.searchservices.di

import com.cylelio.searchservices.data.SearchApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

public class SearchModule_ProvideSearchInterfaceFactory(
  private val module: SearchModule,
  private val retrofit: Provider<Retrofit>,
) : Factory<SearchApi> {

  override fun get(): SearchApi = provideSearchInterface(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: SearchModule, retrofit: Provider<Retrofit>):
        SearchModule_ProvideSearchInterfaceFactory =
        SearchModule_ProvideSearchInterfaceFactory(module, retrofit)

    // If the module returns null, checkNotNull throws a NullPointerException with the quoted
    // message instead of handing null to the caller.
    @JvmStatic
    public fun provideSearchInterface(module: SearchModule, retrofit: Retrofit): SearchApi =
        Preconditions.checkNotNull(module.provideSearchInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method")
  }
}
