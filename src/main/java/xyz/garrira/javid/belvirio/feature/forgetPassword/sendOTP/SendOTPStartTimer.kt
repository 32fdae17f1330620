/*
 * Counts down through a flow collector, one second per step, then signals the end.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SendOTPState.PartialState>.runTimer(seconds: Int) {
    var current = seconds
    // For seconds = 3 this emits ticks 3, 2 and 1 about a second apart, then TimerFinished; zero
    // or negative input emits only TimerFinished.
    while (current > 0) {
        emit(SendOTPState.PartialState.TimerTick(current))
        delay(1000)
        current--
    }
    emit(SendOTPState.PartialState.TimerFinished)
}
