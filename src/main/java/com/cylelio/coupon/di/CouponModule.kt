/*
 * Wires the coupon feature into the activity-scoped Dagger graph: the shared Retrofit builds the
 * API interface, which feeds the repository, which in turn feeds the apply and remove use cases
 * together with the app's coroutine dispatchers. Anvil's ContributesTo adds the module to the
 * ActivityScope component, and DaggerActivityScope on each provider keeps one instance per
 * activity component.
 */
package com.cylelio.coupon.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.coupon.data.CouponAPIInterface
import com.cylelio.coupon.data.CouponRepositoryImpl
import com.cylelio.coupon.domain.repository.CouponRepository
import com.cylelio.coupon.domain.usecases.ApplyCouponUseCase
import com.cylelio.coupon.domain.usecases.RemoveCouponUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
@ContributesTo(ActivityScope::class)
@DaggerActivityScope
class CouponModule {


    @DaggerActivityScope
    @Provides
    fun provideCouponAPIInterface(retrofit: Retrofit): CouponAPIInterface {
        // Retrofit.create returns a proxy that implements the annotated endpoints.
        return retrofit.create(CouponAPIInterface::class.java)
    }

    @DaggerActivityScope
    @Provides
    fun provideCouponRepo(apiInterface: CouponAPIInterface): CouponRepository {
        return CouponRepositoryImpl(apiInterface)
    }

    @DaggerActivityScope
    @Provides
    fun provideApplyCouponUseCase(
        couponRepository: CouponRepository,
        dispatchers: AppCoroutineDispatchers
    ): ApplyCouponUseCase {
        return ApplyCouponUseCase(couponRepository, dispatchers)
    }

    @DaggerActivityScope
    @Provides
    fun provideRemoveCouponUseCase(
        couponRepository: CouponRepository,
        dispatchers: AppCoroutineDispatchers
    ): RemoveCouponUseCase {
        return RemoveCouponUseCase(couponRepository, dispatchers)
    }
}
