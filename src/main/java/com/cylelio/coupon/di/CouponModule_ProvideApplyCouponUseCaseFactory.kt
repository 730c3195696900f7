/*
 * Dagger factory for the ApplyCouponUseCase binding: it holds providers for the repository and the
 * dispatchers, and on each get it pulls current values from them and calls
 * CouponModule.provideApplyCouponUseCase. The static create builds the factory, while the static
 * provider method can also be called directly with concrete values and throws a
 * NullPointerException with the shown message if the module returns null.
 */
package com.cylelio.coupon.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.coupon.domain.repository.CouponRepository
import com.cylelio.coupon.domain.usecases.ApplyCouponUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CouponModule_ProvideApplyCouponUseCaseFactory(
  private val module: CouponModule,
  private val couponRepository: Provider<CouponRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<ApplyCouponUseCase> {
  /**
   * Both dependencies are resolved at call time, not when the factory is built.
   */
  public override fun `get`(): ApplyCouponUseCase =
      provideApplyCouponUseCase(module, couponRepository.get(), dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: CouponModule,
      couponRepository: Provider<CouponRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): CouponModule_ProvideApplyCouponUseCaseFactory =
        CouponModule_ProvideApplyCouponUseCaseFactory(module, couponRepository, dispatchers)

    @JvmStatic
    public fun provideApplyCouponUseCase(
      module: CouponModule,
      couponRepository: CouponRepository,
      dispatchers: AppCoroutineDispatchers,
    ): ApplyCouponUseCase =
        Preconditions.checkNotNull(module.provideApplyCouponUseCase(couponRepository,
            dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
