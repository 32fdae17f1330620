/*
 * Renders one queue entry as a card and derives its look from the appointment status. Two helpers
 * classify the entry as pending or overdue, and the card uses them to pick its colours, a status
 * label and the wording of its two action buttons. The selected business is read from the shared
 * holder to fill in message text. Every action either calls a callback supplied by the caller or
 * passes the phone number to an opener, so nothing here changes the appointment itself.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.approve_action
import belvirio.composeapp.generated.resources.complete_action
import belvirio.composeapp.generated.resources.delete
import belvirio.composeapp.generated.resources.no_show_action
import belvirio.composeapp.generated.resources.overdue_time
import belvirio.composeapp.generated.resources.phone_call
import belvirio.composeapp.generated.resources.reject_action
import belvirio.composeapp.generated.resources.sms
import belvirio.composeapp.generated.resources.telegram
import belvirio.composeapp.generated.resources.to_label
import belvirio.composeapp.generated.resources.whatsapp
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.openPhoneDial
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.model.business.fillReminder
import xyz.garrira.javid.belvirio.domain.model.business.manualReminderText
import xyz.garrira.javid.belvirio.feature.home.QueueItem

/** An appointment awaiting approval (online booking or deposit verification). */
fun QueueItem.isPending(): Boolean =
    appointment.status == "PENDING_APPROVAL" || appointment.status == "PENDING_VERIFICATION"

/** A waiting appointment whose expected end has passed. */
fun QueueItem.isOverdue(now: Long): Boolean = appointment.status == "WAITING" && now > estimatedCompletion

/**
 * A queue card: visitor, expected start and end, overdue mark; complete / no-show (approve / reject while
 * pending), a message through SMS, WhatsApp or Telegram filled from the owner's manual reminder text (opened, then
 * reported through [onSendMessage] as (appointmentId, type, text, business title)), a call, delete.
 */
@Composable
fun QueueItemCard(
    item: QueueItem,
    onRemove: () -> Unit,
    onComplete: () -> Unit,
    onNoShow: () -> Unit,
    onSendMessage: (appointmentId: Long, type: String, content: String, businessTitle: String) -> Unit,
    onItemClick: () -> Unit = {},
) {
    // Collected so the card recomposes when the selected business changes. When no business is
    // chosen the value is null, which gives an empty title and a null id for the reminder
    // template.
    val business by BusinessStateHolder.selectedBusiness.collectAsStateWithLifecycle()
    var menuOpen by remember { mutableStateOf(false) }
    val pending = item.isPending()
    // Checked against the clock once per composition. Overdue needs the WAITING status and pending
    // needs one of the two pending statuses, so at most one of them is true.
    val overdue = item.isOverdue(System.currentTimeMillis())

    // Shared by the three messaging entries. It closes the menu and builds the text from the
    // owner's manual reminder for the selected business, filled with the visitor name, business
    // title and check-in time. It then calls the chosen opener and afterwards reports the same
    // type and text through onSendMessage.
    fun send(type: String, open: (String, String?) -> Unit) {
        menuOpen = false
        val title = business?.title.orEmpty()
        val text = manualReminderText(business?.id).fillReminder(item.visitorName, title, item.checkInTime)
        open(item.phone, text)
        onSendMessage(item.appointment.id, type, text, title)
    }

    // The whole card is clickable. Overdue cards use the error container colour so they stand out
    // from the normal surface container.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable(onClick = onItemClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (overdue) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.surfaceContainer,
        ),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(item.visitorName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    // Both times are formatted and joined by the localized word for "to", and only
                    // then is the whole string converted to Persian digits.
                    Text(
                        (DateTimeUtils.formatTime(item.checkInTime) + " " + stringResource(Res.string.to_label) + " " +
                            DateTimeUtils.formatTime(item.estimatedCompletion)).toPersianDigits(),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The overdue label takes the slot first; a pending card shows a fixed inline
                // label instead of a string resource.
                if (overdue) {
                    Text(
                        stringResource(Res.string.overdue_time),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.Bold,
                    )
                } else if (pending) {
                    Text("در انتظار تأیید", color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.labelMedium)
                }
                Box {
                    IconButton(onClick = { menuOpen = true }) { Icon(Icons.Rounded.MoreVert, contentDescription = "گزینه‌ها") }
                    // Every entry sets menuOpen to false before it acts. "SMS", "WHATSAPP" and
                    // "TELEGRAM" are the type strings passed on to onSendMessage.
                    DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                        DropdownMenuItem(
                            text = { Text(stringResource(Res.string.sms)) },
                            leadingIcon = { Icon(Icons.Rounded.Sms, null) },
                            onClick = { send("SMS", QueueItemCardOpenSms) },
                        )
                        DropdownMenuItem(
                            text = { Text(stringResource(Res.string.whatsapp)) },
                            leadingIcon = { Icon(Icons.Rounded.Send, null) },
                            onClick = { send("WHATSAPP", QueueItemCardOpenWhatsApp) },
                        )
                        DropdownMenuItem(
                            text = { Text(stringResource(Res.string.telegram)) },
                            leadingIcon = { Icon(Icons.Rounded.Send, null) },
                            onClick = { send("TELEGRAM", QueueItemCardOpenTelegram) },
                        )
                        // Calling only dials the number; unlike the messaging entries, it reports
                        // nothing through onSendMessage.
                        DropdownMenuItem(
                            text = { Text(stringResource(Res.string.phone_call)) },
                            leadingIcon = { Icon(Icons.Rounded.Call, null) },
                            onClick = {
                                menuOpen = false
                                openPhoneDial(item.phone)
                            },
                        )
                        // Deletes at once through onRemove; this card has no confirmation step.
                        DropdownMenuItem(
                            text = { Text(stringResource(Res.string.delete), color = MaterialTheme.colorScheme.error) },
                            leadingIcon = { Icon(Icons.Rounded.Delete, null, tint = MaterialTheme.colorScheme.error) },
                            onClick = {
                                menuOpen = false
                                onRemove()
                            },
                        )
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons call the same callbacks whether or not the item is pending, and
                // only their labels change. The caller must therefore tell approve from complete,
                // and reject from no-show, by the item's status.
                FilledTonalButton(onClick = onComplete, modifier = Modifier.weight(1f)) {
                    Icon(Icons.Rounded.Check, null)
                    Text(stringResource(if (pending) Res.string.approve_action else Res.string.complete_action))
                }
                OutlinedButton(onClick = onNoShow, modifier = Modifier.weight(1f)) {
                    Icon(Icons.Rounded.Close, null)
                    Text(stringResource(if (pending) Res.string.reject_action else Res.string.no_show_action))
                }
            }
        }
    }
}
