/*
 * Stateless function object that passes a phone number and optional message text straight to
 * openWhatsApp.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import xyz.garrira.javid.belvirio.core.utils.openWhatsApp

internal object QueueItemCardOpenWhatsApp : (String, String?) -> Unit {
    override fun invoke(phone: String, text: String?) {
        openWhatsApp(phone, text)
    }
}
