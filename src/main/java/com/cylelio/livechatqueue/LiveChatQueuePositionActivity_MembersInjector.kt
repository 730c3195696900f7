/*
 * Supplies a LiveChatQueuePositionActivity with its ViewModelFactory for Dagger. create only wraps
 * the provider; nothing is resolved until injectMembers runs, which fetches a factory from the
 * provider and passes it to the static injectViewModelFactory.
 */
package com.cylelio.livechatqueue

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class LiveChatQueuePositionActivity_MembersInjector(
    private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<LiveChatQueuePositionActivity> {
    override fun injectMembers(instance: LiveChatQueuePositionActivity) {
        injectViewModelFactory(instance, viewModelFactory.get())
    }

    public companion object {
        @JvmStatic
        public fun create(viewModelFactory: Provider<ViewModelFactory>):
                MembersInjector<LiveChatQueuePositionActivity> =
            LiveChatQueuePositionActivity_MembersInjector(viewModelFactory)

        @JvmStatic
        public fun injectViewModelFactory(instance: LiveChatQueuePositionActivity,
                viewModelFactory: ViewModelFactory) {
            // The activity field is assigned directly, so it must be writable from this package.
            instance.viewModelFactory = viewModelFactory
        }
    }
}
