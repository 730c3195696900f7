/*
 * Dagger injector for the activity. create wraps a ViewModelFactory provider, and each
 * injectMembers call takes a factory from it and assigns it to the activity's lateinit field.
 */
package com.velrivex.debug

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class CirclePolygonsActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<CirclePolygonsActivity> {

    /**
     * Calls get() on every injection, so whether instances are shared depends on the provider's
     * scope.
     */
    override fun injectMembers(instance: CirclePolygonsActivity) =
        injectViewModelFactory(instance, viewModelFactory.get())

    companion object {
        @JvmStatic
        fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<CirclePolygonsActivity> {
            return CirclePolygonsActivity_MembersInjector(viewModelFactory)
        }

        @JvmStatic
        fun injectViewModelFactory(
            instance: CirclePolygonsActivity,
            viewModelFactory: ViewModelFactory
        ) {
            instance.viewModelFactory = viewModelFactory
        }
    }
}
