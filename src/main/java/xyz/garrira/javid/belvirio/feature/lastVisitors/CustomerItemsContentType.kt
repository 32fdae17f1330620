/*
 * Turns a per-customer content-type function into the grid's per-index form by looking up the
 * customer at that index.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.domain.model.RangeCustomer

class CustomerItemsContentType(
  private val contentType: Function1<RangeCustomer, Any?>,
  private val items: List<RangeCustomer>) : Function1<@ParameterName(name = "index") Int, Any?> {
  override operator fun invoke(index: Int): Any? =
      contentType(items[index])
}
