/*
 * Turns a per-customer span function into the grid's per-index form: the scope passes through
 * unchanged and the index becomes the customer at that position.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import xyz.garrira.javid.belvirio.domain.model.RangeCustomer

class CustomerItemsSpan(
  private val span: Function2<LazyGridItemSpanScope, RangeCustomer, GridItemSpan>,
  private val items: List<RangeCustomer>) : Function2<LazyGridItemSpanScope, @ParameterName(name
    = "index") Int, GridItemSpan> {
  override operator fun invoke(scope: LazyGridItemSpanScope, index: Int):
      GridItemSpan = span(scope, items[index])
}
