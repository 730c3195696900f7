/*
 * Dagger factory for CouponAPIInterface: get resolves the Retrofit provider at call time and
 * passes the instance to CouponModule.provideCouponAPIInterface through the static helper, which
 * throws if the module returns null. create is the static constructor that builds the factory from
 * the module and a Retrofit provider.
 */
package com.cylelio.coupon.di

import com.cylelio.coupon.data.CouponAPIInterface
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

public class CouponModule_ProvideCouponAPIInterfaceFactory(
  private val module: CouponModule,
  private val retrofit: Provider<Retrofit>,
) : Factory<CouponAPIInterface> {
  public override fun `get`(): CouponAPIInterface =
      provideCouponAPIInterface(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: CouponModule, retrofit: Provider<Retrofit>):
        CouponModule_ProvideCouponAPIInterfaceFactory =
        CouponModule_ProvideCouponAPIInterfaceFactory(module, retrofit)

    @JvmStatic
    public fun provideCouponAPIInterface(module: CouponModule, retrofit: Retrofit):
        CouponAPIInterface =
        Preconditions.checkNotNull(module.provideCouponAPIInterface(retrofit),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
