package xyz.garrira.javid.belvirio.core.ui.components

import xyz.garrira.javid.belvirio.core.utils.openWhatsApp

internal object QueueItemCardQueueItemCardClosure3x1x1x1x3x2x1x1 : (String, String?) -> Unit {
    override fun invoke(phone: String, text: String?) {
        openWhatsApp(phone, text)
    }
}
