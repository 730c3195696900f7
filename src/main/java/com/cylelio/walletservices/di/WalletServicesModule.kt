/*
 * Supplies the wallet API and repository to the graph contributed to ActivityScope: a Retrofit
 * instance becomes a WalletApi, which WalletRepositoryImpl then wraps.
 */
package com.cylelio.walletservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.walletservices.WalletApi
import com.cylelio.walletservices.WalletRepository
import com.cylelio.walletservices.WalletRepositoryImpl
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
@Module
class WalletServicesModule {

    /**
     * Retrofit.create builds an implementation of the WalletApi interface from its annotated
     * methods.
     */
    @DaggerActivityScope
    @Provides
    fun provideWalletApi(retrofit: Retrofit): WalletApi =
        retrofit.create(WalletApi::class.java)


    @DaggerActivityScope
    @Provides
    fun provideWalletRepository(api: WalletApi): WalletRepository = WalletRepositoryImpl(api)
}
