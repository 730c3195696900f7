/*
 * Adapts PaymentsModule.provideOrderHistoryRepo to Dagger's Factory: get() pulls a PaymentsApi
 * from its Provider and hands it to the module.
 */
package com.cylelio.paymentservices.di

import com.cylelio.paymentservices.data.PaymentsApi
import com.cylelio.paymentservices.domain.PaymentRepo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class PaymentsModule_ProvideOrderHistoryRepoFactory(
  private val module: PaymentsModule,
  private val api: Provider<PaymentsApi>
) : Factory<PaymentRepo> {
  /**
   * Each call queries the Provider and the module again, so this class keeps no instance of its
   * own.
   */
  override fun `get`(): PaymentRepo = provideOrderHistoryRepo(module, api.get())

  public companion object {
    @JvmStatic
    public fun create(module: PaymentsModule, api: Provider<PaymentsApi>):
        PaymentsModule_ProvideOrderHistoryRepoFactory =
        PaymentsModule_ProvideOrderHistoryRepoFactory(module, api)

    @JvmStatic
    public fun provideOrderHistoryRepo(module: PaymentsModule, api: PaymentsApi): PaymentRepo =
        Preconditions.checkNotNull(module.provideOrderHistoryRepo(api), "Cannot return null from a non-@Nullable @Provides method")
  }
}
