/*
 * The range report's JSON body. It holds the date window the server actually used, one page of
 * customers with their appointment counts, and the paging totals. A body that leaves out the
 * optional fields decodes as an unclamped, empty report of one page.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The customers who came in [dateFrom, dateTo] (shortened by the server when [clamped]), a page at a time. */
@Serializable
data class RangeReportDto(
    @SerialName("date_from") val dateFrom: Long,
    @SerialName("date_to") val dateTo: Long,
    val clamped: Boolean = false,
    val customers: List<RangeCustomerDto> = emptyList(),
    @SerialName("customers_total") val customersTotal: Int = 0,
    @SerialName("current_page") val currentPage: Int = 1,
    @SerialName("total_pages") val totalPages: Int = 1,
)

/**
 * One customer in the range. lastVisit is null when the server leaves it out.
 */
@Serializable
data class RangeCustomerDto(
    @SerialName("visitor_id") val visitorId: Long,
    @SerialName("full_name") val fullName: String,
    @SerialName("phone_number") val phoneNumber: String,
    @SerialName("appointment_count") val appointmentCount: Int,
    @SerialName("last_visit") val lastVisit: Long? = null,
)
