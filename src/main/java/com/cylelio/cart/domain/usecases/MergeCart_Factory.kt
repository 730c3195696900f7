/*
 * Dagger Factory for MergeCart that holds a Provider for each dependency. Both providers are
 * resolved only when get is called, and each get call builds a fresh MergeCart.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class MergeCart_Factory (
        private val cartRepository: Provider<CartRepository>,
        private val dispatchers: Provider<AppCoroutineDispatchers>,
      ) : Factory<MergeCart> {
        override fun get(): MergeCart = newInstance(cartRepository.get(),
            dispatchers.get())

      companion object {
        @JvmStatic
        public fun create(cartRepository: Provider<CartRepository>,
            dispatchers: Provider<AppCoroutineDispatchers>): MergeCart_Factory =
            MergeCart_Factory(cartRepository, dispatchers)

        // get and outside callers both construct through newInstance. @JvmStatic exposes create
        // and newInstance as static methods to Java callers.
        @JvmStatic
        public fun newInstance(cartRepository: CartRepository,
            dispatchers: AppCoroutineDispatchers): MergeCart = MergeCart(cartRepository,
            dispatchers)
      }
    }
