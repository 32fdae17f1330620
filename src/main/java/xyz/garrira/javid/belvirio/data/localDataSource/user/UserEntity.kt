package xyz.garrira.javid.belvirio.data.localDataSource.user

/** The signed-in account, a row of the `users` table. */
data class UserEntity(
    val id: Long,
    val phone: String,
    val name: String,
    val userType: String,
    val isEmployee: Boolean,
    val joinedAt: String,
)
