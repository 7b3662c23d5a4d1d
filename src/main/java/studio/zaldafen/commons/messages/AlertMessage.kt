package studio.zaldafen.commons.messages

/**
 * Receives alerts sent through a LiveMessageEvent, as plain text or as string resources.
 */
interface AlertMessage {
    fun alert(message: String)
    fun alert(title: Int, message: Int)
}
