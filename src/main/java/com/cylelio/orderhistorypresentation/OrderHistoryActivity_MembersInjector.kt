/*
 * Fills an OrderHistoryActivity's injectable fields from two providers. injectMembers asks each
 * Provider for a value and passes it to the matching static setter, which assigns it to the
 * activity. The setters take plain values, so they can also be called without providers.
 */
package com.cylelio.orderhistorypresentation

import com.cylelio.common.ViewModelFactory
import com.cylelio.livechatuicomponents.LiveChatManager
import dagger.MembersInjector
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class OrderHistoryActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>,
    private val liveChatManager: Provider<LiveChatManager>,
) : MembersInjector<OrderHistoryActivity> {

    /**
     * Each Provider is queried on every call, viewModelFactory first and then liveChatManager.
     */
    override fun injectMembers(instance: OrderHistoryActivity) {
        injectViewModelFactory(instance, viewModelFactory.get())
        injectLiveChatManager(instance, liveChatManager.get())
    }

    companion object {
        @JvmStatic
        fun create(
            viewModelFactory: Provider<ViewModelFactory>,
            liveChatManager: Provider<LiveChatManager>,
        ): MembersInjector<OrderHistoryActivity> {
            // Only stores the providers; no value is fetched until injectMembers runs.
            return OrderHistoryActivity_MembersInjector(viewModelFactory, liveChatManager)
        }

        @JvmStatic
        fun injectViewModelFactory(
            instance: OrderHistoryActivity,
            viewModelFactory: ViewModelFactory,
        ) {
            // Overwrites any value already in the field.
            instance.viewModelFactory = viewModelFactory
        }

        @JvmStatic
        fun injectLiveChatManager(
            instance: OrderHistoryActivity,
            liveChatManager: LiveChatManager,
        ) {
            instance.liveChatManager = liveChatManager
        }
    }
}
