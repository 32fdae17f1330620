/*
 * Actions the addons screen can send: load, buy a pack by id, clear the message.
 */
package xyz.garrira.javid.belvirio.feature.addons

sealed interface AddonsIntent {
    data object Load : AddonsIntent

    data class Buy(val packId: Int) : AddonsIntent

    data object ClearMessage : AddonsIntent
}
