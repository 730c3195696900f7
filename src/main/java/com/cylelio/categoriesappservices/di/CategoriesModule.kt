/*
 * Dagger module, contributed to ActivityScope through Anvil, that builds the categories API and
 * repository. The Retrofit instance becomes a CategoriesEndpoints proxy, which is then wrapped
 * together with the coroutine dispatchers in CategoriesRepoImpl. Both bindings are marked
 * DaggerActivityScope, so the scoped component keeps one of each.
 */
package com.cylelio.categoriesappservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.categoriesappservices.data.CategoriesEndpoints
import com.cylelio.categoriesappservices.data.CategoriesRepoImpl
import com.cylelio.categoriesappservices.domain.repo.CategoriesRepo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@DaggerActivityScope
@ContributesTo(ActivityScope::class)
@Module
class CategoriesModule() {

    @DaggerActivityScope
    @Provides
    fun provideCategoriesAPIInterface(retrofit: Retrofit): CategoriesEndpoints {
        return retrofit.create(CategoriesEndpoints::class.java)
    }

    @DaggerActivityScope
    @Provides
    fun provideCategoriesRepo(endpoints: CategoriesEndpoints, appCoroutineDispatchers: AppCoroutineDispatchers) : CategoriesRepo {
        return CategoriesRepoImpl(endpoints, appCoroutineDispatchers)
    }
}
