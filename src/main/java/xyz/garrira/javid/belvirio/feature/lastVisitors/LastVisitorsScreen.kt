package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.create_appointment
import xyz.garrira.javid.belvirio.core.ui.components.BottomBarSpacer

internal object LastVisitorsScreenSingletons {

    @JvmField
    val listBottomSpacer: @Composable LazyItemScope.() -> Unit = { BottomBarSpacer() }

    @JvmField
    val createAppointmentIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Add, stringResource(Res.string.create_appointment))
    }

    @JvmField
    val clearButtonLabel: @Composable RowScope.() -> Unit = { Text("پاکسازی") }

    @JvmField
    val secondListBottomSpacer: @Composable LazyItemScope.() -> Unit = { BottomBarSpacer() }

    @JvmField
    val emptyContent: @Composable () -> Unit = {}
}
