/*
 * Dagger Factory that obtains the messaging service from a FirebaseModule instance whenever get()
 * is called. create() only wraps the module, and the static provide method calls the module and
 * rejects a null result with a NullPointerException carrying the shown message.
 */
package com.cylelio.firebaseservices.di

import com.cylelio.firebaseservices.CircleFireBaseMessagingService

import dagger.internal.Factory
import dagger.internal.Preconditions

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava"]
)
public class FirebaseModule_ProvideCircleFireBaseMessagingServiceFactory(
  private val module: FirebaseModule
) : Factory<CircleFireBaseMessagingService> {
  /**
   * Each call asks the module again; this class keeps no instance of its own.
   */
  public override fun `get`(): CircleFireBaseMessagingService = provideCircleFireBaseMessagingService(module)

  public companion object {
    @JvmStatic
    public fun create(module: FirebaseModule): FirebaseModule_ProvideCircleFireBaseMessagingServiceFactory =
        FirebaseModule_ProvideCircleFireBaseMessagingServiceFactory(module)

    @JvmStatic
    public fun provideCircleFireBaseMessagingService(module: FirebaseModule):
        CircleFireBaseMessagingService =
        Preconditions.checkNotNull(module.provideCircleFireBaseMessagingService(),
          "Cannot return null from a non-@Nullable @Provides method")
  }
}
