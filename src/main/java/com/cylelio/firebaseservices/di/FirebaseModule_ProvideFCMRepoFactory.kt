/*
 * Dagger Factory for FcmRepo that resolves an FcmApi from its Provider on every get(). It passes
 * that FcmApi to FirebaseModule.provideFCMRepo through the static helper, and fails the not-null
 * precondition if the module returns null.
 */
package com.cylelio.firebaseservices.di

import com.cylelio.firebaseservices.data.FcmApi
import com.cylelio.firebaseservices.domain.FcmRepo

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava"]
)
public class FirebaseModule_ProvideFCMRepoFactory(
  private val module: FirebaseModule,
  private val api: Provider<FcmApi>
) : Factory<FcmRepo> {
  public override fun `get`(): FcmRepo = provideFCMRepo(module, api.get())

  public companion object {
    @JvmStatic
    public fun create(module: FirebaseModule, api: Provider<FcmApi>):
        FirebaseModule_ProvideFCMRepoFactory = FirebaseModule_ProvideFCMRepoFactory(module,
        api)

    // Callable directly with an FcmApi already in hand, bypassing the Provider.
    @JvmStatic
    public fun provideFCMRepo(module: FirebaseModule, api: FcmApi): FcmRepo =
        Preconditions.checkNotNull(module.provideFCMRepo(api),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
