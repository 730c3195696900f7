// Stand-in for the chat part of the Zendesk Chat SDK (zendesk.chat), which no registry serves: the in-memory chat of
// the stand-in chat service (see Chat.kt). The visitor waits first in the queue until an agent answers; no agent
// exists here, so a test plays the agent with agentTyping.
package zendesk.chat

import com.zendesk.service.ZendeskCallback

class ChatProvider internal constructor() {
    private val state = ObservedValue(ChatState(emptyList(), 0, ChatSessionStatus.INITIALIZING))

    /**
     * The visitor's messages of the current chat, shown by the messaging screen.
     */
    internal val messages = mutableListOf<String>()

    val chatState: ChatState
        get() = state.value

    fun getChatInfo(callback: ZendeskCallback<ChatInfo>) {
        callback.onSuccess(ChatInfo(chatState.chatSessionStatus == ChatSessionStatus.STARTED))
    }

    /**
     * The first message starts a chat; a blank one only starts it.
     */
    fun sendMessage(message: String) {
        val current = chatState
        if (current.chatSessionStatus != ChatSessionStatus.STARTED) {
            messages.clear()
        }
        if (message.isNotBlank()) {
            messages.add(message)
        }
        if (current.chatSessionStatus == ChatSessionStatus.STARTED) {
            state.value = current
        } else {
            state.value = ChatState(emptyList(), 1, ChatSessionStatus.STARTED)
        }
    }

    fun observeChatState(scope: ObservationScope, observer: Observer<ChatState>) {
        state.observe(scope, observer)
    }

    /**
     * The agent's side, which only a test can play: the named agent joins the chat (starting it if needed) and types.
     */
    fun agentTyping(displayName: String) {
        val agents = chatState.agents.filter { it.displayName != displayName } + Agent(displayName, true)
        state.value = ChatState(agents, 0, ChatSessionStatus.STARTED)
    }

    /**
     * The end-chat menu action of the messaging screen.
     */
    internal fun endChat() {
        if (chatState.chatSessionStatus != ChatSessionStatus.STARTED) return
        state.value = ChatState(chatState.agents, 0, ChatSessionStatus.ENDING)
        state.value = ChatState(emptyList(), 0, ChatSessionStatus.ENDED)
    }
}

class ChatState internal constructor(
    val agents: List<Agent>,
    val queuePosition: Int,
    val chatSessionStatus: ChatSessionStatus,
)

class ChatInfo internal constructor(val isChatting: Boolean)

class Agent internal constructor(val displayName: String, val isTyping: Boolean)

enum class ChatSessionStatus {
    INITIALIZING,
    STARTED,
    ENDING,
    ENDED,
}
