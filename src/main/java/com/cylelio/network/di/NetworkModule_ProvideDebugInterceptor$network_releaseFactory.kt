/*
 * Dagger factory for the logging interceptor. Each get() calls the module through the static
 * method, so without outer scoping every call builds a fresh interceptor at level NONE. A null
 * from the module would raise NullPointerException with the stated message.
 */
package com.cylelio.network.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import okhttp3.logging.HttpLoggingInterceptor

class `NetworkModule_ProvideDebugInterceptor$network_releaseFactory`(
    private val module: NetworkModule
) : Factory<HttpLoggingInterceptor> {
    override fun get(): HttpLoggingInterceptor = Companion.`provideDebugInterceptor$network_release`(module)

    companion object {
        @JvmStatic
        fun create(
            module: NetworkModule
        ): `NetworkModule_ProvideDebugInterceptor$network_releaseFactory` =
            `NetworkModule_ProvideDebugInterceptor$network_releaseFactory`(module)

        @JvmStatic
        fun `provideDebugInterceptor$network_release`(module: NetworkModule): HttpLoggingInterceptor {
            return Preconditions.checkNotNull(module.provideDebugInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
