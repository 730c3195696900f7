/*
 * Dagger-style factory that builds ProfileVM from five dependency providers. get() resolves every
 * provider on each call and hands the results to newInstance, which calls the ProfileVM
 * constructor. create() only wraps the providers in a new factory. No state is kept beyond the
 * providers, so every get() returns a new ProfileVM.
 */
package com.cylelio.myaccountpresentation

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.userservices.domain.DeleteUserUseCase
import com.cylelio.userservices.domain.GetProfileUseCase
import dagger.internal.Factory
import javax.inject.Provider

class ProfileVM_Factory(
    private val getProfileUseCase: Provider<GetProfileUseCase>,
    private val userDataStorage: Provider<UserDataStorage>,
    private val marketingTracker: Provider<MarketingTracker>,
    private val appSettingsStorage: Provider<AppSettingsStorage>,
    private val deleteUserUseCase: Provider<DeleteUserUseCase>
) : Factory<ProfileVM> {
    /**
     * Each provider's get() runs in constructor order on every call. Whether a dependency is fresh
     * or shared depends on that provider's scoping, not on this factory.
     */
    override fun get(): ProfileVM =
        newInstance(
            getProfileUseCase.get(),
            userDataStorage.get(),
            marketingTracker.get(),
            appSettingsStorage.get(),
            deleteUserUseCase.get()
        )

    companion object {
        // @JvmStatic also exposes create as a static method on ProfileVM_Factory for Java callers,
        // without going through Companion.
        @JvmStatic
        fun create(
            getProfileUseCase: Provider<GetProfileUseCase>,
            userDataStorage: Provider<UserDataStorage>,
            marketingTracker: Provider<MarketingTracker>,
            appSettingsStorage: Provider<AppSettingsStorage>,
            deleteUserUseCase: Provider<DeleteUserUseCase>
        ): ProfileVM_Factory = ProfileVM_Factory(
            getProfileUseCase,
            userDataStorage,
            marketingTracker,
            appSettingsStorage,
            deleteUserUseCase
        )

        // Builds a VM from dependencies that are already resolved, with no providers involved. The
        // arguments are passed by position, so their order must match the ProfileVM constructor.
        @JvmStatic
        fun newInstance(
            getProfileUseCase: GetProfileUseCase,
            userDataStorage: UserDataStorage,
            marketingTracker: MarketingTracker,
            appSettingsStorage: AppSettingsStorage,
            deleteUserUseCase: DeleteUserUseCase
        ): ProfileVM = ProfileVM(
            getProfileUseCase,
            userDataStorage,
            marketingTracker,
            appSettingsStorage,
            deleteUserUseCase
        )
    }
}
