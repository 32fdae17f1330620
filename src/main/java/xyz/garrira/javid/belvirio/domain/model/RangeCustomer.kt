/*
 * Per-customer row holding an appointment count and an optional last-visit value.
 */
package xyz.garrira.javid.belvirio.domain.model

data class RangeCustomer(
    val visitorId: Long,
    val fullName: String,
    val phoneNumber: String,
    val appointmentCount: Int,
    val lastVisit: Long?
)
