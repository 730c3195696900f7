/*
 * Dagger factory for the CreditCardsApi binding: get fetches Retrofit from its provider and
 * delegates to the static provideCreditCardsApi. That method calls the module and rejects a null
 * result with the given message.
 */
package com.cylelio.creditcards.di

import com.cylelio.creditcards.data.CreditCardsApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

internal class CreditCardsModule_ProvideCreditCardsApiFactory(
    private val module: CreditCardsModule,
    private val retrofit: Provider<Retrofit>
) : Factory<CreditCardsApi> {

    override fun get(): CreditCardsApi = provideCreditCardsApi(module, retrofit.get())

    companion object {

        // The null check guards the non-nullable return type when this is called from Java.
        @JvmStatic
        fun provideCreditCardsApi(module: CreditCardsModule, retrofit: Retrofit): CreditCardsApi =
            Preconditions.checkNotNull(
                module.provideCreditCardsApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
            )

        // Builds the factory from a module instance and a Retrofit provider; no Retrofit is
        // fetched until get.
        @JvmStatic
        fun create(module: CreditCardsModule, retrofit: Provider<Retrofit>) =
            CreditCardsModule_ProvideCreditCardsApiFactory(module, retrofit)

    }
}
