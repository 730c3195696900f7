/*
 * Builds the Retrofit instance for Dagger. The factory holds the module and three providers, and
 * each get() pulls a client, base URL and crash logger from them, then passes them to the static
 * provide method. That method calls the module and throws a NullPointerException if the result is
 * null, so callers never receive null.
 */
package com.cylelio.network.di

import com.lorsanex.crashlytics.CrashLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

public class `NetworkModule_ProvideRetrofit$network_releaseFactory`(
  private val module: NetworkModule,
  private val client: Provider<OkHttpClient>,
  private val baseUrl: Provider<String>,
  private val crashLogger: Provider<CrashLogger>
) : Factory<Retrofit> {
  /**
   * The providers are resolved in argument order on every call, and this factory caches nothing
   * itself.
   */
  public override fun `get`(): Retrofit = `provideRetrofit$network_release`(module, client.`get`(),
      baseUrl.`get`(), crashLogger.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      module: NetworkModule,
      client: Provider<OkHttpClient>,
      baseUrl: Provider<String>,
      crashLogger: Provider<CrashLogger>
    ): `NetworkModule_ProvideRetrofit$network_releaseFactory` =
        `NetworkModule_ProvideRetrofit$network_releaseFactory`(module, client, baseUrl, crashLogger)

    @JvmStatic
    public fun `provideRetrofit$network_release`(
      module: NetworkModule,
      client: OkHttpClient,
      baseUrl: String,
      crashLogger: CrashLogger
    ): Retrofit = Preconditions.checkNotNull(module.provideRetrofit(client, baseUrl, crashLogger),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
