/*
 * One-shot outcomes from the register view model: an error toast carrying the message, success
 * (which leads to login), and back navigation.
 */
package xyz.garrira.javid.belvirio.feature.register

sealed interface RegisterEvent {
    data class ShowToast(val message: String) : RegisterEvent
    data object RegisterSuccess : RegisterEvent
    data object NavigateBack : RegisterEvent
}
