/*
 * Dagger factory that supplies VerticalsApi. On each get call it takes Retrofit from its provider
 * and passes it to Module.provideApi.
 */
package com.velrivex.verticals.data

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

public class Module_ProvideApiFactory(
  private val retrofit: Provider<Retrofit>,
) : Factory<VerticalsApi> {
  override fun `get`(): VerticalsApi = provideApi(retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(retrofit: Provider<Retrofit>): Module_ProvideApiFactory =
        Module_ProvideApiFactory(retrofit)

    // Module.provideApi is not marked nullable, so a null result fails here with the given message
    // instead of reaching an injection site.
    @JvmStatic
    public fun provideApi(retrofit: Retrofit): VerticalsApi =
        Preconditions.checkNotNull(Module.provideApi(retrofit),
      "Cannot return null from a non-@Nullable @Provides method")
  }
}
