package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.feature.lastVisitors.AppointmentCard

class VisitorDetailsScreenVisitorDetailsScreenContentLambdaInlinedItemsDefaultClosure3x29x0x2x0x8(
    internal val items: List<AppointmentWithDetails>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        var dirty = changed
        if ((changed and 0x6) == 0) dirty = dirty or (if (composer.changed(scope)) 0x4 else 0x2)
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        if (composer.shouldExecute((dirty and 0x93) != 0x92, dirty and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            val appointment = items[index]
            composer.startReplaceGroup(-1208296718)
            sourceInformation(
                composer,
                "CN(appointment)*448@22255L2,449@22315L2,450@22373L2,446@22106L307:VisitorDetailsScreen.kt#fmdhuw",
            )
            sourceInformationMarkerStart(composer, -1562992047, "CC(remember):VisitorDetailsScreen.kt#9igjgp")
            var onCheckInClick = composer.rememberedValue()
            if (onCheckInClick === Composer.Empty) {
                onCheckInClick = VisitorDetailsScreenVisitorDetailsScreenContentClosure4x6x1x3x1x3x1x1
                composer.updateRememberedValue(onCheckInClick)
            }
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1562990127, "CC(remember):VisitorDetailsScreen.kt#9igjgp")
            var onCheckOutClick = composer.rememberedValue()
            if (onCheckOutClick === Composer.Empty) {
                onCheckOutClick = VisitorDetailsScreenVisitorDetailsScreenContentClosure4x6x1x3x1x3x2x1
                composer.updateRememberedValue(onCheckOutClick)
            }
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1562988271, "CC(remember):VisitorDetailsScreen.kt#9igjgp")
            var onCallClick = composer.rememberedValue()
            if (onCallClick === Composer.Empty) {
                onCallClick = VisitorDetailsScreenVisitorDetailsScreenContentClosure4x6x1x3x1x3x3x1
                composer.updateRememberedValue(onCallClick)
            }
            sourceInformationMarkerEnd(composer)
            @Suppress("UNCHECKED_CAST")
            AppointmentCard(
                appointment,
                onCheckInClick as () -> Unit,
                onCheckOutClick as () -> Unit,
                onCallClick as () -> Unit,
                composer,
                AppointmentWithDetails.`$stable` or 0xdb0,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else composer.skipToGroupEnd()
    }
}
