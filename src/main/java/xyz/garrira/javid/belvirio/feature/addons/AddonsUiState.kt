/*
 * Holds the add-on screen's state: the loading flag, the loaded packs, the one pack id being
 * bought and a pending message. Each PartialState case carries the new value for exactly one of
 * these fields.
 */
package xyz.garrira.javid.belvirio.feature.addons

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto

data class AddonsUiState(
    val isLoading: Boolean = false,
    val packs: List<AddOnPackDto> = emptyList(),
    /** The pack being bought; one purchase at a time. */
    val purchasingPackId: Int? = null,
    val message: UiMessage? = null,
) {
    sealed interface PartialState {
        data class Loading(val isLoading: Boolean) : PartialState
        data class PacksLoaded(val packs: List<AddOnPackDto>) : PartialState
        data class Purchasing(val packId: Int?) : PartialState
        data class ShowMessage(val message: UiMessage?) : PartialState
    }
}
