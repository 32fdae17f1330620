/*
 * Actions on the visitor form: create, edit, load an existing visitor, go back, or clear a
 * message.
 */
package xyz.garrira.javid.belvirio.feature.createVisitor

sealed class CreateVisitorIntent {
    data class CreateVisitor(
        val fullName: String,
        val phoneNumber: String,
        val id: Long = 0L,
    ) : CreateVisitorIntent()

    object BackPress : CreateVisitorIntent()

    /**
     * Unlike CreateVisitor's id, visitorId has no default and may be null.
     */
    data class EditVisitor(
        val fullName: String,
        val phoneNumber: String,
        val visitorId: Long?,
    ) : CreateVisitorIntent()

    data class LoadVisitor(val visitorId: Long) : CreateVisitorIntent()

    object ClearMessage : CreateVisitorIntent()
}
