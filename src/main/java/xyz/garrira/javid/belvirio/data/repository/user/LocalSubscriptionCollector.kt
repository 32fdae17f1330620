/*
 * Maps locally stored subscription entities to the remote subscription model and forwards each
 * converted value to the wrapped downstream collector, so local data can reach consumers of the
 * remote type.
 */
package xyz.garrira.javid.belvirio.data.repository.user

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.data.localDataSource.user.SubscriptionEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PlanDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SubscriptionDto

class LocalSubscriptionCollector(
    private val downstream: FlowCollector<SubscriptionDto?>,
) : FlowCollector<SubscriptionEntity?> {
    override suspend fun emit(entity: SubscriptionEntity?) {
        // A null entity is forwarded as null rather than skipped, so consumers also see when no
        // subscription is stored.
        downstream.emit(entity?.let {
            // When planName is null the resulting plan is null too, rather than a placeholder
            // plan.
            SubscriptionDto(
                id = it.id,
                startedAt = it.startedAt,
                endsAt = it.endsAt,
                isValid = it.isValid,
                // Only the plan name is stored locally; the rest of the plan is filled with placeholders.
                plan = it.planName?.let { planName ->
                    PlanDto(
                        id = 0,
                        name = planName,
                        price = 0L,
                        currency = "",
                        description = "",
                        isActive = true,
                    )
                },
            )
        })
    }
}
