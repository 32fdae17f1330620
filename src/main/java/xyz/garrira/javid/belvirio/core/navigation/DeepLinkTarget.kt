package xyz.garrira.javid.belvirio.core.navigation

/**
 * The screens a notification can open.
 */
enum class DeepLinkTarget {
    HOME,
    VISITORS,
    NOTIFICATIONS,
    SMS_REPORT,
    ADD_ONS,
    SETTINGS,
}
