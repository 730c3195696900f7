/*
 * Dagger factory for TapPayment: get pulls an AppSettingsStorage and a CreditCardsApi from their
 * providers and passes them to newInstance, which calls the constructor directly.
 */
package com.cylelio.creditcards.data

import com.cylelio.db.appsettings.AppSettingsStorage
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The injector of [TapPayment].
 *
 * @see TapPayment
 */
internal class TapPayment_Factory(
    private val appSettings: Provider<AppSettingsStorage>,
    private val api: Provider<CreditCardsApi>
) : Factory<TapPayment> {

    /**
     * Builds a new instance on every call; keeping one per activity is left to the scoped
     * component.
     */
    override fun get(): TapPayment {
        return newInstance(appSettings.get(), api.get())
    }

    companion object {

        @JvmStatic
        fun newInstance(appSettings: AppSettingsStorage, api: CreditCardsApi) = TapPayment(appSettings, api)

        @JvmStatic
        fun create(
            appSettings: Provider<AppSettingsStorage>,
            api: Provider<CreditCardsApi>
        ) = TapPayment_Factory(appSettings, api)
    }
}
