/*
 * Shows the message at a given lazy-list index as a MessageItemCard, reading it from the stored
 * list so callers pass only the index.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import xyz.garrira.javid.belvirio.domain.model.message.Message

class MessagesListItemContent(
  private val items: List<Message>,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // The index must lie within items, or the list lookup throws.
    val message = items[index]
    MessageItemCard(
      message,
      {},
    )
  }
}
