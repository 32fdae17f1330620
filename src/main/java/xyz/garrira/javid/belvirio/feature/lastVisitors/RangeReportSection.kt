/*
 * Shows the range report as one lazy grid. A full-width header holds the ordering chips and the
 * report summary. One cell follows per customer, then either a loading spinner or a show-more
 * button, and finally a bottom spacer. All data comes in as parameters and every action is a
 * callback, so paging and reordering are decided by the caller. CustomerRow draws one customer as
 * a clickable card.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.model.CustomerOrdering
import xyz.garrira.javid.belvirio.domain.model.RangeCustomer
import xyz.garrira.javid.belvirio.domain.model.RangeReport
import xyz.garrira.javid.belvirio.core.ui.components.BottomBarSpacer
import xyz.garrira.javid.belvirio.core.ui.components.EmptyState

/**
 * Fixed content lambdas for grid items and the show-more button, one instance each.
 */
internal object RangeReportSectionSingletons {

    @JvmField
    val gridBottomSpacer: @Composable LazyGridItemScope.() -> Unit = { BottomBarSpacer() }

    /**
     * Shown as a full-width item when a loaded report has no customers.
     */
    @JvmField
    val emptyRangeState: @Composable LazyGridItemScope.() -> Unit = {
        EmptyState(
            icon = Icons.Rounded.Groups,
            title = "مشتری\u200Cای در این بازه نبوده",
            subtitle = "بازه\u200Cی دیگری را امتحان کنید",
            modifier = Modifier.padding(top = 32.dp),
        )
    }

    @JvmField
    val showMoreButtonLabel: @Composable RowScope.() -> Unit = { Text("نمایش بیشتر") }
}

/**
 * The customers who came in the filter's range: ordering chips, totals, a notice when the server shortened the range,
 * one row per customer (tap = the visitor's details) and "show more" while pages remain.
 */
@Composable
fun RangeReportSection(
    report: RangeReport?,
    isLoading: Boolean,
    customerOrdering: CustomerOrdering,
    onCustomerOrderingChanged: (CustomerOrdering) -> Unit,
    onCustomerClick: (Long) -> Unit,
    onShowMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null report, meaning nothing is loaded yet, is treated as having no customers.
    val customers = report?.customers.orEmpty()
    // Adaptive columns fit as many as possible at 320dp or more each. For example, a 360dp width
    // gives one column and a 700dp width gives two.
    LazyVerticalGrid(columns = GridCells.Adaptive(minSize = 320.dp), modifier = modifier) {
        // Spans the whole line so the header never shares a row with customer cells.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per CustomerOrdering entry. The chip equal to customerOrdering is
                    // the selected one.
                    CustomerOrdering.entries.forEach { ordering ->
                        FilterChip(
                            selected = ordering == customerOrdering,
                            onClick = { onCustomerOrderingChanged(ordering) },
                            label = { Text(ordering.label) },
                        )
                    }
                }
                // The summary appears only once a report exists. toPersianDigits runs on the whole
                // string, converting the digits of both dates and of the total together.
                if (report != null) {
                    Text(
                        ("${DateTimeUtils.formatDate(report.dateFrom)} تا ${DateTimeUtils.formatDate(report.dateTo)} — " +
                            "${report.customersTotal} مشتری").toPersianDigits(),
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                    )
                    // Shown only when the report says the server shortened the requested range.
                    if (report.clamped) {
                        Text(
                            "بازه‌ی گزارش به یک سال کوتاه شد",
                            color = MaterialTheme.colorScheme.tertiary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
        // All three conditions are required. A null report or a running load shows no empty
        // message, so it does not flash before data arrives.
        if (report != null && customers.isEmpty() && !isLoading) {
            item(span = { GridItemSpan(maxLineSpan) }, content = RangeReportSectionSingletons.emptyRangeState)
        }
        val itemContent = CustomerItemContent(customers, onCustomerClick)
        // Customers are keyed by visitorId, so visitor ids must be unique among the loaded
        // customers. Each customer takes one grid cell.
        items(
            count = customers.size,
            key = CustomerItemsKey({ it.visitorId }, customers),
            span = CustomerItemsSpan({ _, _ -> GridItemSpan(1) }, customers),
            contentType = CustomerItemsContentType(
                NullCustomerContentType,
                customers,
            ),
        ) { index -> itemContent(this, index) }
        // While loading, the spinner takes the place of show more, so the button stays hidden
        // until the load finishes.
        if (isLoading) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        } else if (report?.hasMoreCustomers == true) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                TextButton(onClick = onShowMore, modifier = Modifier.fillMaxWidth(), content = RangeReportSectionSingletons.showMoreButtonLabel)
            }
        }
        // Always the last item, keeping the final row clear of the bottom bar.
        item(span = { GridItemSpan(maxLineSpan) }, content = RangeReportSectionSingletons.gridBottomSpacer)
    }
}

/** A customer of the range report: name, phone, number of visits and the last one. */
@Composable
fun CustomerRow(customer: RangeCustomer, onClick: () -> Unit) {
    // clickable comes after padding, so the margin around the card is not part of the touch area.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(customer.fullName, fontWeight = FontWeight.Bold)
                Text(customer.phoneNumber.toPersianDigits(), style = MaterialTheme.typography.bodySmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text("${customer.appointmentCount} مراجعه".toPersianDigits(), style = MaterialTheme.typography.labelLarge)
                // The last-visit date line is left out when lastVisit is null.
                customer.lastVisit?.let {
                    Text(DateTimeUtils.formatDate(it).toPersianDigits(), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
