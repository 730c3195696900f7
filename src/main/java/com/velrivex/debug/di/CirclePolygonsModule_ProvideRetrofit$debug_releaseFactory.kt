/*
 * Supplies the debug Retrofit to Dagger. get pulls an OkHttpClient from its provider and passes it
 * to provideRetrofit$debug_release. That method calls the module's provideRetrofit and throws a
 * NullPointerException with the shown message if the module returns null.
 */
package com.velrivex.debug.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
)
internal class `CirclePolygonsModule_ProvideRetrofit$debug_releaseFactory`(
  private val module: CirclePolygonsModule,
  private val client: Provider<OkHttpClient>,
) : Factory<Retrofit> {
  /**
   * Each call fetches a client and builds a new Retrofit, with its base URL and adapters set by
   * the module.
   */
  override fun `get`(): Retrofit = `provideRetrofit$debug_release`(module, client.get())

  public companion object {
    @JvmStatic
    public fun create(module: CirclePolygonsModule, client: Provider<OkHttpClient>):
        `CirclePolygonsModule_ProvideRetrofit$debug_releaseFactory` =
        `CirclePolygonsModule_ProvideRetrofit$debug_releaseFactory`(module, client)

    @JvmStatic
    public fun `provideRetrofit$debug_release`(module: CirclePolygonsModule, client: OkHttpClient): Retrofit =
        Preconditions.checkNotNull(module.provideRetrofit(client),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
