/*
 * Emits the single, data-free DismissConflictDialog partial state to close the conflict dialog,
 * and does no other work.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Dismisses the conflict dialog.
 */
internal class CreateAppointmentDismissConflictDialog :
    suspend (FlowCollector<CreateAppointmentState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CreateAppointmentState.PartialState>) {
        collector.emit(CreateAppointmentState.PartialState.DismissConflictDialog)
    }
}
