package xyz.garrira.javid.belvirio.core.ui.components

import xyz.garrira.javid.belvirio.core.utils.openTelegram

internal object QueueItemCardQueueItemCardClosure3x1x1x1x3x3x1x1 : (String, String?) -> Unit {
    override fun invoke(phone: String, text: String?) {
        openTelegram(phone, text)
    }
}
