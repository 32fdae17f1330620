package xyz.garrira.javid.belvirio.core.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation route for the visitors list.
 */
@Serializable
object VisitorsRoute
