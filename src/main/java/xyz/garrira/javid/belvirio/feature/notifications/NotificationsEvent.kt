/*
 * Declares a sealed set of events, so a when over them can be exhaustive.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage

/** One-shot events emitted by the notifications screen. */
sealed class NotificationsEvent {
    data class ShowToast(val message: UiMessage) : NotificationsEvent()

    object ShowSavedConfirmation : NotificationsEvent()

    /**
     * Holds the raw URL string, unchecked by this type.
     */
    data class OpenUrl(val url: String) : NotificationsEvent()

    object RequestPermission : NotificationsEvent()

    object NavigateBack : NotificationsEvent()
}
