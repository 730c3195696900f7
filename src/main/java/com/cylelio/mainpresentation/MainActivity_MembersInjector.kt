/*
 * Fills MainActivity's viewModelFactory field under Dagger's MembersInjector contract: create
 * wraps a Provider, and each injectMembers call takes a ViewModelFactory from it and assigns it
 * through the static injectViewModelFactory helper.
 */
package com.cylelio.mainpresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

class MainActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<MainActivity> {
    companion object {
        @JvmStatic
        fun create(
            viewModelFactory: Provider<ViewModelFactory>
        ): MembersInjector<MainActivity> = MainActivity_MembersInjector(viewModelFactory)

        @JvmStatic
        fun injectViewModelFactory(instance: MainActivity, viewModelFactory: ViewModelFactory) {
            instance.viewModelFactory = viewModelFactory
        }
    }

    override fun injectMembers(instance: MainActivity) {
        injectViewModelFactory(instance, viewModelFactory.get())
    }
}
