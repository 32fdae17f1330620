/*
 * Saves an appointment from the create or edit form as a suspend function that emits partial UI
 * states into a flow collector. It emits a loading state first, then stops with a warning if no
 * business is selected. Unless the save is forced, it checks for time conflicts. It then updates
 * or creates the appointment through the view model's use cases. Every outcome, including API
 * errors, ends as an emitted state, and success also sends a one-time event through the view
 * model.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import kotlinx.coroutines.flow.FlowCollector

import org.jetbrains.compose.resources.getString

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.error_saving_appointment
import belvirio.composeapp.generated.resources.operation_error
import belvirio.composeapp.generated.resources.select_business_error

import xyz.garrira.javid.belvirio.core.network.ApiException
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.ToastyType

/**
 * Holds the form values captured when a save starts; each invocation runs one save attempt against
 * the business that is selected at that moment.
 */
class CreateAppointmentSaveAppointment(
    private val selectedServices: List<String>,
    private val force: Boolean,
    private val serviceDuration: Int?,
    private val viewModel: CreateAppointmentViewModel,
    private val appointmentDate: Long,
    private val description: String?,
    private val visitorId: Long,
) : suspend (FlowCollector<CreateAppointmentState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CreateAppointmentState.PartialState>) {
        // Joins service ids with commas and turns an empty result into null, so ["3","7"] gives
        // "3,7" while an empty list gives null.
        val selectedServicesStr = selectedServices.joinToString(",").ifEmpty { null }

        collector.emit(CreateAppointmentState.PartialState.IsLoading(true))

        try {
            val business = BusinessStateHolder.selectedBusiness.value
            if (business == null) {
                collector.emit(
                    CreateAppointmentState.PartialState.ShowMessage(
                        getString(Res.string.select_business_error),
                        ToastyType.Warning
                    )
                )

                return
            }

            // Check for Overlap (if not forced)
            if (!force) {
                // This check runs only when force is false, so a forced save skips it. A missing
                // duration falls back to the business default here, for example null with a
                // default of 30 checks a 30-minute slot.
                val conflicts = viewModel.checkAppointmentConflictUseCase.invoke(
                    businessId = business.id,
                    appointmentTime = appointmentDate,
                    serviceDuration = serviceDuration ?: business.defaultServiceDuration,
                    businessDefaultDuration = business.defaultServiceDuration
                )
                // Check for editing mode
                val editingId = viewModel.uiState.value.editingAppointmentId
                // Filter out self
                val validConflicts = if (editingId != null) {
                    // When editing, the stored appointment overlaps its own new time, so it is
                    // removed by id before deciding whether a real conflict exists.
                    conflicts.filter { it.appointment.id != editingId }
                } else {
                    conflicts
                }
                if (validConflicts.isNotEmpty()) {
                    // Only the first remaining conflict is reported, by visitor name, and nothing
                    // is saved.
                    val conflict = validConflicts.first()
                    collector.emit(
                        CreateAppointmentState.PartialState.ShowConflictDialog(
                            visitorName = conflict.visitor.fullName,
                        )
                    )

                    return
                }
            }

            // Save the appointment: update when editing, create otherwise
            val editingId = viewModel.uiState.value.editingAppointmentId
            val success = if (editingId != null) {
                viewModel.updateAppointmentUseCase.invoke(
                    appointmentId = editingId,
                    appointmentTime = appointmentDate,
                    serviceDuration = serviceDuration,
                    description = description,
                    relatedBusinessService = selectedServicesStr,
                )
            } else {
                // Only creation sends the business and visitor ids. Both branches pass
                // serviceDuration unchanged, even when it is null, unlike the conflict check.
                val appointmentId = viewModel.createAppointmentUseCase.invoke(
                    businessId = business.id,
                    visitorId = visitorId,
                    appointmentTime = appointmentDate,
                    serviceDuration = serviceDuration,
                    description = description,
                    relatedBusinessService = selectedServicesStr,
                )

                // Creation reports an id, and only a positive id counts as success, so 0 or -1
                // leads to the save-error message.
                appointmentId > 0
            }

            if (!success) {
                collector.emit(
                    CreateAppointmentState.PartialState.ShowMessage(getString(Res.string.error_saving_appointment))
                )

                return
            }

            // The created state is emitted before the event is sent.
            collector.emit(CreateAppointmentState.PartialState.AppointmentCreated)
            viewModel.sendEvent(CreateAppointmentEvent.AppointmentCreated)
        } catch (e: ApiException) {
            // An API 409 opens the quota dialog, while other codes show a plain message. Both use
            // the generic operation error when the exception has no message.
            if (e.code != 409) {
                collector.emit(
                    CreateAppointmentState.PartialState.ShowMessage(
                        e.message ?: getString(Res.string.operation_error)
                    )
                )
            } else {
                // This shows the quota dialog for 409 error
                collector.emit(
                    CreateAppointmentState.PartialState.ShowQuotaDialog(
                        message = e.message ?: getString(Res.string.operation_error)
                    )
                )
            }
        } catch (e: Exception) {
            // Any other exception becomes a plain message in the same way, so failures are not
            // rethrown to the collector.
            collector.emit(CreateAppointmentState.PartialState.ShowMessage(e.message ?: getString(Res.string.operation_error)))
        }
    }
}
