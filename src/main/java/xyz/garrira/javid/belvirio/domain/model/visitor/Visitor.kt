package xyz.garrira.javid.belvirio.domain.model.visitor

/**
 * A customer of the business (unique phone number per business).
 */
data class Visitor(
    val id: Long,
    val fullName: String,
    val phoneNumber: String,
    val createdAt: Long = 0L,
)
