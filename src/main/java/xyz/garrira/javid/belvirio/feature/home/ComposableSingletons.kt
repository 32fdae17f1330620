package xyz.garrira.javid.belvirio.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp

object `ComposableSingletons$HomeHeroKt` {
    // Card content: calendar icon above the booking title
    internal val `lambda$_1703886893`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -1703886893,
        false
    ) { cardScope: ColumnScope, composer: Composer, changed: Int ->
        sourceInformation(composer, "C207@8660L754:HomeHero.kt#m39kdp")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) traceEventStart(
                -1703886893,
                changed,
                -1,
                "xyz.garrira.javid.belvirio.feature.home.ComposableSingletons\$HomeHeroKt.lambda\$-1703886893.<anonymous> (HomeHero.kt:207)"
            )
            val modifier: Modifier = Modifier.fillMaxWidth().padding(
                horizontal = Dp(14.0f),
                vertical = Dp(12.0f)
            )
            val verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(Dp(6.0f))
            sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            val measurePolicy: MeasurePolicy = columnMeasurePolicy(
                verticalArrangement,
                Alignment.Start,
                composer,
                6
            )
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val currentCompositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifier: Modifier = composer.materializeModifier(modifier)
            val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16187L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater: Updater<ComposeUiNode> = Updater(composer)
            updater.set(
                measurePolicy,
                ComposeUiNode.SetMeasurePolicy
            )
            updater.set(
                currentCompositionLocalMap,
                ComposeUiNode.SetResolvedCompositionLocals
            )
            updater.set(
                currentCompositeKeyHash,
                ComposeUiNode.SetCompositeKeyHash
            )
            updater.reconcile(
                ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            )
            updater.set(
                materializeModifier,
                ComposeUiNode.SetModifier
            )
            sourceInformationMarkerStart(
                composer,
                2093002350,
                "C89@4557L9:Column.kt#2w3rfo"
            )
            val columnScopeInstance: ColumnScope = ColumnScopeInstance
            sourceInformationMarkerStart(
                composer,
                956475836,
                "C216@9027L11,213@8882L239,221@9222L10,223@9329L11,219@9134L270:HomeHero.kt#m39kdp"
            )
            val calendarMonth: ImageVector =
                Icons.Rounded.CalendarMonth
            Icon(
                calendarMonth,
                null as String?,
                Modifier.size(Dp(22.0f)),
                MaterialTheme.getColorScheme(composer, 6).onPrimaryContainer,
                composer,
                432,
                0
            )
            Text(
                "تقویم و رزرو نوبت",
                null as Modifier?,
                MaterialTheme.getColorScheme(
                    composer,
                    6
                ).onPrimaryContainer,
                null as TextAutoSize?,
                0L,
                null as FontStyle?,
                FontWeight.Bold,
                null as FontFamily?,
                0L,
                null as TextDecoration?,
                null as TextAlign?,
                0L,
                0,
                false,
                1,
                0,
                null as Function1<TextLayoutResult, Unit>?,
                MaterialTheme.getTypography(composer, 6)
                    .titleSmall,
                composer,
                1572870,
                24576,
                114618
            )
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    } as Function3<ColumnScope, Composer, Int, Unit>

    // Card content: share icon above the share-link title
    internal val `lambda$_1127696324`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -1127696324,
        false
    ) { cardScope: ColumnScope, composer: Composer, changed: Int ->
        sourceInformation(composer, "C252@10247L679:HomeHero.kt#m39kdp")
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) traceEventStart(
                -1127696324,
                changed,
                -1,
                "xyz.garrira.javid.belvirio.feature.home.ComposableSingletons\$HomeHeroKt.lambda\$-1127696324.<anonymous> (HomeHero.kt:252)"
            )
            val modifier: Modifier = Modifier.fillMaxWidth().padding(
                horizontal = Dp(14.0f),
                vertical = Dp(12.0f)
            )
            val verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(Dp(6.0f))
            sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            val measurePolicy: MeasurePolicy = columnMeasurePolicy(
                verticalArrangement,
                Alignment.Start,
                composer,
                6
            )
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val currentCompositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifier: Modifier = composer.materializeModifier(modifier)
            val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16187L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater: Updater<ComposeUiNode> = Updater(composer)
            updater.set(
                measurePolicy,
                ComposeUiNode.SetMeasurePolicy
            )
            updater.set(
                currentCompositionLocalMap,
                ComposeUiNode.SetResolvedCompositionLocals
            )
            updater.set(
                currentCompositeKeyHash,
                ComposeUiNode.SetCompositeKeyHash
            )
            updater.reconcile(
                ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            )
            updater.set(
                materializeModifier,
                ComposeUiNode.SetModifier
            )
            sourceInformationMarkerStart(
                composer,
                2093002350,
                "C89@4557L9:Column.kt#2w3rfo"
            )
            val columnScopeInstance: ColumnScope = ColumnScopeInstance
            sourceInformationMarkerStart(
                composer,
                -1767103118,
                "C258@10469L198,266@10767L10,264@10680L236:HomeHero.kt#m39kdp"
            )
            val share: ImageVector = Icons.Rounded.Share
            Icon(
                share,
                null as String?,
                Modifier.size(Dp(22.0f)),
                Color.White,
                composer,
                3504,
                0
            )
            Text(
                "اشتراک لینک نوبت",
                null as Modifier?,
                Color.White,
                null as TextAutoSize?,
                0L,
                null as FontStyle?,
                FontWeight.Bold,
                null as FontFamily?,
                0L,
                null as TextDecoration?,
                null as TextAlign?,
                0L,
                0,
                false,
                1,
                0,
                null as Function1<TextLayoutResult, Unit>?,
                MaterialTheme.getTypography(composer, 6)
                    .titleSmall,
                composer,
                1573254,
                24576,
                114618
            )
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    } as Function3<ColumnScope, Composer, Int, Unit>
}
