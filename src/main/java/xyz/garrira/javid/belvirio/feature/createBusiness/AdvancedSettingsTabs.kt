package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Campaign
import androidx.compose.material.icons.rounded.RateReview
import androidx.compose.material.icons.rounded.SettingsSuggest
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

val AdvancedTabEntries = listOf(
    AdvancedTabEntry("فیدبک‌ها", Icons.Rounded.RateReview, advancedReviewMoreItemId),
    AdvancedTabEntry("کمپین‌ها", Icons.Rounded.Campaign, advancedCampaignsMoreItemId),
    AdvancedTabEntry("پیام‌ها", Icons.Rounded.SettingsSuggest, advancedMessagesMoreItemId)
)

@Composable
private fun AdvancedSettingsTabRow(testTagPrefix: String, entries: List<AdvancedTabEntry>, selectedTabIndex: Int, onSelect: (Int) -> Unit) {
    PrimaryTabRow(
        modifier = Modifier.testTag(testTagPrefix),
        selectedTabIndex = selectedTabIndex
    ) {
        entries.forEachIndexed { index, entry ->
            Tab(
                modifier = Modifier.testTag(entry.itemId),
                selected = selectedTabIndex == index,
                onClick = { onSelect(index) },
                text = { Text(text = entry.title) }
            )
        }
    }
}

@Composable
internal fun CreateCampaignButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        Icon(imageVector = Icons.Rounded.Campaign, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text("ساخت کمپین جدید")
    }
}

@Composable
internal fun ReminderMessageSettingsButton(onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        Text("تنظیم پیام یادآوری")
    }
}
