package xyz.garrira.javid.belvirio.feature.visitorDetails

import xyz.garrira.javid.belvirio.domain.model.message.Message

// Orders messages newest first by their send time.
class NewestMessagesFirst<T>() : Comparator<T> {
    override fun compare(
        o1: T, o2: T
    ): Int {
        return compareValues((o2 as Message).sentAt, (o1 as Message).sentAt)
    }
}
