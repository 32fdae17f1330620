package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.TokenManager

/** Whether a session is stored, so that the app can skip the login screen. */
class HasTokenUseCase {
    operator fun invoke(): Boolean = TokenManager.hasToken()
}
