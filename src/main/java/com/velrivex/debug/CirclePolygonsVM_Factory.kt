/*
 * Supplies CirclePolygonsVM instances to Dagger: each get call pulls a CirclePolygonsRepo from the
 * provider and passes it through newInstance to the view model's constructor.
 */
package com.velrivex.debug

import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
)
public class CirclePolygonsVM_Factory(
  private val circlePolygonsRepo: Provider<CirclePolygonsRepo>,
) : Factory<CirclePolygonsVM> {
  /**
   * The repository is resolved on every call rather than once at construction, so the provider's
   * own scoping decides whether view models share one repo.
   */
  public override fun `get`(): CirclePolygonsVM =
      newInstance(circlePolygonsRepo.get())

  public companion object {
    @JvmStatic
    public fun create(circlePolygonsRepo: Provider<CirclePolygonsRepo>): CirclePolygonsVM_Factory =
        CirclePolygonsVM_Factory(circlePolygonsRepo)

    @JvmStatic
    public fun newInstance(circlePolygonsRepo: CirclePolygonsRepo): CirclePolygonsVM =
        CirclePolygonsVM(circlePolygonsRepo)
  }
}
