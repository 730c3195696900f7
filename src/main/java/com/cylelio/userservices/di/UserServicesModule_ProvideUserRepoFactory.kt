/*
 * Supplies a UserRepository by resolving the API interface and the local user data storage from
 * their providers, then passing both to the module's provideUserRepo. create only captures the
 * module and the two providers. Nothing is resolved until get runs, and each get resolves both
 * again.
 */
package com.cylelio.userservices.di

import com.cylelio.db.repo.UserDataStorage
import com.cylelio.userservices.data.UserAPIInterface
import com.cylelio.userservices.domain.UserRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class UserServicesModule_ProvideUserRepoFactory(
  private val module: UserServicesModule,
  private val apiInterface: Provider<UserAPIInterface>,
  private val dataStorage: Provider<UserDataStorage>
) : Factory<UserRepository> {
  override fun get(): UserRepository {
    return provideUserRepo(module, apiInterface.get(), dataStorage.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: UserServicesModule,
      apiInterface: Provider<UserAPIInterface>,
      dataStorage: Provider<UserDataStorage>
    ): UserServicesModule_ProvideUserRepoFactory {
      return UserServicesModule_ProvideUserRepoFactory(module, apiInterface, dataStorage)
    }

    @JvmStatic
    fun provideUserRepo(
      module: UserServicesModule,
      apiInterface: UserAPIInterface,
      dataStorage: UserDataStorage
    ): UserRepository {
      // A null repository from the module is turned into an exception here rather than returned.
      return Preconditions.checkNotNull(module.provideUserRepo(apiInterface, dataStorage),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
