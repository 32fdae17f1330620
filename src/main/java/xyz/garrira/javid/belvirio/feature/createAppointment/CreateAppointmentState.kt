/*
 * Holds everything the appointment form shows, plus the PartialState updates that each describe
 * one change to it. The conflict and quota dialogs are driven by flags paired with the text they
 * display.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import xyz.garrira.javid.belvirio.core.ui.components.ToastyType
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

/** [appointmentDate] is [selectedDate]'s day at [selectedTime] ("HH:mm"), 0 until both are chosen. */
data class CreateAppointmentState(
    val isLoading: Boolean = false,
    val message: UiMessage? = null,
    val visitor: Visitor? = null,
    val selectedVisitorId: Long? = null,
    val appointmentDate: Long = 0L,
    val selectedDate: Long? = null,
    val selectedTime: String? = null,
    val serviceDuration: Int? = null,
    val description: String? = null,
    val editingAppointmentId: Long? = null,
    val appointmentCreated: Boolean = false,
    val appointmentDeleted: Boolean = false,
    val showConflictDialog: Boolean = false,
    val conflictingVisitorName: String? = null,
    val showQuotaDialog: Boolean = false,
    val quotaMessage: String? = null,
    val dailyAppointments: List<AppointmentWithDetails> = emptyList(),
    val serviceCatalog: List<String> = emptyList(),
    val selectedServices: List<String> = emptyList(),
) {
    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        /**
         * Carries raw text plus a type that defaults to Error, unlike the UiMessage the state
         * stores.
         */
        data class ShowMessage(val message: String, val type: ToastyType = ToastyType.Error) : PartialState()
        data object ClearMessage : PartialState()
        data class LoadVisitor(val visitor: Visitor) : PartialState()
        data class UpdateDateTime(val date: Long?, val time: String?) : PartialState()
        /**
         * Carries a saved appointment's fields together with its id in one step.
         */
        data class LoadAppointmentDetails(
            val visitorId: Long,
            val appointmentDate: Long,
            val serviceDuration: Int?,
            val description: String?,
            val appointmentId: Long,
            val selectedServices: List<String>,
        ) : PartialState()
        data object AppointmentCreated : PartialState()
        /**
         * visitorName is shown inside the conflict dialog's text.
         */
        data class ShowConflictDialog(val visitorName: String) : PartialState()
        data object DismissConflictDialog : PartialState()
        /**
         * message is the text the quota dialog displays.
         */
        data class ShowQuotaDialog(val message: String) : PartialState()
        data object DismissQuotaDialog : PartialState()
        data class LoadDailyAppointments(val appointments: List<AppointmentWithDetails>) : PartialState()
        data object AppointmentDeleted : PartialState()
        data class LoadServiceCatalog(val catalog: List<String>) : PartialState()
        /**
         * Replaces the whole selection list, as the catalog sheet reports it.
         */
        data class UpdateSelectedServices(val services: List<String>) : PartialState()
    }
}
