/*
 * Supplies identity objects to the activity-scoped Dagger graph: Retrofit creates IdentityApi,
 * which backs the IdentityRepoImpl bound as IdentityRepo, and a CredentialManager is built from a
 * Context. Each provider is marked @DaggerActivityScope, so each activity component reuses one
 * instance.
 */
package com.cylelio.identityservices.di

import android.content.Context
import androidx.credentials.CredentialManager
import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.identityservices.data.IdentityApi
import com.cylelio.identityservices.data.IdentityRepoImpl
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Binding Module for the identity-services package
 *
 */

@ContributesTo(scope = ActivityScope::class)
@Module
@DaggerActivityScope
class IdentityModule {
    @DaggerActivityScope
    @Provides
    fun provideAuthApi(retrofit: Retrofit): IdentityApi {
        return retrofit.create(IdentityApi::class.java)
    }
    @DaggerActivityScope
    @Provides
    fun provideAuthRepository(identityApi: IdentityApi): IdentityRepo {
        // Callers depend only on the IdentityRepo interface, so the implementation can be swapped
        // here alone.
        return IdentityRepoImpl(identityApi)
    }

    @DaggerActivityScope
    @Provides
    fun provideCredentialManager(context: Context): CredentialManager {
        return CredentialManager.create(context)
}
}
