/*
 * Optional error message for each form field, both null by default.
 */
package xyz.garrira.javid.belvirio.feature.createVisitor

data class CreateVisitorErrors(
    val fullName: String? = null,
    val phoneNumber: String? = null,
)
