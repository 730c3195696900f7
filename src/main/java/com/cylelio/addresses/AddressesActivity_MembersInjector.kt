/*
 * Dagger members injector that sets the viewModelFactory field of an AddressesActivity. Each
 * injectMembers call asks the Provider for a factory with get() and hands it to the static
 * injectViewModelFactory, which assigns it. Whether that factory is shared or new depends on the
 * Provider.
 */
package com.cylelio.addresses

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

class AddressesActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<AddressesActivity> {

    override fun injectMembers(instance: AddressesActivity) {
        injectViewModelFactory(instance, viewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<AddressesActivity> {
            return AddressesActivity_MembersInjector(viewModelFactory)
        }

        @JvmStatic
        fun injectViewModelFactory(
            instance: AddressesActivity,
            viewModelFactory: ViewModelFactory,
        ) {
            // Assigning the field directly needs viewModelFactory to be a settable property that
            // this package can see.
            instance.viewModelFactory = viewModelFactory
        }
    }
}
