// Stand-in for MessagingActivity of the Zendesk messaging SDK (zendesk.classic.messaging), which no registry serves.
// A plain screen over the in-memory chat of zendesk.chat (see zendesk/chat/Chat.kt): it connects, shows the visitor
// and department, the chat's status, queue place and agents and the visitor's messages, sends what the visitor types
// and, when the configuration offers it, ends the chat. Written from the app's calls (ZendDeskLiveChatManager).
package zendesk.classic.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatMenuAction
import zendesk.chat.ObservationScope

class MessagingActivity : Activity() {
    private val scope = ObservationScope()
    private lateinit var statusView: TextView
    private lateinit var messagesView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val providers = Chat.INSTANCE.providers()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }

        val header = LinearLayout(this)
        val avatar = intent.getIntExtra(EXTRA_BOT_AVATAR, 0)
        if (avatar != 0) {
            header.addView(ImageView(this).apply { setImageResource(avatar) })
        }
        val title = intent.getIntExtra(EXTRA_TOOLBAR_TITLE, 0)
        header.addView(TextView(this).apply { if (title != 0) setText(title) })
        root.addView(header)

        statusView = TextView(this)
        messagesView = TextView(this)
        root.addView(statusView)
        root.addView(messagesView)

        val input = EditText(this)
        val send = ImageButton(this).apply {
            setImageResource(android.R.drawable.ic_menu_send)
            contentDescription = "send"
            setOnClickListener {
                providers?.chatProvider()?.sendMessage(input.text.toString())
                input.text.clear()
            }
        }
        val inputRow = LinearLayout(this)
        inputRow.addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        inputRow.addView(send)
        if (intent.getBooleanExtra(EXTRA_END_CHAT, false)) {
            inputRow.addView(ImageButton(this).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                contentDescription = "end chat"
                setOnClickListener { providers?.chatProvider()?.endChat() }
            })
        }
        root.addView(inputRow)
        setContentView(root)

        providers?.connectionProvider()?.connect()
        providers?.connectionProvider()?.observeConnectionStatus(scope) { showState() }
        providers?.chatProvider()?.observeChatState(scope) { showState() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun showState() {
        val chatProvider = Chat.INSTANCE.providers()?.chatProvider() ?: return
        val state = chatProvider.chatState
        val botLabel = intent.getIntExtra(EXTRA_BOT_LABEL, 0).let { if (it != 0) getString(it) + ": " else "" }
        val agents = state.agents.joinToString { if (it.isTyping) it.displayName + " …" else it.displayName }
        val visitor = Chat.INSTANCE.providers()?.profileProvider()?.visitorInfo?.name.orEmpty()
        statusView.text = listOf(
            listOfNotNull(visitor, Chat.INSTANCE.configuration?.department).filter { it.isNotEmpty() }.joinToString(" · "),
            botLabel + state.chatSessionStatus.name,
            "queue ${state.queuePosition}",
            agents,
        ).filter { it.isNotEmpty() }.joinToString("\n")
        messagesView.text = chatProvider.messages.joinToString("\n")
    }

    class Builder internal constructor() {
        private var botLabel = 0
        private var botAvatar = 0
        private var toolbarTitle = 0

        /**
         * This stub ignores the engines and always runs on the in-memory providers of
         * Chat.INSTANCE, whereas the real builder uses the engines it is given to drive the
         * conversation.
         */
        fun withEngines(vararg engines: ChatEngine) = this

        fun withBotLabelStringRes(botLabel: Int) = apply { this.botLabel = botLabel }

        fun withBotAvatarDrawable(botAvatar: Int) = apply { this.botAvatar = botAvatar }

        fun withToolbarTitleRes(toolbarTitle: Int) = apply { this.toolbarTitle = toolbarTitle }

        /**
         * Only the end-chat menu action of the configurations reaches the screen in this stub.
         * Their pre-chat form and transcript settings are dropped, whereas the real messaging
         * screen follows them.
         */
        fun intent(context: Context, vararg configurations: ChatConfiguration): Intent =
            Intent(context, MessagingActivity::class.java)
                .putExtra(EXTRA_BOT_LABEL, botLabel)
                .putExtra(EXTRA_BOT_AVATAR, botAvatar)
                .putExtra(EXTRA_TOOLBAR_TITLE, toolbarTitle)
                .putExtra(EXTRA_END_CHAT, configurations.any { ChatMenuAction.END_CHAT in it.chatMenuActions })

        fun show(context: Context, vararg configurations: ChatConfiguration) {
            context.startActivity(intent(context, *configurations))
        }
    }

    companion object {
        private const val EXTRA_BOT_LABEL = "bot_label"
        private const val EXTRA_BOT_AVATAR = "bot_avatar"
        private const val EXTRA_TOOLBAR_TITLE = "toolbar_title"
        private const val EXTRA_END_CHAT = "end_chat"

        fun builder() = Builder()
    }
}
