package xyz.garrira.javid.belvirio.data.localDataSource.user

import kotlinx.coroutines.flow.Flow

/**
 * Holds at most one account and one subscription, since each save empties its table before
 * inserting.
 */
interface UserDao {
    /** The stored account (the source of LocalUserFlow), null when signed out. */
    fun observeUser(): Flow<UserEntity?>

    /** The stored subscription (the source of LocalSubscriptionFlow). */
    fun observeSubscription(): Flow<SubscriptionEntity?>

    /** Stores [user] as the account, in place of any stored before. */
    suspend fun saveUser(user: UserEntity)

    /** Stores [subscription] as the account's subscription, in place of any stored before. */
    suspend fun saveSubscription(subscription: SubscriptionEntity)
}
