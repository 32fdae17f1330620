package xyz.garrira.javid.belvirio.domain.usecase.push

/**
 * Registers this device's push token with the server once signed in. The desktop window has no push
 * service, so it has no token to register.
 */
class SyncPushTokenUseCase {
    suspend operator fun invoke() {}
}
