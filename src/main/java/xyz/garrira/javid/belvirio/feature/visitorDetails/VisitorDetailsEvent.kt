/*
 * Visitor details events; NavigateBack is a singleton carrying no data.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

public sealed class VisitorDetailsEvent {
    public object NavigateBack : VisitorDetailsEvent()
}
