/*
 * Supplies CirclePolygonsRepo to Dagger. get pulls a CirclePolygonsApi from its provider and
 * passes it to provideLocationRepo. That method delegates to the module method of the same name
 * and throws a NullPointerException with the shown message if it returns null.
 */
package com.velrivex.debug.di

import com.velrivex.debug.CirclePolygonsApi
import com.velrivex.debug.CirclePolygonsRepo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
)
internal class CirclePolygonsModule_ProvideLocationRepoFactory(
  private val module: CirclePolygonsModule,
  private val circlePolygonsApi: Provider<CirclePolygonsApi>,
) : Factory<CirclePolygonsRepo> {
  /**
   * The API is fetched per call, so this factory adds no caching of its own and any sharing comes
   * from the provider.
   */
  override fun `get`(): CirclePolygonsRepo =
      provideLocationRepo(module, circlePolygonsApi.get())

  public companion object {
    @JvmStatic
    public fun create(module: CirclePolygonsModule, circlePolygonsApi: Provider<CirclePolygonsApi>):
        CirclePolygonsModule_ProvideLocationRepoFactory =
        CirclePolygonsModule_ProvideLocationRepoFactory(module, circlePolygonsApi)

    @JvmStatic
    public fun
        provideLocationRepo(module: CirclePolygonsModule, circlePolygonsApi: CirclePolygonsApi):
        CirclePolygonsRepo = Preconditions.checkNotNull(module.provideLocationRepo(circlePolygonsApi),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
