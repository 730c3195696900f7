/*
 * Supplies the debug OkHttpClient to Dagger. get fetches an OkHttpClient.Builder from its provider
 * and passes it to provideOkHttpClient$debug_release. That method calls the module's build step
 * and throws a NullPointerException with the shown message on a null result.
 */
package com.velrivex.debug.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
)
internal class `CirclePolygonsModule_ProvideOkHttpClient$debug_releaseFactory`(
  private val module: CirclePolygonsModule,
  private val builder: Provider<OkHttpClient.Builder>,
) : Factory<OkHttpClient> {
  /**
   * The builder provider is read on every call, so each client is built from the builder returned
   * at that moment.
   */
  override fun `get`(): OkHttpClient = `provideOkHttpClient$debug_release`(module, builder.get())

  public companion object {
    @JvmStatic
    public fun create(module: CirclePolygonsModule, builder: Provider<OkHttpClient.Builder>):
        `CirclePolygonsModule_ProvideOkHttpClient$debug_releaseFactory` =
        `CirclePolygonsModule_ProvideOkHttpClient$debug_releaseFactory`(module, builder)

    @JvmStatic
    public fun `provideOkHttpClient$debug_release`(module: CirclePolygonsModule, builder: OkHttpClient.Builder): OkHttpClient =
        Preconditions.checkNotNull(module.provideOkHttpClient(builder),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
