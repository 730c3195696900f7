/*
 * Supplies CirclePolygonsApi to Dagger. get takes a Retrofit from its provider and passes it, with
 * the module, to provideApi$debug_release. That method calls the module's provideApi and throws a
 * NullPointerException with the shown message if the result is null.
 */
package com.velrivex.debug.di

import com.velrivex.debug.CirclePolygonsApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
)
internal class `CirclePolygonsModule_ProvideApi$debug_releaseFactory`(
  private val module: CirclePolygonsModule,
  private val retrofit: Provider<Retrofit>,
) : Factory<CirclePolygonsApi> {
  /**
   * Reads the Retrofit provider on every call, and the module runs retrofit.create each time.
   */
  override fun `get`(): CirclePolygonsApi = `provideApi$debug_release`(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: CirclePolygonsModule, retrofit: Provider<Retrofit>):
        `CirclePolygonsModule_ProvideApi$debug_releaseFactory` = `CirclePolygonsModule_ProvideApi$debug_releaseFactory`(module,
        retrofit)

    @JvmStatic
    public fun `provideApi$debug_release`(module: CirclePolygonsModule, retrofit: Retrofit): CirclePolygonsApi =
        Preconditions.checkNotNull(module.provideApi(retrofit),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
