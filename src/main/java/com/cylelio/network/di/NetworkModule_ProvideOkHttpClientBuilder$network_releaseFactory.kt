/*
 * Dagger factory for the configured OkHttpClient.Builder. It holds four providers plus the module,
 * and get() reads them in order: logging interceptor, app settings storage, device ID, context. It
 * passes the values straight to the module's provideOkHttpClientBuilder through the static method,
 * which throws NullPointerException with the given message if the module returns null.
 */
package com.cylelio.network.di

import android.content.Context
import com.cylelio.db.appsettings.AppSettingsStorage
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class `NetworkModule_ProvideOkHttpClientBuilder$network_releaseFactory`(
    private val module: NetworkModule,
    private val interceptor: Provider<HttpLoggingInterceptor>,
    private val appSettingsStorage: Provider<AppSettingsStorage>,
    private val deviceId: Provider<String>,
    private val context: Provider<Context>
) : Factory<OkHttpClient.Builder> {
    /**
     * All four providers are asked again on each get(), so any unscoped dependency is freshly made
     * for every builder.
     */
    override fun get(): OkHttpClient.Builder = Companion.`provideOkHttpClientBuilder$network_release`(
            module,
            interceptor.get(),
            appSettingsStorage.get(),
            deviceId.get(),
            context.get()
    )

    companion object {
        @JvmStatic
        fun create(
            module: NetworkModule,
            interceptor: Provider<HttpLoggingInterceptor>,
            appSettingsStorage: Provider<AppSettingsStorage>,
            deviceId: Provider<String>,
            context: Provider<Context>
        ): `NetworkModule_ProvideOkHttpClientBuilder$network_releaseFactory` =
            `NetworkModule_ProvideOkHttpClientBuilder$network_releaseFactory`(
                module,
                interceptor,
                appSettingsStorage,
                deviceId,
                context
            )

        @JvmStatic
        fun `provideOkHttpClientBuilder$network_release`(
            module: NetworkModule,
            interceptor: HttpLoggingInterceptor,
            appSettingsStorage: AppSettingsStorage,
            deviceId: String?,
            context: Context
        ): OkHttpClient.Builder {
            return Preconditions.checkNotNull(
                module.provideOkHttpClientBuilder(
                    interceptor,
                    appSettingsStorage,
                    deviceId,
                    context
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
