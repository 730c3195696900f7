/*
 * Members injector that sets DeepLinkActivity.viewModelFactory from a Provider, reading the
 * provider again on every injectMembers call.
 */
package com.cylelio.deeplink.deeplinkactivity

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

class DeepLinkActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<DeepLinkActivity> {
    override fun injectMembers(instance: DeepLinkActivity) {
        injectViewModelFactory(instance, viewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<DeepLinkActivity> {
            return DeepLinkActivity_MembersInjector(viewModelFactory)
        }

        @JvmStatic
        fun injectViewModelFactory(
            instance: DeepLinkActivity,
            viewModelFactory: ViewModelFactory,
        ) {
            // Writes the lateinit field directly, so it must run before the activity's lazy vm is
            // first read.
            instance.viewModelFactory = viewModelFactory
        }
    }
}
