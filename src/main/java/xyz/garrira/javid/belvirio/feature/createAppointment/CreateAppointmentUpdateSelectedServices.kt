/*
 * Forwards the service list from an UpdateSelectedServices intent into one partial state,
 * unchanged, so it replaces the selection rather than merging with it.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the [CreateAppointmentIntent.UpdateSelectedServices] intent.
 * Updates the list of selected services.
 */
internal class CreateAppointmentUpdateSelectedServices(
    private val intent: CreateAppointmentIntent
) : suspend (FlowCollector<CreateAppointmentState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CreateAppointmentState.PartialState>) {
        // The cast throws ClassCastException if the intent passed to the constructor is any other
        // CreateAppointmentIntent type.
        collector.emit(
            CreateAppointmentState.PartialState.UpdateSelectedServices(
                (intent as CreateAppointmentIntent.UpdateSelectedServices).services
            )
        )
    }
}
