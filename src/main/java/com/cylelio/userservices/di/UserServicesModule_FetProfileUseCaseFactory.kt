/*
 * Dagger factory for GetProfileUseCase, backed by the module method fetProfileUseCase. It stores
 * the module plus Providers for the repository and dispatchers, resolves them lazily in get(), and
 * passes them to a static helper.
 */
package com.cylelio.userservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.userservices.domain.GetProfileUseCase
import com.cylelio.userservices.domain.UserRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class UserServicesModule_FetProfileUseCaseFactory(
  private val module: UserServicesModule,
  private val userRepository: Provider<UserRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetProfileUseCase> {
  /**
   * Each call reads both Providers again before invoking the module, so nothing is cached in this
   * factory.
   */
  public override fun `get`(): GetProfileUseCase = fetProfileUseCase(module, userRepository.get(),
      dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: UserServicesModule,
      userRepository: Provider<UserRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): UserServicesModule_FetProfileUseCaseFactory =
        UserServicesModule_FetProfileUseCaseFactory(module, userRepository, dispatchers)

    // Static path into the module method; a null return fails checkNotNull with the stated message
    // instead of propagating.
    @JvmStatic
    public fun fetProfileUseCase(
      module: UserServicesModule,
      userRepository: UserRepository,
      dispatchers: AppCoroutineDispatchers,
    ): GetProfileUseCase = Preconditions.checkNotNull(module.fetProfileUseCase(userRepository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}
