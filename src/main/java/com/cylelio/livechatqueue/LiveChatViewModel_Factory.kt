/*
 * Builds LiveChatViewModel instances for Dagger. get() fetches UserDataStorage and LiveChatManager
 * from their providers on each call and passes them to newInstance, which calls the constructor
 * directly. Every get() therefore yields a new view model, which opens a chat connection as it is
 * constructed.
 */
package com.cylelio.livechatqueue

import com.cylelio.db.repo.UserDataStorage
import com.cylelio.livechatuicomponents.LiveChatManager
import dagger.internal.Factory
import javax.inject.Provider

public class LiveChatViewModel_Factory(
    private val userDataStorage: Provider<UserDataStorage>,
    private val liveChatManager: Provider<LiveChatManager>,
) : Factory<LiveChatViewModel> {
    public override fun get(): LiveChatViewModel = newInstance(userDataStorage.get(),
            liveChatManager.get())

    public companion object {
        @JvmStatic
        public fun create(userDataStorage: Provider<UserDataStorage>,
                liveChatManager: Provider<LiveChatManager>): LiveChatViewModel_Factory =
            LiveChatViewModel_Factory(userDataStorage, liveChatManager)

        @JvmStatic
        public fun newInstance(userDataStorage: UserDataStorage, liveChatManager: LiveChatManager):
                LiveChatViewModel = LiveChatViewModel(userDataStorage, liveChatManager)
    }
}
