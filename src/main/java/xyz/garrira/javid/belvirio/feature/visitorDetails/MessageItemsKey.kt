/*
 * Maps a list index to the key of the message at that position.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import xyz.garrira.javid.belvirio.domain.model.message.Message

class MessageItemsKey(
    internal val key: (Message) -> Any,
    internal val items: List<Message>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
