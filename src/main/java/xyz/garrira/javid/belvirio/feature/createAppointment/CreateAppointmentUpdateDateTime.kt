/*
 * Forwards the date and time from an UpdateDateTime intent into one UpdateDateTime partial state,
 * unchanged.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the [CreateAppointmentIntent.UpdateDateTime] intent.
 * Updates the appointment date and time.
 */
internal class CreateAppointmentUpdateDateTime(
    private val intent: CreateAppointmentIntent
) : suspend (FlowCollector<CreateAppointmentState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CreateAppointmentState.PartialState>) {
        // The cast throws ClassCastException for any other intent type, and after it a smart cast
        // lets intent.time be read directly.
        collector.emit(
            CreateAppointmentState.PartialState.UpdateDateTime(
                (intent as CreateAppointmentIntent.UpdateDateTime).date,
                intent.time
            )
        )
    }
}
