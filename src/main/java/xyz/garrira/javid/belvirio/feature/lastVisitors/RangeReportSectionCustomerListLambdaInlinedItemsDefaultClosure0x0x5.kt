package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import xyz.garrira.javid.belvirio.domain.model.RangeCustomer

class RangeReportSectionCustomerListLambdaInlinedItemsDefaultClosure0x0x5(
  private val items: List<RangeCustomer>,
  private val onCustomerClick: (Long) -> Unit) : Function4<@ParameterName(name =
    "it") LazyGridItemScope, @ParameterName(name =
    "index") Int, @ParameterName(name =
    "\$composer") Composer, @ParameterName(name =
    "changed") Int, Unit> {
  override operator fun invoke(
    it: LazyGridItemScope,
    index: Int,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    sourceInformation(`$composer`, "CN(it)539@23988L22:LazyGridDsl.kt#7791vq")
    var `$dirty` = `$changed`
    if (`$changed` and 6 == 0) {
      `$dirty` = (if (`$composer`.changed(it)) 4 else 2) or `$changed`
    }
    if (`$changed` and 0x30 == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 32 else 16)
    }
    if (`$composer`.shouldExecute(`$dirty` and 0x93 != 146, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1117249557, `$dirty`, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)")
      }
      val customer = items[index]
      `$composer`.startReplaceGroup(704257160)
      sourceInformation(`$composer`, "CN(customer)*164@6923L39,164@6880L83:RangeReportSection.kt#ikx2jz")
      sourceInformationMarkerStart(`$composer`, -1916943345, "CC(remember):RangeReportSection.kt#9igjgp")
      val invalid = `$composer`.changed(onCustomerClick) or `$composer`.changedInstance(customer)
      val rememberedValue = `$composer`.rememberedValue()
      val rememberedClick = if (invalid || rememberedValue === Composer.Empty) {
        val value = {
          onCustomerClick(customer.visitorId)
        }
        `$composer`.updateRememberedValue(value)
        value
      } else {
        rememberedValue
      }
      val onClick = rememberedClick as Function0<Unit>
      sourceInformationMarkerEnd(`$composer`)
      CustomerRow(
        customer = customer,
        onClick = onClick,
        `$composer`,
        RangeCustomer.`$stable`,
      )
      `$composer`.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
