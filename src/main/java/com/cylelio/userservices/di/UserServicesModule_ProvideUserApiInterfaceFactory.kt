/*
 * Supplies a UserAPIInterface by taking Retrofit from its provider and handing it to the module's
 * provideUserApiInterface. create only stores the module and provider, and each get call fetches
 * Retrofit anew and asks the module again.
 */
package com.cylelio.userservices.di

import com.cylelio.userservices.data.UserAPIInterface

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

class UserServicesModule_ProvideUserApiInterfaceFactory(
  private val module: UserServicesModule,
  private val retrofit: Provider<Retrofit>
) : Factory<UserAPIInterface> {
  override fun get(): UserAPIInterface {
    return provideUserApiInterface(module, retrofit.get())
  }

  companion object {
    @JvmStatic
    fun create(module: UserServicesModule, retrofit: Provider<Retrofit>):
            UserServicesModule_ProvideUserApiInterfaceFactory {
      return UserServicesModule_ProvideUserApiInterfaceFactory(module, retrofit)
    }

    @JvmStatic
    fun provideUserApiInterface(module: UserServicesModule, retrofit: Retrofit):
            UserAPIInterface {
      // A null from the module throws here with the given message instead of reaching the caller.
      return Preconditions.checkNotNull(module.provideUserApiInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
