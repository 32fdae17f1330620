package xyz.garrira.javid.belvirio.domain.model.user

/**
 * The signed-in account.
 */
data class User(
    val id: Long,
    val phone: String,
    val name: String,
    val userType: String,
    val isEmployee: Boolean,
    val joinedAt: String,
)
