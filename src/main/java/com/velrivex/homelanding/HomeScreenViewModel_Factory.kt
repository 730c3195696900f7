/*
 * Builds HomeScreenViewModel instances for Dagger from three providers, pulling a LocationRepo,
 * CartRepository and RatingsRepository and passing them to the constructor in that order.
 */
package com.velrivex.homelanding

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.repositories.RatingsRepository
import com.cylelio.locationservices.domain.LocationRepo
import dagger.internal.Factory
import javax.inject.Provider

public class HomeScreenViewModel_Factory(
  private val locationRepo: Provider<LocationRepo>,
  private val cartRepository: Provider<CartRepository>,
  private val ratingsRepository: Provider<RatingsRepository>,
) : Factory<HomeScreenViewModel> {
  /**
   * Each call reads every provider again and builds a new view model; whether the repositories
   * themselves are shared depends on how their providers are bound.
   */
  public override fun `get`(): HomeScreenViewModel = newInstance(locationRepo.`get`(),
      cartRepository.`get`(), ratingsRepository.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      locationRepo: Provider<LocationRepo>,
      cartRepository: Provider<CartRepository>,
      ratingsRepository: Provider<RatingsRepository>,
    ): HomeScreenViewModel_Factory = HomeScreenViewModel_Factory(locationRepo, cartRepository,
        ratingsRepository)

    // Direct construction path for when the three dependencies are already in hand, with no
    // providers involved.
    @JvmStatic
    public fun newInstance(
      locationRepo: LocationRepo,
      cartRepository: CartRepository,
      ratingsRepository: RatingsRepository,
    ): HomeScreenViewModel = HomeScreenViewModel(locationRepo, cartRepository, ratingsRepository)
  }
}
