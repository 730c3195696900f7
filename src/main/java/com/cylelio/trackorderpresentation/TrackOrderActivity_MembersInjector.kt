/*
 * Sets the view model factory and live chat manager fields on a TrackOrderActivity. injectMembers
 * pulls a value from each of the two providers, and the static helpers let either field be
 * assigned on its own.
 */
package com.cylelio.trackorderpresentation

import com.cylelio.common.ViewModelFactory
import com.cylelio.livechatuicomponents.LiveChatManager
import dagger.MembersInjector
import javax.inject.Provider

class TrackOrderActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
  private val liveChatManager: Provider<LiveChatManager>,
) : MembersInjector<TrackOrderActivity> {

  override fun injectMembers(instance: TrackOrderActivity) {
    // The factory is set before the chat manager. Each value comes from its own get call made
    // during this injection.
    injectViewModelFactory(instance, viewModelFactory.get())
    injectLiveChatManager(instance, liveChatManager.get())
  }

  companion object {
    @JvmStatic
    fun create(
      viewModelFactory: Provider<ViewModelFactory>,
      liveChatManager: Provider<LiveChatManager>,
    ): MembersInjector<TrackOrderActivity> =
      TrackOrderActivity_MembersInjector(viewModelFactory, liveChatManager)

    @JvmStatic
    fun injectViewModelFactory(
      instance: TrackOrderActivity,
      viewModelFactory: ViewModelFactory,
    ) {
      // Assigns straight to the activity's property, so that property must be writable from this
      // package.
      instance.viewModelFactory = viewModelFactory
    }

    @JvmStatic
    fun injectLiveChatManager(
      instance: TrackOrderActivity,
      liveChatManager: LiveChatManager,
    ) {
      instance.liveChatManager = liveChatManager
    }
  }
}
