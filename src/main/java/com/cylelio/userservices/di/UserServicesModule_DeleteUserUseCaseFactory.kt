/*
 * Dagger factory that yields DeleteUserUseCase by delegating to the module's deleteUserUseCase
 * method. It holds Providers rather than instances, so the repository and dispatchers are looked
 * up only when get() runs. The static helper rejects a null result.
 */
package com.cylelio.userservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.userservices.domain.DeleteUserUseCase
import com.cylelio.userservices.domain.UserRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class UserServicesModule_DeleteUserUseCaseFactory(
  private val module: UserServicesModule,
  private val userRepository: Provider<UserRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<DeleteUserUseCase> {
  /**
   * Both Providers are queried on every call, and the work then passes to the static helper so
   * that its null check applies here too.
   */
  public override fun `get`(): DeleteUserUseCase = deleteUserUseCase(module, userRepository.get(),
      dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: UserServicesModule,
      userRepository: Provider<UserRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): UserServicesModule_DeleteUserUseCaseFactory =
        UserServicesModule_DeleteUserUseCaseFactory(module, userRepository, dispatchers)

    // Callable without a factory instance. checkNotNull throws with the given message if the
    // module method returns null.
    @JvmStatic
    public fun deleteUserUseCase(
      module: UserServicesModule,
      userRepository: UserRepository,
      dispatchers: AppCoroutineDispatchers,
    ): DeleteUserUseCase = Preconditions.checkNotNull(module.deleteUserUseCase(userRepository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
