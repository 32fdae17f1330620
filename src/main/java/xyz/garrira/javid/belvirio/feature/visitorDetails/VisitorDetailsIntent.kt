/*
 * Actions sent to the visitor details feature; loads and deletions carry Long ids, while BackPress
 * and ClearMessage are singletons without data.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

public sealed class VisitorDetailsIntent {
    public data class LoadVisitorDetails(public val visitorId: Long) : VisitorDetailsIntent()
    public data class DeleteMessage(public val id: Long) : VisitorDetailsIntent()
    /**
     * Being a data class, two sends with identical fields compare equal.
     */
    public data class OnSendMessage(
        public val appointmentId: Long,
        public val type: String,
        public val content: String,
        public val businessTitle: String
    ) : VisitorDetailsIntent()
    public object BackPress : VisitorDetailsIntent()
    public object ClearMessage : VisitorDetailsIntent()
}
