/*
 * Emits the single, data-free DismissQuotaDialog partial state to close the quota-exceeded dialog,
 * and does no other work.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Dismisses the quota exceeded dialog.
 */
internal class CreateAppointmentDismissQuotaDialog :
    suspend (FlowCollector<CreateAppointmentState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CreateAppointmentState.PartialState>) {
        collector.emit(CreateAppointmentState.PartialState.DismissQuotaDialog)
    }
}
