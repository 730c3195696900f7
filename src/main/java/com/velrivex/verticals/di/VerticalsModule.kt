/*
 * Supplies three use cases for the verticals feature to the activity-level Dagger graph, and Anvil
 * merges this module into the component for ActivityScope. Each provider takes the same
 * VerticalsRepositories and AppCoroutineDispatchers and passes them straight to the use case
 * constructor. Each provider is marked @DaggerActivityScope, so one activity component reuses a
 * single instance of each use case.
 */
package com.velrivex.verticals.di

import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.usecase.GetMultiStoresVerticalLandingCategoriesUseCase
import com.velrivex.verticals.usecase.GetMultiStoresVerticalLandingStoresUseCase
import com.velrivex.verticals.usecase.VerticalOpenWorkingHoursRefresh
import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ActivityScope::class)
@DaggerActivityScope
class VerticalsModule {

    /**
     * Reached through the matching factory class, which null-checks the value returned here.
     */
    @Provides
    @DaggerActivityScope
    fun getMultiStoresVerticalLandingCategoriesUseCase(
        repo: VerticalsRepositories,
        appCoroutineDispatchers: AppCoroutineDispatchers
    ): GetMultiStoresVerticalLandingCategoriesUseCase =
        GetMultiStoresVerticalLandingCategoriesUseCase(
            repo,
            appCoroutineDispatchers
        )

    @Provides
    @DaggerActivityScope
    fun getMultiStoresVerticalLandingStoresUseCase(
        repo: VerticalsRepositories,
        appCoroutineDispatchers: AppCoroutineDispatchers
    ): GetMultiStoresVerticalLandingStoresUseCase =
        GetMultiStoresVerticalLandingStoresUseCase(
            repo,
            appCoroutineDispatchers
        )

    /**
     * Uses the same repository as the two landing use cases and wires in no other dependency.
     */
    @Provides
    @DaggerActivityScope
    fun verticalOpenWorkingHoursRefresh(
        repo: VerticalsRepositories,
        appCoroutineDispatchers: AppCoroutineDispatchers
    ): VerticalOpenWorkingHoursRefresh = VerticalOpenWorkingHoursRefresh(
        repo, appCoroutineDispatchers
    )
}
