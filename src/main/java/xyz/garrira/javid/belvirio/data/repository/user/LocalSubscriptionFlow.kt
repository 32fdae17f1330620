/*
 * Presents the local subscription entity flow as a flow of remote subscription models, converting
 * items as they pass through.
 */
package xyz.garrira.javid.belvirio.data.repository.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.data.localDataSource.user.SubscriptionEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SubscriptionDto

class LocalSubscriptionFlow(
    private val source: Flow<SubscriptionEntity?>,
) : Flow<SubscriptionDto?> {
    override suspend fun collect(collector: FlowCollector<SubscriptionDto?>) {
        // Each collect call collects the source again, wrapping the caller's collector in the
        // converter.
        source.collect(LocalSubscriptionCollector(collector))
    }
}
