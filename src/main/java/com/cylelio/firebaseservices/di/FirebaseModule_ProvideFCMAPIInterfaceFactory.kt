/*
 * Dagger Factory for FcmApi: get() pulls a Retrofit from its Provider at call time. It then
 * delegates to the static method, which calls FirebaseModule.provideFCMAPIInterface and throws if
 * the module returns null.
 */
package com.cylelio.firebaseservices.di

import com.cylelio.firebaseservices.data.FcmApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava"]
)
public class FirebaseModule_ProvideFCMAPIInterfaceFactory(
  private val module: FirebaseModule,
  private val retrofit: Provider<Retrofit>
) : Factory<FcmApi> {
  public override fun `get`(): FcmApi = provideFCMAPIInterface(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: FirebaseModule, retrofit: Provider<Retrofit>):
        FirebaseModule_ProvideFCMAPIInterfaceFactory = FirebaseModule_ProvideFCMAPIInterfaceFactory(module,
        retrofit)

    @JvmStatic
    public fun provideFCMAPIInterface(module: FirebaseModule, retrofit: Retrofit): FcmApi =
        Preconditions.checkNotNull(module.provideFCMAPIInterface(retrofit),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
