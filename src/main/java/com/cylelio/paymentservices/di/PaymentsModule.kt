/*
 * Builds PaymentsApi from the injected Retrofit and wraps it in PaymentRepoImpl, so a PaymentRepo
 * request passes through both providers.
 */
package com.cylelio.paymentservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.paymentservices.data.PaymentRepoImpl
import com.cylelio.paymentservices.data.PaymentsApi
import com.cylelio.paymentservices.domain.PaymentRepo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@DaggerActivityScope
@Module
@ContributesTo(ActivityScope::class)
class PaymentsModule {

    /**
     * Scoped, so PaymentRepo requests within one activity scope share a single instance.
     */
    @Provides
    @DaggerActivityScope
    fun provideOrderHistoryRepo(api: PaymentsApi): PaymentRepo {
        return PaymentRepoImpl(api)
    }

    @Provides
    @DaggerActivityScope
    fun providePaymentsApi(retrofit: Retrofit): PaymentsApi {
        // Retrofit.create returns a proxy that implements the interface's annotated endpoint.
        return retrofit.create(PaymentsApi::class.java)
    }
}
