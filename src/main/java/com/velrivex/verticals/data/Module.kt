/*
 * Dagger module that Anvil contributes to the activity scope. It builds the VerticalsApi service
 * from the injected Retrofit instance.
 */
package com.velrivex.verticals.data

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

import dagger.Provides

import retrofit2.Retrofit

@ContributesTo(scope = ActivityScope::class)
@DaggerActivityScope
@dagger.Module
object Module {

    @Provides
    fun provideApi(
        retrofit: Retrofit,
    ): VerticalsApi {
        return retrofit.create(VerticalsApi::class.java)
    }
}
