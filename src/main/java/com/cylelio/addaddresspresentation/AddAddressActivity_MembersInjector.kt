/*
 * Implements Dagger's MembersInjector for AddAddressActivity. injectMembers takes a fresh
 * ViewModelFactory from the provider on each call and assigns it to the activity's lateinit field
 * through the static helper; create builds the injector from a provider.
 */
package com.cylelio.addaddresspresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

class AddAddressActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<AddAddressActivity> {

    override fun injectMembers(instance: AddAddressActivity) {
        injectViewModelFactory(instance, viewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<AddAddressActivity> {
            return AddAddressActivity_MembersInjector(viewModelFactory)
        }

        @JvmStatic
        fun injectViewModelFactory(
            instance: AddAddressActivity,
            viewModelFactory: ViewModelFactory
        ) {
            instance.viewModelFactory = viewModelFactory
        }
    }
}
