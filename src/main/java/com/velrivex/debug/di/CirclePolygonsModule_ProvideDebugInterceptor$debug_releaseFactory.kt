/*
 * Supplies the debug HttpLoggingInterceptor to Dagger. get delegates to
 * provideDebugInterceptor$debug_release, which calls the module and rejects a null result with a
 * NullPointerException carrying the shown message.
 */
package com.velrivex.debug.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import okhttp3.logging.HttpLoggingInterceptor

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
)
internal class `CirclePolygonsModule_ProvideDebugInterceptor$debug_releaseFactory`(
  private val module: CirclePolygonsModule,
) : Factory<HttpLoggingInterceptor> {
  /**
   * Takes no provider because the module method needs no inputs, and the module builds a new
   * interceptor on each call.
   */
  override fun `get`(): HttpLoggingInterceptor = `provideDebugInterceptor$debug_release`(module)

  public companion object {
    @JvmStatic
    public fun create(module: CirclePolygonsModule): `CirclePolygonsModule_ProvideDebugInterceptor$debug_releaseFactory`
        = `CirclePolygonsModule_ProvideDebugInterceptor$debug_releaseFactory`(module)

    @JvmStatic
    public fun `provideDebugInterceptor$debug_release`(module: CirclePolygonsModule): HttpLoggingInterceptor =
        Preconditions.checkNotNull(module.provideDebugInterceptor(),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
