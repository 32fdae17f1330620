/*
 * Draws the customer at the grid index as a row whose click passes that customer's visitor id to
 * the callback.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import xyz.garrira.javid.belvirio.domain.model.RangeCustomer

// The range report's customer item: a customer row that opens the visitor.
class CustomerItemContent(
  private val items: List<RangeCustomer>,
  private val onCustomerClick: (Long) -> Unit) {
  @Composable
  operator fun invoke(
    scope: LazyGridItemScope,
    index: Int,
  ) {
    val customer = items[index]
    // Keyed on the callback and the customer, so the click lambda is reused across recompositions
    // until either one changes.
    val onClick = remember(onCustomerClick, customer) { { onCustomerClick(customer.visitorId) } }
    CustomerRow(
      customer = customer,
      onClick = onClick,
    )
  }
}
