// Stand-in for the connection part of the Zendesk Chat SDK (zendesk.chat), which no registry serves: the in-memory
// connection of the stand-in chat service (see Chat.kt).
package zendesk.chat

class ConnectionProvider internal constructor() {
    private val status = ObservedValue(ConnectionStatus.DISCONNECTED)

    fun connect() {
        if (status.value == ConnectionStatus.CONNECTED) return
        status.value = ConnectionStatus.CONNECTING
        status.value = ConnectionStatus.CONNECTED
    }

    fun disconnect() {
        if (status.value == ConnectionStatus.DISCONNECTED) return
        status.value = ConnectionStatus.DISCONNECTED
    }

    fun observeConnectionStatus(scope: ObservationScope, observer: Observer<ConnectionStatus>) {
        status.observe(scope, observer)
    }
}

enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
