package xyz.garrira.javid.belvirio.core.ui.components

import xyz.garrira.javid.belvirio.core.utils.openSms

internal object QueueItemCardQueueItemCardClosure3x1x1x1x3x1x1x1 : (String, String?) -> Unit {
    override fun invoke(phone: String, text: String?) {
        openSms(phone, text)
    }
}
