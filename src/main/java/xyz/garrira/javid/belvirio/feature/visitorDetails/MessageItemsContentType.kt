/*
 * Maps a list index to the content type of the message at that position.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import xyz.garrira.javid.belvirio.domain.model.message.Message

class MessageItemsContentType(
    internal val contentType: (Message) -> Any?,
    internal val items: List<Message>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
