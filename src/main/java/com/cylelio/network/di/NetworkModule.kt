/*
 * Wires the app's HTTP stack for injection. A base URL and a device ID feed an
 * OkHttpClient.Builder that gets timeouts and three interceptors. The built client and a Moshi
 * converter holding the JSON adapters then go into a Retrofit instance with an RxJava2 call
 * adapter. Every binding here is marked @Singleton, and the client, Retrofit and scheduler
 * provider are reached through the bindings above them.
 */
package com.cylelio.network.di

import android.content.Context
import android.provider.Settings
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.cylelio.common.VersionHelper
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.network.adapters.JSONArrayAdapter
import com.cylelio.network.adapters.JSONObjectAdapter
import com.cylelio.network.interceptor.ServiceInterceptor
import com.cylelio.network.scheduler.BaseSchedulerProvider
import com.cylelio.network.scheduler.SchedulerProviderImpl
import com.cylelio.scopes.AppScope
import com.lorsanex.crashlytics.CrashLogger
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@ContributesTo(AppScope::class)
@Module
@Singleton
class NetworkModule {
    @Provides
    @Named("BASE_URL_NAME")
    @Singleton
    internal fun provideBaseUrl(): String =
        System.getProperty("backend.url") ?: "https://api.sample-service.example/mobile-app/"

    @Provides
    @Named("DEVICE_ID")
    @Singleton
    internal fun profileDeviceId(context: Context): String = Settings.Secure
        .getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    @Provides
    @Singleton
    internal fun provideDebugInterceptor(): HttpLoggingInterceptor {
        // With level NONE the logging interceptor passes traffic through unlogged, and changing it
        // here affects every request.
        val level = HttpLoggingInterceptor.Level.NONE
        return HttpLoggingInterceptor().setLevel(level)
    }

    @Provides
    @Singleton
    internal fun provideOkHttpClientBuilder(
        interceptor: HttpLoggingInterceptor,
        appSettingsStorage: AppSettingsStorage,
        @Named("DEVICE_ID") deviceId: String?,
        context: Context
    ): OkHttpClient.Builder {
        val builder = OkHttpClient().newBuilder()
        // Both connect and read timeouts come from the same 60-second constant.
        builder.connectTimeout(TIME_OUT_PERIOD_IN_SECONDS, TimeUnit.SECONDS)
        builder.readTimeout(TIME_OUT_PERIOD_IN_SECONDS, TimeUnit.SECONDS)
        // Application interceptors run in the order added, so Chucker and then the logger see each
        // request as ServiceInterceptor leaves it; the version number and name are read from the
        // context once, when the builder is made.
        builder.addInterceptor(
            ServiceInterceptor(
                appSettingsStorage,
                deviceId,
                VersionHelper.getVersionNumber(context),
                VersionHelper.getVersionName(context)
            )
        )
        builder.addInterceptor(ChuckerInterceptor(context))
        builder.addInterceptor(interceptor)
        return builder
    }

    @Provides
    @Singleton
    internal fun provideOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient{
        return builder.build()
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(
        client: OkHttpClient,
        @Named("BASE_URL_NAME") baseUrl: String,
        crashLogger: CrashLogger
    ): Retrofit {
        // Moshi tries adapters in the order added, and addLast puts the reflective
        // KotlinJsonAdapterFactory behind the JSONObject and JSONArray adapters, so those two
        // types are handled by the custom adapters.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(JSONObjectAdapter(crashLogger))
                        .add(JSONArrayAdapter(crashLogger))
                        .addLast(KotlinJsonAdapterFactory())
                        .build()
                )
            )
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    @Suppress("FunctionOnlyReturningConstant")
    fun provideSchedulerProvider(): BaseSchedulerProvider = SchedulerProviderImpl
}

/**
 * In seconds; applied to connect and read timeouts alike.
 */
private const val TIME_OUT_PERIOD_IN_SECONDS = 60L
