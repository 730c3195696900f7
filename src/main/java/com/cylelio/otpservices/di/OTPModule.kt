/*
 * Supplies the activity-scoped graph with a Retrofit-built OTP API and an OTPRepo that wraps it.
 * DaggerActivityScope keeps one instance of each binding per scope.
 */
package com.cylelio.otpservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.otpservices.data.OTPApi
import com.cylelio.otpservices.data.OTPRepoImpl
import com.cylelio.otpservices.domain.OTPRepo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
@ContributesTo(ActivityScope::class)
@DaggerActivityScope
class OTPModule {

    @DaggerActivityScope
    @Provides
    fun provideOTPApi(retrofit: Retrofit): OTPApi = retrofit.create(OTPApi::class.java)


    @DaggerActivityScope
    @Provides
    fun provideOTPRepo(api: OTPApi): OTPRepo = OTPRepoImpl(api)
}
