/*
 * Dagger factory for the CouponRepository binding: get asks the API-interface provider for an
 * instance and hands it to CouponModule.provideCouponRepo through the static helper. That helper
 * wraps the module call in Preconditions.checkNotNull, so a null repository fails at once instead
 * of reaching the use cases. create just constructs the factory from the module and the provider.
 */
package com.cylelio.coupon.di

import com.cylelio.coupon.data.CouponAPIInterface
import com.cylelio.coupon.domain.repository.CouponRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CouponModule_ProvideCouponRepoFactory(
  private val module: CouponModule,
  private val apiInterface: Provider<CouponAPIInterface>,
) : Factory<CouponRepository> {
  public override fun `get`(): CouponRepository = provideCouponRepo(module, apiInterface.get())

  public companion object {
    @JvmStatic
    public fun create(module: CouponModule, apiInterface: Provider<CouponAPIInterface>):
        CouponModule_ProvideCouponRepoFactory = CouponModule_ProvideCouponRepoFactory(module,
        apiInterface)

    @JvmStatic
    public fun provideCouponRepo(module: CouponModule, apiInterface: CouponAPIInterface):
        CouponRepository = Preconditions.checkNotNull(module.provideCouponRepo(apiInterface),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
