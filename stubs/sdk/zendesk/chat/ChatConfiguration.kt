// Stand-in for the configuration classes of the Zendesk Chat SDK (zendesk.chat), which no registry serves: the
// settings the app gives the stand-in chat service (see Chat.kt) and its messaging screen.
package zendesk.chat

class ChatProvidersConfiguration private constructor(val department: String?, val visitorInfo: VisitorInfo?) {
    class Builder internal constructor() {
        private var department: String? = null
        private var visitorInfo: VisitorInfo? = null

        fun withDepartment(department: String?) = apply { this.department = department }

        fun withVisitorInfo(visitorInfo: VisitorInfo?) = apply { this.visitorInfo = visitorInfo }

        fun build() = ChatProvidersConfiguration(department, visitorInfo)
    }

    companion object {
        fun builder() = Builder()
    }
}

class ChatConfiguration private constructor(
    val preChatFormEnabled: Boolean,
    val transcriptEnabled: Boolean,
    val chatMenuActions: List<ChatMenuAction>,
) {
    class Builder internal constructor() {
        private var preChatFormEnabled = true
        private var transcriptEnabled = true
        private var chatMenuActions = listOf<ChatMenuAction>()

        fun withPreChatFormEnabled(enabled: Boolean) = apply { preChatFormEnabled = enabled }

        fun withTranscriptEnabled(enabled: Boolean) = apply { transcriptEnabled = enabled }

        fun withChatMenuActions(vararg actions: ChatMenuAction) = apply { chatMenuActions = actions.toList() }

        fun build() = ChatConfiguration(preChatFormEnabled, transcriptEnabled, chatMenuActions)
    }

    companion object {
        fun builder() = Builder()
    }
}

enum class ChatMenuAction {
    END_CHAT,
}

/**
 * The chat engine the messaging screen runs on.
 */
class ChatEngine private constructor() {
    companion object {
        fun engine() = ChatEngine()
    }
}
