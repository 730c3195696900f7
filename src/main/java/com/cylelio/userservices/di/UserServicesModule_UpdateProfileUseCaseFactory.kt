/*
 * Supplies an UpdateProfileUseCase by resolving a UserRepository from its provider and handing it
 * to the module's updateProfileUseCase. The factory keeps no instance of its own, so each get
 * calls the module again with whatever the repository provider returns.
 */
package com.cylelio.userservices.di

import com.cylelio.userservices.domain.UpdateProfileUseCase
import com.cylelio.userservices.domain.UserRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class UserServicesModule_UpdateProfileUseCaseFactory(
  private val module: UserServicesModule,
  private val userRepository: Provider<UserRepository>
) : Factory<UpdateProfileUseCase> {
  override fun get(): UpdateProfileUseCase {
    return updateProfileUseCase(module, userRepository.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: UserServicesModule,
      userRepository: Provider<UserRepository>
    ): UserServicesModule_UpdateProfileUseCaseFactory {
      return UserServicesModule_UpdateProfileUseCaseFactory(module, userRepository)
    }

    @JvmStatic
    fun updateProfileUseCase(module: UserServicesModule, userRepository: UserRepository):
            UpdateProfileUseCase {
      // Guards against a null from the module, throwing with this message.
      return Preconditions.checkNotNull(module.updateProfileUseCase(userRepository),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
