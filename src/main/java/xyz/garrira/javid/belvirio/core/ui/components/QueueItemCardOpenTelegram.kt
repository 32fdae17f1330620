/*
 * Stateless function object that passes a phone number and optional message text straight to
 * openTelegram.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import xyz.garrira.javid.belvirio.core.utils.openTelegram

internal object QueueItemCardOpenTelegram : (String, String?) -> Unit {
    override fun invoke(phone: String, text: String?) {
        openTelegram(phone, text)
    }
}
