/*
 * Dagger module contributed to the activity scope that lets Retrofit generate the CreditCardsApi
 * implementation from the interface's annotations.
 */
package com.cylelio.creditcards.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.creditcards.data.CreditCardsApi
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@ContributesTo(ActivityScope::class)
@Module
@DaggerActivityScope
internal class CreditCardsModule {

    /**
     * Scoped, so one API instance is shared within an activity component.
     */
    @DaggerActivityScope
    @Provides
    fun provideCreditCardsApi(retrofit: Retrofit): CreditCardsApi = retrofit.create(CreditCardsApi::class.java)

}
