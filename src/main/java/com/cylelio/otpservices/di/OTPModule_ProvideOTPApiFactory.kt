/*
 * Adapts OTPModule.provideOTPApi to Dagger's Factory contract. get pulls a Retrofit instance from
 * its provider and hands it to the module method. get does no caching, so each call builds a fresh
 * OTPApi through Retrofit.create.
 */
package com.cylelio.otpservices.di

import com.cylelio.otpservices.data.OTPApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

public class OTPModule_ProvideOTPApiFactory(
  private val module: OTPModule,
  private val retrofit: Provider<Retrofit>,
) : Factory<OTPApi> {
  public override fun `get`(): OTPApi = provideOTPApi(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: OTPModule, retrofit: Provider<Retrofit>): OTPModule_ProvideOTPApiFactory = OTPModule_ProvideOTPApiFactory(module, retrofit)

    // checkNotNull throws NullPointerException with the given message if the module returns null,
    // so null never reaches the graph.
    @JvmStatic
    public fun provideOTPApi(module: OTPModule, retrofit: Retrofit): OTPApi = Preconditions.checkNotNull(module.provideOTPApi(retrofit), "Cannot return null from a non-@Nullable @Provides method")
  }
}
