/*
 * Dagger members injector for OrderDetailsActivity. injectMembers pulls a ViewModelFactory from
 * the held Provider and hands it to the static injectViewModelFactory, which writes it into the
 * activity's field.
 */
package com.cylelio.trackorderpresentation

import com.cylelio.common.ViewModelFactory

import dagger.MembersInjector

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class OrderDetailsActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<OrderDetailsActivity> {
    override fun injectMembers(instance: OrderDetailsActivity) {
        // get() is called on every injection, so each activity instance receives whatever the
        // provider returns at that moment.
        Companion.injectViewModelFactory(instance, viewModelFactory.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<OrderDetailsActivity> = OrderDetailsActivity_MembersInjector(viewModelFactory)

        @JvmStatic
        fun injectViewModelFactory(
            instance: OrderDetailsActivity,
            viewModelFactory: ViewModelFactory
        ) {
            // This assigns the property directly, so viewModelFactory must stay settable from this
            // package.
            instance.viewModelFactory = viewModelFactory
        }
    }
}
