/*
 * Dagger factory for the device ID binding. get() pulls a Context from its provider on every call
 * and hands it to the static method, which calls the module and rejects a null result with a
 * NullPointerException. Since the module applies orEmpty, that check does not trip on a missing
 * ANDROID_ID.
 */
package com.cylelio.network.di

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `NetworkModule_ProfileDeviceId$network_releaseFactory`(
    private val module: NetworkModule,
    private val context: Provider<Context>
) : Factory<String> {
    override fun get(): String = Companion.`profileDeviceId$network_release`(module, context.get())

    companion object {
        @JvmStatic
        fun create(
            module: NetworkModule,
            context: Provider<Context>
        ): `NetworkModule_ProfileDeviceId$network_releaseFactory` =
            `NetworkModule_ProfileDeviceId$network_releaseFactory`(module, context)

        @JvmStatic
        fun `profileDeviceId$network_release`(module: NetworkModule, context: Context): String {
            return Preconditions.checkNotNull(module.profileDeviceId(context),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
