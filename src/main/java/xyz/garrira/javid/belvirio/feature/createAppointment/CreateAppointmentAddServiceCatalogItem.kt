/*
 * Adds a trimmed, non-blank service name to the catalog for the selected business's category, then
 * emits partial states that merge the result into both the service catalog and the selected
 * services, or emits a message if the add fails.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import kotlinx.coroutines.flow.FlowCollector
import org.jetbrains.compose.resources.getString
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.operation_error
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder

/**
 * Flow body used by [CreateAppointmentViewModel] when adding a service catalog item.
 * Adds a new service to the catalog and automatically selects it.
 */
internal class CreateAppointmentAddServiceCatalogItem(
    private val name: String,
    private val model: CreateAppointmentViewModel
) : suspend (FlowCollector<CreateAppointmentState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CreateAppointmentState.PartialState>) {
        // With no selected business there is no category to add under, so the call returns without
        // emitting anything.
        val business = BusinessStateHolder.selectedBusiness.value ?: return
        val trimmedName = name.trim()
        // A name is sent trimmed, so "  Cut " becomes "Cut", and a name that is only whitespace is
        // dropped.
        if (trimmedName.isEmpty()) return

        try {
            // The result is appended to each current list, and distinct() removes repeats while
            // keeping first-seen order, so re-adding an existing name adds no duplicate.
            val updatedCatalog = model.addServiceCatalogItemUseCase(business.category, trimmedName)

            // Update catalog and selected services in UI state
            collector.emit(CreateAppointmentState.PartialState.LoadServiceCatalog(
                (model.uiState.value.serviceCatalog + updatedCatalog).distinct()
            ))
            collector.emit(CreateAppointmentState.PartialState.UpdateSelectedServices(
                (model.uiState.value.selectedServices + updatedCatalog).distinct()
            ))
        } catch (e: Exception) {
            // The generic localized error text is used only when the exception carries no message
            // of its own.
            val errorMsg = e.message ?: getString(Res.string.operation_error)
            collector.emit(CreateAppointmentState.PartialState.ShowMessage(errorMsg))
        }
    }
}
