/*
 * Stateless function object that forwards a phone number and optional message text to openSms.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import xyz.garrira.javid.belvirio.core.utils.openSms

internal object QueueItemCardOpenSms : (String, String?) -> Unit {
    override fun invoke(phone: String, text: String?) {
        openSms(phone, text)
    }
}
