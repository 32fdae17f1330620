/*
 * Holds a date range and one page of customers with its page counters.
 */
package xyz.garrira.javid.belvirio.domain.model

data class RangeReport(
    val dateFrom: Long,
    val dateTo: Long,
    val clamped: Boolean = false,
    val customers: List<RangeCustomer> = emptyList(),
    val customersTotal: Int = 0,
    val currentPage: Int = 1,
    val totalPages: Int = 1
) {
    /**
     * True while pages remain: currentPage 2 of totalPages 3 gives true, and the defaults (1 of 1)
     * give false.
     */
    val hasMoreCustomers: Boolean get() = currentPage < totalPages
}
