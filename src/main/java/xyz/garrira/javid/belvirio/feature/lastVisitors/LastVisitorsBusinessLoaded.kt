/*
 * Reacts to each loaded business by sending LoadAppointments through the view model's intent path,
 * instead of emitting partial states itself.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.domain.model.business.Business

internal class LastVisitorsBusinessLoaded(
    private val model: LastVisitorsViewModel,
) : suspend (Business) -> Unit {
    // Reloads the appointments whenever a business arrives
    override suspend fun invoke(business: Business) {
        model.sendIntent(LastVisitorsIntent.LoadAppointments)
    }
}
