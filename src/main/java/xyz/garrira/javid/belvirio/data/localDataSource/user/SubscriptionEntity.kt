package xyz.garrira.javid.belvirio.data.localDataSource.user

/** The account's subscription, a row of the `subscriptions` table; only the plan's name is kept. */
data class SubscriptionEntity(
    val id: Long,
    val planName: String?,
    val startedAt: String?,
    val endsAt: String?,
    val isValid: Boolean,
)
