/*
 * Adapts OTPModule.provideOTPRepo to Dagger's Factory contract. get resolves an OTPApi from its
 * provider and passes it to the module method. This factory does no caching, so each get returns a
 * new OTPRepoImpl.
 */
package com.cylelio.otpservices.di

import com.cylelio.otpservices.data.OTPApi
import com.cylelio.otpservices.domain.OTPRepo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class OTPModule_ProvideOTPRepoFactory(
  private val module: OTPModule,
  private val api: Provider<OTPApi>,
) : Factory<OTPRepo> {
  public override fun `get`(): OTPRepo = provideOTPRepo(module, api.get())

  public companion object {
    @JvmStatic
    public fun create(module: OTPModule, api: Provider<OTPApi>): OTPModule_ProvideOTPRepoFactory = OTPModule_ProvideOTPRepoFactory(module, api)

    // A null result from the module fails immediately here with the stated message instead of
    // being injected.
    @JvmStatic
    public fun provideOTPRepo(module: OTPModule, api: OTPApi): OTPRepo = Preconditions.checkNotNull(module.provideOTPRepo(api), "Cannot return null from a non-@Nullable @Provides method")
  }
}
