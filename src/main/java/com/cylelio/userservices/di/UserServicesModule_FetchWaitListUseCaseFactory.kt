/*
 * Dagger factory that creates FetchWaitListUseCase from the module's fetchWaitListUseCase method.
 * Its only dependency is a Provider of UserRepository, resolved when get() runs.
 */
package com.cylelio.userservices.di

import com.cylelio.userservices.domain.FetchWaitListUseCase
import com.cylelio.userservices.domain.UserRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class UserServicesModule_FetchWaitListUseCaseFactory(
  private val module: UserServicesModule,
  private val userRepository: Provider<UserRepository>,
) : Factory<FetchWaitListUseCase> {
  /**
   * Resolves the repository on each call, then delegates to the static helper.
   */
  public override fun `get`(): FetchWaitListUseCase = fetchWaitListUseCase(module,
      userRepository.get())

  public companion object {
    @JvmStatic
    public fun create(module: UserServicesModule, userRepository: Provider<UserRepository>):
        UserServicesModule_FetchWaitListUseCaseFactory =
        UserServicesModule_FetchWaitListUseCaseFactory(module, userRepository)

    // Usable without a factory instance; checkNotNull turns a null module result into an exception
    // carrying the given message.
    @JvmStatic
    public fun fetchWaitListUseCase(module: UserServicesModule, userRepository: UserRepository):
        FetchWaitListUseCase =
        Preconditions.checkNotNull(module.fetchWaitListUseCase(userRepository),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
