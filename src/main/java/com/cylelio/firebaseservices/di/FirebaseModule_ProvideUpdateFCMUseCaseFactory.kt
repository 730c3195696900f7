/*
 * Dagger Factory for UpdateFCMUseCase: get() resolves an FcmRepo from its Provider and delegates
 * to the static helper. That helper calls FirebaseModule.provideUpdateFCMUseCase and rejects a
 * null return with a NullPointerException.
 */
package com.cylelio.firebaseservices.di

import com.cylelio.firebaseservices.domain.FcmRepo
import com.cylelio.firebaseservices.domain.UpdateFCMUseCase

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava"]
)
public class FirebaseModule_ProvideUpdateFCMUseCaseFactory(
  private val module: FirebaseModule,
  private val fcmRepo: Provider<FcmRepo>
) : Factory<UpdateFCMUseCase> {
  /**
   * The repo Provider is read on every get(), and this class does not store the resulting use
   * case.
   */
  public override fun `get`(): UpdateFCMUseCase = provideUpdateFCMUseCase(module, fcmRepo.get())

  public companion object {
    @JvmStatic
    public fun create(module: FirebaseModule, fcmRepo: Provider<FcmRepo>):
        FirebaseModule_ProvideUpdateFCMUseCaseFactory =
        FirebaseModule_ProvideUpdateFCMUseCaseFactory(module, fcmRepo)

    @JvmStatic
    public fun provideUpdateFCMUseCase(module: FirebaseModule, fcmRepo: FcmRepo):
        UpdateFCMUseCase = Preconditions.checkNotNull(module.provideUpdateFCMUseCase(fcmRepo),
      "Cannot return null from a non-@Nullable @Provides method")
  }
}
