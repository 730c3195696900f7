/*
 * Dagger factory for the base URL string: get() forwards to the static method, which calls the
 * module's provideBaseUrl and throws NullPointerException with the given message if it yields
 * null.
 */
package com.cylelio.network.di

import dagger.internal.Factory
import dagger.internal.Preconditions

class `NetworkModule_ProvideBaseUrl$network_releaseFactory`(private val module: NetworkModule) : Factory<String> {
    override fun get(): String = Companion.`provideBaseUrl$network_release`(module)

    companion object {
        @JvmStatic
        fun create(module: NetworkModule): `NetworkModule_ProvideBaseUrl$network_releaseFactory` =
            `NetworkModule_ProvideBaseUrl$network_releaseFactory`(module)

        @JvmStatic
        fun `provideBaseUrl$network_release`(module: NetworkModule): String {
            return Preconditions.checkNotNull(
                module.provideBaseUrl(),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
