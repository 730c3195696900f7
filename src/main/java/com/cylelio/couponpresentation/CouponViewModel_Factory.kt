/*
 * Builds CouponViewModel instances from a repository provider. create only wraps the provider, and
 * newInstance calls the constructor directly with a repository that is already resolved.
 */
package com.cylelio.couponpresentation

import com.cylelio.coupon.domain.repository.CouponRepository
import dagger.internal.Factory
import javax.inject.Provider

class CouponViewModel_Factory(
  private val couponRepository: Provider<CouponRepository>
) : Factory<CouponViewModel> {

  override fun get(): CouponViewModel {
    // Each get fetches a repository from the provider and builds a new view model, so nothing is
    // cached here.
    return newInstance(couponRepository.get())
  }

  companion object {
    @JvmStatic
    fun create(couponRepository: Provider<CouponRepository>): CouponViewModel_Factory {
      return CouponViewModel_Factory(couponRepository)
    }

    @JvmStatic
    fun newInstance(couponRepository: CouponRepository): CouponViewModel {
      return CouponViewModel(couponRepository)
    }
  }
}
