/*
 * Builds MobileCollectionLoggedInViewModel instances from three injected providers. get() takes
 * one value from each provider and passes them to newInstance, which calls the view model
 * constructor. create only wraps the providers and resolves none of them until get() runs.
 */
package com.velrivex.verificationpresentation.mobilecollectionloggedin

import com.cylelio.db.countries.CountriesStorage
import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.userservices.domain.UserRepository

import dagger.internal.Factory

import javax.inject.Provider

class MobileCollectionLoggedInViewModel_Factory(
    private val countriesSettings: Provider<CountriesStorage>,
    private val identityRepo: Provider<IdentityRepo>,
    private val userRepository: Provider<UserRepository>
) : Factory<MobileCollectionLoggedInViewModel> {
    /**
     * Each call asks every provider again, so whether two view models share a dependency depends
     * on how those providers are scoped.
     */
    override fun get(): MobileCollectionLoggedInViewModel =
        newInstance(
                countriesSettings.get(),
                identityRepo.get(),
                userRepository.get()
            )

    companion object {
        @JvmStatic
        fun create(
            countriesSettings: Provider<CountriesStorage>,
            identityRepo: Provider<IdentityRepo>,
            userRepository: Provider<UserRepository>
        ): MobileCollectionLoggedInViewModel_Factory =
            MobileCollectionLoggedInViewModel_Factory(
                countriesSettings, identityRepo, userRepository
            )

        // Arguments go to the constructor in this order: countries storage, identity repo, then
        // user repository.
        @JvmStatic
        fun newInstance(
            countriesSettings: CountriesStorage,
            identityRepo: IdentityRepo,
            userRepository: UserRepository
        ): MobileCollectionLoggedInViewModel =
            MobileCollectionLoggedInViewModel(
                countriesSettings,
                identityRepo,
                userRepository
            )
    }
}
