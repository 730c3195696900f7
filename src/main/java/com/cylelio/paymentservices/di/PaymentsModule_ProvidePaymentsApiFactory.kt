/*
 * Adapts PaymentsModule.providePaymentsApi to Dagger's Factory: get() takes Retrofit from its
 * Provider and asks the module for a PaymentsApi.
 */
package com.cylelio.paymentservices.di

import com.cylelio.paymentservices.data.PaymentsApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

public class PaymentsModule_ProvidePaymentsApiFactory(
  private val module: PaymentsModule,
  private val retrofit: Provider<Retrofit>
) : Factory<PaymentsApi> {
  override fun `get`(): PaymentsApi = providePaymentsApi(module, retrofit.get())

  public companion object {
    // Only stores the module and Provider; no Retrofit is fetched until get() runs.
    @JvmStatic
    public fun create(module: PaymentsModule, retrofit: Provider<Retrofit>):
        PaymentsModule_ProvidePaymentsApiFactory = PaymentsModule_ProvidePaymentsApiFactory(module,
        retrofit)

    @JvmStatic
    public fun providePaymentsApi(module: PaymentsModule, retrofit: Retrofit): PaymentsApi =
        Preconditions.checkNotNull(module.providePaymentsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method")
  }
}
