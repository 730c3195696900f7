/*
 * Builds the app's own Retrofit through the network module's generated provider against
 * Backend.url(), optionally with a bearer token for a seeded customer. await polls the main looper
 * so that work the code under test posts there can run and finish.
 */
package com.cylelio.cart

import android.os.Looper
import backend.Backend
import com.cylelio.network.di.NetworkModule
import com.cylelio.network.di.`NetworkModule_ProvideRetrofit$network_releaseFactory`
import com.lorsanex.crashlytics.CrashLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The app's Retrofit against the stub server, signed in as a seeded customer or not signed in.
 */
object StubBackend {

    fun retrofit(signedIn: Boolean = true): Retrofit {
        // Each signed-in call makes a fresh token request, and the interceptor adds that token to
        // every request the client sends.
        val client = if (signedIn) {
            val token = signIn()
            OkHttpClient.Builder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
                .build()
        } else {
            OkHttpClient()
        }
        // The crash logger the provider needs drops every throwable and message.
        return `NetworkModule_ProvideRetrofit$network_releaseFactory`
            .`provideRetrofit$network_release`(NetworkModule(), client, Backend.url(), object : CrashLogger {
                override fun log(throwable: Throwable) = Unit
                override fun log(message: String) = Unit
            })
    }

    private fun signIn(): String {
        // A password grant with the seeded customer's credentials as query parameters and an empty
        // POST body.
        val request = Request.Builder()
            .url(Backend.url() + "oauth/token?grant_type=password&username=sara@example.com&password=Secret123")
            .post("".toRequestBody())
            .build()
        // use closes the response. A missing body or a missing access_token field throws, which
        // fails the calling test.
        OkHttpClient().newCall(request).execute().use { response ->
            return JSONObject(response.body!!.string()).getString("access_token")
        }
    }

    /** Runs the main looper until [done] holds, or fails after about five seconds. */
    fun await(what: String, done: () -> Boolean) {
        // The loop runs 250 times with 20 ms sleeps, about five seconds. It idles before it
        // checks, so work already posted runs first, and it checks before it sleeps, so a
        // condition that already holds returns at once.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
