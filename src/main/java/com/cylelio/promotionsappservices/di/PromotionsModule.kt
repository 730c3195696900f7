/*
 * Adds the promotions bindings to the activity-scoped Dagger graph. A Retrofit instance yields
 * PromotionsApi, which is then passed into PromotionsRepositoryImpl to serve as the
 * PromotionsRepository. Both bindings carry the activity scope annotation.
 */
package com.cylelio.promotionsappservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.promotionsappservices.data.PromotionsApi
import com.cylelio.promotionsappservices.data.PromotionsRepositoryImpl
import com.cylelio.promotionsappservices.domain.PromotionsRepository
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
@Module
class PromotionsModule {

    @DaggerActivityScope
    @Provides
    fun providePromotionsRepository(
        api: PromotionsApi
    ): PromotionsRepository {
        return PromotionsRepositoryImpl(api)
    }

    @DaggerActivityScope
    @Provides
    internal fun providePromotionsInterface(
        retrofit: Retrofit
    ): PromotionsApi {
        // Needs a Retrofit binding from elsewhere in the graph.
        return retrofit.create(PromotionsApi::class.java)
    }
}
