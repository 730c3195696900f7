/*
 * Dagger factory for WalletRepositoryImpl: each get call pulls a WalletApi from the provider and
 * passes it to newInstance, so every call builds a new repository.
 */
package com.cylelio.walletservices

import dagger.internal.Factory
import javax.inject.Provider

class WalletRepositoryImpl_Factory(private val api: Provider<WalletApi>) : Factory<WalletRepositoryImpl> {
    override fun get() = newInstance(api.get())

    companion object {
        @JvmStatic
        fun create(api: Provider<WalletApi>): WalletRepositoryImpl_Factory = WalletRepositoryImpl_Factory(api)

        @JvmStatic
        fun newInstance(api: WalletApi): WalletRepositoryImpl =
            WalletRepositoryImpl(api)
    }
}
