// Stand-in for the Zendesk Chat SDK (zendesk.chat), which no registry serves. No chat service can be had here, so
// this one lives in memory: the connection, the visitor's details and the chat state change as the app drives them,
// and the observers the app registers are called. Written from the app's calls (ZendDeskLiveChatManager,
// LiveChatViewModel, FloatingViewService, CircleFireBaseMessagingService, FCMTokenImpl).
package zendesk.chat

import android.content.Context

enum class Chat {
    INSTANCE;

    private var providers: Providers? = null

    internal var configuration: ChatProvidersConfiguration? = null
        private set

    /**
     * Until this runs, providers() gives null.
     */
    fun init(context: Context, accountKey: String, applicationId: String) {
        if (providers == null) {
            providers = Providers()
        }
    }

    fun providers(): Providers? = providers

    /**
     * The department and, when given, the visitor's details for the chats that follow.
     */
    fun setChatProvidersConfiguration(configuration: ChatProvidersConfiguration) {
        this.configuration = configuration
        configuration.visitorInfo?.let { providers?.profileProvider()?.setVisitorInfo(it, null) }
    }
}

class Providers internal constructor() {
    private val connectionProvider = ConnectionProvider()
    private val chatProvider = ChatProvider()
    private val profileProvider = ProfileProvider()
    private val pushNotificationsProvider = PushNotificationsProvider()

    fun connectionProvider(): ConnectionProvider = connectionProvider

    fun chatProvider(): ChatProvider = chatProvider

    fun profileProvider(): ProfileProvider = profileProvider

    fun pushNotificationsProvider(): PushNotificationsProvider = pushNotificationsProvider
}

fun interface Observer<T> {
    fun update(value: T)
}

/**
 * Observers registered with a scope are called until the scope is cancelled.
 */
class ObservationScope {
    internal var cancelled = false
        private set

    fun cancel() {
        cancelled = true
    }
}

/**
 * A value whose observers get the current value when they register and every later one. Calls go through one queue,
 * so an observer that changes a value from inside a call sees the changes in the order they were made.
 */
internal class ObservedValue<T>(initial: T) {
    private val observers = mutableListOf<Pair<ObservationScope, Observer<T>>>()

    var value: T = initial
        set(value) {
            field = value
            dispatch {
                observers.removeAll { it.first.cancelled }
                observers.toList().forEach { (scope, observer) -> if (!scope.cancelled) observer.update(value) }
            }
        }

    fun observe(scope: ObservationScope, observer: Observer<T>) {
        if (scope.cancelled) return
        observers.add(scope to observer)
        dispatch { if (!scope.cancelled) observer.update(value) }
    }

    private companion object {
        val queue = ArrayDeque<() -> Unit>()
        var dispatching = false

        fun dispatch(call: () -> Unit) {
            queue.addLast(call)
            if (dispatching) return
            dispatching = true
            try {
                while (queue.isNotEmpty()) {
                    queue.removeFirst()()
                }
            } finally {
                dispatching = false
            }
        }
    }
}
