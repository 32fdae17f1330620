/*
 * Supplies a flow collector extension that emits nothing and returns at once.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SendOTPState.PartialState>.emitNothing() = Unit
