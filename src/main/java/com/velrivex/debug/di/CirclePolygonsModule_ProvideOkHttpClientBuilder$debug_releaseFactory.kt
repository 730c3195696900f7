/*
 * Supplies the debug OkHttpClient.Builder to Dagger. get takes the logging interceptor from its
 * provider and passes it to provideOkHttpClientBuilder$debug_release. That method asks the module
 * for a builder holding that interceptor and throws a NullPointerException with the shown message
 * if the module returns null.
 */
package com.velrivex.debug.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
)
internal class `CirclePolygonsModule_ProvideOkHttpClientBuilder$debug_releaseFactory`(
  private val module: CirclePolygonsModule,
  private val interceptor: Provider<HttpLoggingInterceptor>,
) : Factory<OkHttpClient.Builder> {
  /**
   * Each call yields a new builder from the module, so changes to one builder never reach clients
   * built from another.
   */
  override fun `get`(): OkHttpClient.Builder = `provideOkHttpClientBuilder$debug_release`(module, interceptor.get())

  public companion object {
    @JvmStatic
    public fun create(module: CirclePolygonsModule,
        interceptor: Provider<HttpLoggingInterceptor>):
        `CirclePolygonsModule_ProvideOkHttpClientBuilder$debug_releaseFactory` =
        `CirclePolygonsModule_ProvideOkHttpClientBuilder$debug_releaseFactory`(module, interceptor)

    @JvmStatic
    public fun `provideOkHttpClientBuilder$debug_release`(module: CirclePolygonsModule,
        interceptor: HttpLoggingInterceptor): OkHttpClient.Builder = Preconditions.checkNotNull(module.provideOkHttpClientBuilder(interceptor),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
