/*
 * Tracks a visitor's wait in a Zendesk Chat queue and tells the screen what to do through four
 * StateFlows: close, show a visitor form, show a queue position or open messaging. The connection
 * is opened through LiveChatManager at construction, and setup() then either asks for visitor
 * details or fetches chat info. Once a chat is running, or an agent starts typing, startMessaging
 * stops state observation, closes the connection and opens messaging shortly after the disconnect
 * is reported. Two ObservationScopes and a Timer hold the callbacks that onCleared tears down.
 */
package com.cylelio.livechatqueue

import androidx.lifecycle.ViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.network.BaseVM
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import zendesk.chat.Agent
import zendesk.chat.Chat
import zendesk.chat.ChatInfo
import zendesk.chat.ChatProvider
import zendesk.chat.ChatSessionStatus
import zendesk.chat.ChatState
import zendesk.chat.ConnectionProvider
import zendesk.chat.ConnectionStatus
import zendesk.chat.ObservationScope
import zendesk.chat.ProfileProvider
import zendesk.chat.VisitorInfo

/**
 * Contributed as a ViewModel to the activity-scoped multibinding, keyed by this class.
 */
@ViewModelKey(LiveChatViewModel::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = ViewModel::class
)
@DaggerActivityScope
class LiveChatViewModel @Inject constructor(
    private val userDataStorage: UserDataStorage,
    val liveChatManager: LiveChatManager,
) : BaseVM() {

    companion object {
        /**
         * Kept on the companion, so it outlives any single view model; once sendOfflineForm sets
         * it, setup() skips the visitor form for signed-out users.
         */
        var cachedVisitorInfo: VisitorInfo? = null

        /**
         * Shown as soon as the connection reports CONNECTED, before any ChatState has arrived.
         */
        private const val DEFAULT_QUEUE_POSITION = 1
    }

    /**
     * Each flag only ever goes from false to true here; nothing resets it.
     */
    private val _close = MutableStateFlow(false)
    private val _openMessageActivity = MutableStateFlow(false)
    /**
     * Stays null until the connection first reports CONNECTED.
     */
    private val _queuePlace = MutableStateFlow<Int?>(null)
    private val _openVisitorForm = MutableStateFlow(false)

    val close: StateFlow<Boolean> = _close
    val openMessageActivity: StateFlow<Boolean> = _openMessageActivity
    val queuePlace: StateFlow<Int?> = _queuePlace
    val openVisitorForm: StateFlow<Boolean> = _openVisitorForm

    /**
     * All three are null when Chat.INSTANCE.providers() returns null; every call through them is
     * then skipped, so checkChatInfo never reaches a callback.
     */
    private val chatProvider: ChatProvider?
    private val connectionProvider: ConnectionProvider?
    private val profileProvider: ProfileProvider?

    private val chatStateScope = ObservationScope()
    private val chatCloseScope = ObservationScope()

    /**
     * Holds the last scheduled timer so onCleared can cancel a pending open.
     */
    private var closeTimer: Timer? = null

    init {
        chatProvider = Chat.INSTANCE.providers()?.chatProvider()
        connectionProvider = Chat.INSTANCE.providers()?.connectionProvider()
        profileProvider = Chat.INSTANCE.providers()?.profileProvider()

        // The providers must be read first; the connection opens before setup() is called.
        openConnection()
    }

    private fun isLoggedIn() = userDataStorage.isLoggedIn()

    /**
     * The visitor info is passed without a callback, so checkChatInfo runs without waiting for the
     * profile update to finish.
     */
    fun sendOfflineForm(name: String, email: String, phone: String) {
        val visitorInfo = VisitorInfo.builder()
            .withName(name)
            .withEmail(email)
            .withPhoneNumber(phone)
            .build()
        cachedVisitorInfo = visitorInfo
        profileProvider?.setVisitorInfo(visitorInfo, null)
        checkChatInfo()
    }

    fun setup() {
        // Signed-in users never see the form; signed-out users see it only until visitor info has
        // been cached.
        if (!isLoggedIn() && cachedVisitorInfo == null) {
            openVisitorForm()
        } else {
            checkChatInfo()
        }
    }

    private fun checkChatInfo() {
        chatProvider?.getChatInfo(
            object : ZendeskCallback<ChatInfo>() {
                override fun onSuccess(chatInfo: ChatInfo) {
                    if (chatInfo.isChatting) {
                        startMessaging()
                    } else {
                        // send empty message to get information about chat status from observeChatState
                        chatProvider?.sendMessage("")
                        observeChatState()
                    }
                }

                override fun onError(error: ErrorResponse) {
                    // Any failure to fetch chat info ends the screen.
                    close()
                }
            }
        )
    }

    private fun observeChatState() {
        // On every CONNECTED report the position is reset to 1 and a chat-state observer is added
        // to the same scope; cancelChatState removes all of them together.
        connectionProvider?.observeConnectionStatus(chatStateScope, { status ->
            if (status == ConnectionStatus.CONNECTED) {
                updateQueue(DEFAULT_QUEUE_POSITION)
                chatProvider?.observeChatState(chatStateScope, {
                    checkState(it)
                })
            }
        })
    }

    private fun checkState(chatState: ChatState) {
        // A typing agent is taken as the chat having started. Otherwise the position is published
        // first, so with no agents, queuePosition 3 and status ENDED, queuePlace becomes 3 and
        // then close becomes true.
        if (chatState.agents.isNotEmpty() && isAnyAgentIsTyping(chatState.agents)) {
            startMessaging()
        } else {
            updateQueue(chatState.queuePosition)
            if (chatState.chatSessionStatus == ChatSessionStatus.ENDED) {
                close()
            }
        }
    }

    private fun isAnyAgentIsTyping(agents: List<Agent>): Boolean =
        agents.any(Agent::isTyping)

    private fun startMessaging() {
        // State observation is cancelled before the connection closes, so late ChatState updates
        // cannot republish a position or start messaging a second time.
        cancelChatState()
        closeConnection()
        openMessageActivityWhenDisconnected()
    }

    private fun updateQueue(place: Int) {
        _queuePlace.value = place
    }

    private fun openConnection() {
        liveChatManager.openConnection()
    }

    private fun closeConnection() {
        liveChatManager.closeConnection()
    }

    fun close() {
        _close.value = true
    }

    private fun openVisitorForm() {
        _openVisitorForm.value = true
    }

    private fun openMessageActivityWhenDisconnected() {
        // The observer lives in its own scope so cancelling state observation does not remove it.
        connectionProvider?.observeConnectionStatus(chatCloseScope, { status ->
            if (status == ConnectionStatus.DISCONNECTED) {
                // Cancelling this scope first means only the first DISCONNECTED report schedules
                // an open.
                cancelCloseState()
                val timer = Timer()
                closeTimer = timer
                // Runs 1500 ms later on the timer's background thread.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        openMessageActivity()
                        // Cancelling after the single run ends the timer's thread.
                        timer.cancel()
                    }
                }, 1500)
            }
        })
    }

    private fun cancelChatState() {
        chatStateScope.cancel()
    }

    private fun cancelCloseState() {
        chatCloseScope.cancel()
    }

    /**
     * Internal, so code in this module can also trigger the flag directly.
     */
    internal fun openMessageActivity() {
        _openMessageActivity.value = true
    }

    /**
     * Cancels both observation scopes and any pending timer so no callback touches this instance after it is cleared.
     */
    override fun onCleared() {
        closeTimer?.cancel()
        cancelCloseState()
        cancelChatState()
        super.onCleared()
    }
}
