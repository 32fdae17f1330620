package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import xyz.garrira.javid.belvirio.domain.model.message.Message

class VisitorDetailsScreenVisitorDetailsScreenContentLambdaInlinedItemsDefaultClosure3x29x0x2x0x4(
    internal val items: List<Message>,
    internal val onIntent: (VisitorDetailsIntent) -> Unit,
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
            val message = items[index]
            composer.startReplaceGroup(1090609133)
            sourceInformation(composer, "CN(message)*424@20828L340,422@20696L510:VisitorDetailsScreen.kt#fmdhuw")
            sourceInformationMarkerStart(composer, -1765930324, "CC(remember):VisitorDetailsScreen.kt#9igjgp")
            val invalid = composer.changed(onIntent) or composer.changedInstance(message)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = VisitorDetailsScreenVisitorDetailsScreenContentClosure4x6x1x3x1x2x1x1(onIntent, message)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            sourceInformationMarkerEnd(composer)
            MessageItemCard(message, onClick, composer, Message.`$stable`)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else composer.skipToGroupEnd()
    }
}
