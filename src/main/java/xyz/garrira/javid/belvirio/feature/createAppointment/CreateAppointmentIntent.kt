/*
 * Every action the appointment form can ask of its view model, from loading an appointment to
 * edit, through choosing visitor, date, time and services, to saving or deleting.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

sealed interface CreateAppointmentIntent {
    data class LoadAppointment(val appointmentId: Long) : CreateAppointmentIntent
    data class SelectVisitor(val visitorId: Long) : CreateAppointmentIntent
    data class LoadDailyAppointments(val date: Long) : CreateAppointmentIntent

    /** A null [date] or [time] keeps the one chosen before. */
    data class UpdateDateTime(val date: Long?, val time: String?) : CreateAppointmentIntent
    /**
     * serviceDuration is null when the field is blank and -1 when its text is not a number; force
     * is true only on the resubmit from the conflict dialog.
     */
    data class CreateAppointment(
        val visitorId: Long,
        val appointmentDate: Long,
        val serviceDuration: Int?,
        val description: String?,
        val selectedServices: List<String>,
        val force: Boolean = false,
    ) : CreateAppointmentIntent
    /**
     * Carries the full new selection, not a change to it.
     */
    data class UpdateSelectedServices(val services: List<String>) : CreateAppointmentIntent
    data class AddServiceCatalogItem(val name: String) : CreateAppointmentIntent
    data object LoadServiceCatalog : CreateAppointmentIntent
    data object DismissConflictDialog : CreateAppointmentIntent
    data object DismissQuotaDialog : CreateAppointmentIntent
    data class DeleteAppointment(val appointmentId: Long) : CreateAppointmentIntent
    data object BackPress : CreateAppointmentIntent
    data object ClearMessage : CreateAppointmentIntent
}
