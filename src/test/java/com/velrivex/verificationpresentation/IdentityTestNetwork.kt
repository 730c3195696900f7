package com.velrivex.verificationpresentation

import android.os.Looper
import backend.Backend
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.identityservices.di.IdentityModule
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.network.di.NetworkModule
import com.cylelio.network.di.`NetworkModule_ProvideRetrofit$network_releaseFactory`
import com.cylelio.network.interceptor.ServiceInterceptor
import com.lorsanex.crashlytics.CrashLogger
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The app's Retrofit against the stub server, with the app's header interceptor (the network
 * inspector is left out: it needs the library's resources).
 */
fun stubRetrofit(settings: AppSettingsStorage): Retrofit =
    `NetworkModule_ProvideRetrofit$network_releaseFactory`.`provideRetrofit$network_release`(
        NetworkModule(),
        OkHttpClient.Builder().addInterceptor(ServiceInterceptor(settings, "device", "1", "1")).build(),
        Backend.url(),
        object : CrashLogger {
            override fun log(throwable: Throwable) = Unit
            override fun log(message: String) = Unit
        }
    )

fun identityRepo(retrofit: Retrofit): IdentityRepo =
    IdentityModule().run { provideAuthRepository(provideAuthApi(retrofit)) }

/**
 * Runs the main looper until the view models' coroutines have produced what the check asks for.
 */
fun awaitMain(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("the view model did not get there")
}
