/*
 * Dagger module contributed to the activity scope that builds the notification-token chain: a
 * Retrofit-created FcmApi feeds FcmRepoImpl, that repo feeds UpdateFCMUseCase, and the use case
 * goes into FCMTokenImpl together with MarketingTracker and UserDataStorage. Every provider
 * carries the activity scope annotation, so within one scoped component each object is built once
 * and then reused by everything that depends on it.
 */
package com.cylelio.firebaseservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.firebaseservices.CircleFireBaseMessagingService
import com.cylelio.firebaseservices.FCMToken
import com.cylelio.firebaseservices.FCMTokenImpl
import com.cylelio.firebaseservices.data.FcmApi
import com.cylelio.firebaseservices.data.FcmRepoImpl
import com.cylelio.firebaseservices.domain.FcmRepo
import com.cylelio.firebaseservices.domain.UpdateFCMUseCase
import com.cylelio.marketing.MarketingTracker
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
@ContributesTo(ActivityScope::class)
@DaggerActivityScope
class FirebaseModule {

    @DaggerActivityScope
    @Provides
    fun provideFCMAPIInterface(retrofit: Retrofit): FcmApi {
        // Retrofit builds the implementation from FcmApi's annotations, so the endpoint path and
        // query name come from that interface.
        return retrofit.create(FcmApi::class.java)
    }

    @DaggerActivityScope
    @Provides
    fun provideFCMRepo(
        api: FcmApi,
    ): FcmRepo {
        return FcmRepoImpl(
            api = api,
        )
    }

    @DaggerActivityScope
    @Provides
    fun provideUpdateFCMUseCase(fcmRepo: FcmRepo): UpdateFCMUseCase {
        return UpdateFCMUseCase(fcmRepo = fcmRepo)
    }

    @DaggerActivityScope
    @Provides
    fun provideCircleFireBaseMessagingService() = CircleFireBaseMessagingService()

    @DaggerActivityScope
    @Provides
    fun provideFCMUpdater(
        updateFCMUseCase: UpdateFCMUseCase,
        analyticsLogger: MarketingTracker,
        userDataStorage: UserDataStorage,
    ): FCMToken =
        FCMTokenImpl(
            updateFCMUseCase = updateFCMUseCase,
            analyticsLogger = analyticsLogger,
            userDataStorage = userDataStorage
        )
}
