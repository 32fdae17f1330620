package xyz.garrira.javid.belvirio.core.navigation

import xyz.garrira.javid.belvirio.feature.home.VisitorsNavArgs

/**
 * A one-shot visitor-list filter request, held until it is consumed.
 */
object PendingVisitorsFilter {
    private var pending: VisitorsNavArgs? = null

    /**
     * Replaces any unconsumed filter, so only the latest request is delivered.
     */
    fun set(args: VisitorsNavArgs) {
        pending = args
    }

    /** Return the pending filter (if any) and clear it, so it is consumed at most once. */
    fun consume(): VisitorsNavArgs? {
        val value = pending
        pending = null
        return value
    }
}
