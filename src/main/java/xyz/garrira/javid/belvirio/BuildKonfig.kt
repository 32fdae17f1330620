/*
 * Holds two fixed base address constants, one for the API and one for booking.
 */
package xyz.garrira.javid.belvirio

object BuildKonfig {
    val BASE_URL: String = "https://api.queue-app.example"
    val BOOKING_BASE_URL: String = "https://app.queue-app.example"
}
