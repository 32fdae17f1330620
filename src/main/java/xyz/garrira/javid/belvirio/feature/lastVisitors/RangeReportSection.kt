package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.garrira.javid.belvirio.core.ui.components.BottomBarSpacer
import xyz.garrira.javid.belvirio.core.ui.components.EmptyState

internal object RangeReportSectionSingletons {

    @JvmField
    val gridBottomSpacer: @Composable LazyGridItemScope.() -> Unit = { BottomBarSpacer() }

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
