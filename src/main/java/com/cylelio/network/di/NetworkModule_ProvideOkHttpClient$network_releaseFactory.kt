/*
 * Dagger factory that turns an OkHttpClient.Builder into a client. Each get() asks the builder
 * provider for a builder and passes it to the module's provideOkHttpClient, which calls build().
 * The static method wraps that call in a null check that throws NullPointerException with the
 * given message, and create only stores the module and provider.
 */
package com.cylelio.network.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

class `NetworkModule_ProvideOkHttpClient$network_releaseFactory`(
    private val module: NetworkModule,
    private val builder: Provider<OkHttpClient.Builder>
) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient = Companion.`provideOkHttpClient$network_release`(module, builder.get())

    companion object {
        @JvmStatic
        fun create(
            module: NetworkModule,
            builder: Provider<OkHttpClient.Builder>
        ): `NetworkModule_ProvideOkHttpClient$network_releaseFactory` =
            `NetworkModule_ProvideOkHttpClient$network_releaseFactory`(module, builder)

        @JvmStatic
        fun `provideOkHttpClient$network_release`(
            module: NetworkModule,
            builder: OkHttpClient.Builder
        ): OkHttpClient {
            return Preconditions.checkNotNull(module.provideOkHttpClient(builder),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
