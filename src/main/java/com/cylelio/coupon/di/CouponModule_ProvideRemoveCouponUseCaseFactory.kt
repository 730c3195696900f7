/*
 * Supplies RemoveCouponUseCase instances on demand. create only stores the module and the two
 * providers, and nothing is resolved until get runs. get then pulls a repository and dispatchers
 * from the providers and passes them, with the module, to provideRemoveCouponUseCase, which calls
 * the module's method and checks its result.
 */
package com.cylelio.coupon.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.coupon.domain.repository.CouponRepository
import com.cylelio.coupon.domain.usecases.RemoveCouponUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CouponModule_ProvideRemoveCouponUseCaseFactory(
  private val module: CouponModule,
  private val couponRepository: Provider<CouponRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<RemoveCouponUseCase> {

  override fun get(): RemoveCouponUseCase {
    // Both providers are asked again on every call, so no instance is cached in this class.
    return provideRemoveCouponUseCase(module, couponRepository.get(), dispatchers.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: CouponModule,
      couponRepository: Provider<CouponRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): CouponModule_ProvideRemoveCouponUseCaseFactory {
      return CouponModule_ProvideRemoveCouponUseCaseFactory(module, couponRepository, dispatchers)
    }

    @JvmStatic
    fun provideRemoveCouponUseCase(
      module: CouponModule,
      couponRepository: CouponRepository,
      dispatchers: AppCoroutineDispatchers
    ): RemoveCouponUseCase {
      // checkNotNull throws with this message if the module method returns null, so a null use
      // case is never returned.
      return Preconditions.checkNotNull(
        module.provideRemoveCouponUseCase(couponRepository, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
