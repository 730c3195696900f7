/*
 * Sets FloatingViewService.liveChatManager from a provider: injectMembers takes one
 * LiveChatManager per call and assigns it through the static injectLiveChatManager.
 */
package com.cylelio.widget

import com.cylelio.livechatuicomponents.LiveChatManager
import dagger.MembersInjector
import javax.inject.Provider

class FloatingViewService_MembersInjector(
  private val liveChatManager: Provider<LiveChatManager>
) : MembersInjector<FloatingViewService> {
  override fun injectMembers(instance: FloatingViewService) {
    injectLiveChatManager(instance, liveChatManager.get())
  }

  public companion object {
    @JvmStatic
    public fun create(liveChatManager: Provider<LiveChatManager>):
        MembersInjector<FloatingViewService> = FloatingViewService_MembersInjector(liveChatManager)

    @JvmStatic
    public fun injectLiveChatManager(instance: FloatingViewService, liveChatManager: LiveChatManager) {
      // Overwrites any earlier value, so injecting twice replaces the manager.
      instance.liveChatManager = liveChatManager
    }
  }
}
