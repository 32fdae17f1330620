/*
 * Outcomes of creating or updating a visitor, each carrying its id, or a back navigation.
 */
package xyz.garrira.javid.belvirio.feature.createVisitor

sealed class CreateVisitorEvent {
    data class VisitorCreated(val visitorId: Long) : CreateVisitorEvent()
    data class VisitorUpdated(val visitorId: Long) : CreateVisitorEvent()
    object BackPressed : CreateVisitorEvent()
}
