/*
 * Dagger module, contributed through Anvil to the ActivityScope graph, that builds the
 * user-services chain. Retrofit creates the API interface, the interface feeds UserRepositoryImpl
 * together with UserDataStorage, and the repository is handed to each of the four use cases. Every
 * provider carries @DaggerActivityScope. Only the profile-fetch and delete use cases also receive
 * AppCoroutineDispatchers.
 */
package com.cylelio.userservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.userservices.data.UserAPIInterface
import com.cylelio.userservices.data.UserRepositoryImpl
import com.cylelio.userservices.domain.DeleteUserUseCase
import com.cylelio.userservices.domain.FetchWaitListUseCase
import com.cylelio.userservices.domain.GetProfileUseCase
import com.cylelio.userservices.domain.UpdateProfileUseCase
import com.cylelio.userservices.domain.UserRepository
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
@ContributesTo(ActivityScope::class)
@DaggerActivityScope
class UserServicesModule {

    /**
     * Retrofit builds the implementation from the interface's HTTP annotations. The Retrofit
     * instance, including its base URL, is supplied from elsewhere in the graph.
     */
    @DaggerActivityScope
    @Provides
    fun provideUserApiInterface(
        retrofit: Retrofit,
    ): UserAPIInterface = retrofit.create(UserAPIInterface::class.java)

    @DaggerActivityScope
    @Provides
    fun provideUserRepo(
        apiInterface: UserAPIInterface, dataStorage: UserDataStorage,
    ): UserRepository = UserRepositoryImpl(apiInterface, dataStorage)

    @DaggerActivityScope
    @Provides
    fun fetchWaitListUseCase(userRepository: UserRepository): FetchWaitListUseCase =
        FetchWaitListUseCase(userRepository)

    /**
     * The method is named fetProfileUseCase but provides GetProfileUseCase; the matching factory
     * class is named after the method.
     */
    @DaggerActivityScope
    @Provides
    fun fetProfileUseCase(
        userRepository: UserRepository,
        dispatchers: AppCoroutineDispatchers,
    ): GetProfileUseCase = GetProfileUseCase(userRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun updateProfileUseCase(userRepository: UserRepository): UpdateProfileUseCase =
        UpdateProfileUseCase(userRepository)

    @DaggerActivityScope
    @Provides
    fun deleteUserUseCase(
        userRepository: UserRepository,
        dispatchers: AppCoroutineDispatchers,
    ): DeleteUserUseCase = DeleteUserUseCase(userRepository, dispatchers)

}
