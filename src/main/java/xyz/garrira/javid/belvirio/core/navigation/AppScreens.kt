/*
 * Lists every navigation destination as a serializable type, so a NavHost can register a screen by
 * its class and rebuild the arguments from a back-stack entry with toRoute. Objects stand for
 * screens without arguments. Data classes carry their fields as route arguments, and fields with
 * defaults may be left out when navigating.
 */
package xyz.garrira.javid.belvirio.core.navigation

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation routes. No @SerialName: MainNavHost matches routes by their qualified class name.
 */
sealed interface AppScreens {

    // Account
    @Serializable
    data object Login : AppScreens

    @Serializable
    data object Register : AppScreens

    @Serializable
    data class SendOTP(val phone: String) : AppScreens

    @Serializable
    data class ResetPassword(val phone: String, val resetToken: String) : AppScreens

    // Businesses
    @Serializable
    data object BusinessList : AppScreens

    /**
     * A null businessId opens the form for a new business; BusinessNavHost passes the id of an
     * existing business to edit it.
     */
    @Serializable
    data class CreateBusiness(val businessId: Long? = null) : AppScreens

    @Serializable
    data class AdvancedSettings(val businessId: Long) : AppScreens

    // Tabs
    @Serializable
    data object Home : AppScreens

    @Serializable
    data object Visitors : AppScreens

    @Serializable
    data object Settings : AppScreens

    // Settings and tools
    @Serializable
    data object Notifications : AppScreens

    @Serializable
    data object SmsReport : AppScreens

    @Serializable
    data object AddOns : AppScreens

    @Serializable
    data object ShareBusiness : AppScreens

    @Serializable
    data object AboutUs : AppScreens

    @Serializable
    data object Theme : AppScreens

    @Serializable
    data object PromoCampaign : AppScreens

    @Serializable
    data object Messages : AppScreens

    @Serializable
    data object EmergencyNotice : AppScreens

    // Visitors and appointments
    @Serializable
    data object CreateVisitor : AppScreens

    /**
     * openMessageDialog defaults to false; NavigationEvent.ToVisitorDetails carries the same pair
     * of fields.
     */
    @Serializable
    data class VisitorDetails(val visitorId: Long, val openMessageDialog: Boolean = false) : AppScreens

    @Serializable
    data class EditVisitor(val visitorId: Long) : AppScreens

    @Serializable
    data class VisitorSelection(val returnResult: Boolean = false) : AppScreens

    @Serializable
    data class Calendar(val isPicker: Boolean = false, val excludeAppointmentId: Long? = null) : AppScreens

    /**
     * Every argument is nullable with a null default, so this one route can be opened with none,
     * some or all of visitor, appointment, date and time set.
     */
    @Serializable
    data class CreateAppointment(
        val visitorId: Long? = null,
        val appointmentId: Long? = null,
        val date: Long? = null,
        val time: String? = null,
    ) : AppScreens

    // Payment
    @Serializable
    data class PaymentWebView(val url: String) : AppScreens

    /** [success] is 1 or 0. */
    @Serializable
    data class PaymentResult(
        val success: Int,
        val ref: String? = null,
        val amount: String? = null,
        val txn: String? = null,
    ) : AppScreens
}
