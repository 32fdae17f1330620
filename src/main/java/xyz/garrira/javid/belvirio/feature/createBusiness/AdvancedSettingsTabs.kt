/*
 * Builds the advanced business settings screen from caller-held values and callbacks, and keeps
 * only the selected tab index as local state. AdvancedSettingsTabs builds three FeatureSection
 * cards: capacity, deposit with card-to-card, and online gateway. Each card is unlocked by a named
 * entitlement flag. When a card is locked, it lists the active paid plans as upgrade buttons
 * instead of its fields. Below the cards, AdvancedSettingsTabRow reports a tapped index. That
 * index selects an AdvancedTabEntry, and the entry's itemId picks what appears under the tab row.
 * All field edits go straight back out through the on...Change callbacks, so the caller must feed
 * new values back in for them to show.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.deposit_method_card
import belvirio.composeapp.generated.resources.deposit_method_gateway
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.utils.detectIranianBank
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.EntitlementsResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PlanDto

/**
 * One tab. itemId serves as the tab's test tag and as the key that the tab-content when block
 * matches on.
 */
data class AdvancedTabEntry(val title: String, val icon: ImageVector, val itemId: String)

/**
 * These ids are the branches of the tab-content when block. A new entry whose itemId matches none
 * of them shows an empty tab.
 */
const val advancedReviewMoreItemId = "advanced_reviews"
const val advancedCampaignsMoreItemId = "advanced_campaigns"
const val advancedMessagesMoreItemId = "advanced_messages"

/**
 * List order sets the tab order and the index meaning. Index 0 (reviews) is the tab shown first,
 * because selectedTab starts at 0.
 */
val AdvancedTabEntries = listOf(
    AdvancedTabEntry("فیدبک‌ها", Icons.Rounded.RateReview, advancedReviewMoreItemId),
    AdvancedTabEntry("کمپین‌ها", Icons.Rounded.Campaign, advancedCampaignsMoreItemId),
    AdvancedTabEntry("پیام‌ها", Icons.Rounded.SettingsSuggest, advancedMessagesMoreItemId)
)

/**
 * Stateless tab row. The caller owns selectedTabIndex, and onSelect only reports the tapped index.
 * The row and each tab get test tags: the prefix and the entry's itemId.
 */
@Composable
private fun AdvancedSettingsTabRow(testTagPrefix: String, entries: List<AdvancedTabEntry>, selectedTabIndex: Int, onSelect: (Int) -> Unit) {
    PrimaryTabRow(
        modifier = Modifier.testTag(testTagPrefix),
        selectedTabIndex = selectedTabIndex
    ) {
        // A tab is highlighted when its position equals selectedTabIndex. An index outside the
        // list highlights none.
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

/**
 * An 18dp campaign icon and an 8dp gap come before the label. The click is passed straight
 * through.
 */
@Composable
internal fun CreateCampaignButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        Icon(imageVector = Icons.Rounded.Campaign, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text("ساخت کمپین جدید")
    }
}

/**
 * Outlined button that forwards its click unchanged. It is shown under the messages tab.
 */
@Composable
internal fun ReminderMessageSettingsButton(onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        Text("تنظیم پیام یادآوری")
    }
}

/** Accepted deposit payment methods (values stored with the business). */
private const val METHOD_CARD = "CARD"
private const val METHOD_GATEWAY = "GATEWAY"

/**
 * The advanced settings: capacity, deposit and card-to-card details, the online gateway, each shown locked with
 * the plans to upgrade to when the plan lacks it; then the tabs for reviews, campaigns and messages.
 */
@Composable
fun AdvancedSettingsTabs(
    entitlements: EntitlementsResponseDto?,
    plans: List<PlanDto>,
    onUpgradePlan: (Int) -> Unit,
    loading: Boolean,
    acceptedPaymentMethods: Set<String>,
    onAcceptedPaymentMethodsChange: (Set<String>) -> Unit,
    cardNumber: String,
    onCardNumberChange: (String) -> Unit,
    cardOwnerName: String,
    onCardOwnerNameChange: (String) -> Unit,
    maxAppointmentsPerHour: String,
    onMaxAppointmentsPerHourChange: (String) -> Unit,
    depositMode: String,
    onDepositModeChange: (String) -> Unit,
    depositAmount: String,
    onDepositAmountChange: (String) -> Unit,
    merchantId: String,
    onMerchantIdChange: (String) -> Unit,
    paymentLink: String,
    onPaymentLinkChange: (String) -> Unit,
    onOpenPromoCampaign: () -> Unit,
    onOpenReminders: () -> Unit,
) {
    // Only plans with a positive price that are also active are offered as upgrades. A free or
    // inactive plan never gets a button, and if none qualify, a locked card shows just its notice
    // text.
    val paidPlans = plans.filter { it.price > 0 && it.isActive }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // "== true" makes the card locked while entitlements is null as well as when the feature
        // is absent.
        FeatureSection("کنترل ظرفیت", entitlements?.hasFeature("capacity_control") == true, paidPlans, loading, onUpgradePlan) {
            AppTextField(
                value = maxAppointmentsPerHour,
                onValueChange = { value -> onMaxAppointmentsPerHourChange(value.filter { it.isDigit() }) },
                label = "حداکثر نوبت در هر ساعت",
                modifier = Modifier.fillMaxWidth(),
                maxLength = 3,
                keyboardType = KeyboardType.Number,
            )
        }
        FeatureSection("بیعانه و کارت‌به‌کارت", entitlements?.hasFeature("deposit") == true, paidPlans, loading, onUpgradePlan) {
            @OptIn(ExperimentalLayoutApi::class)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per DepositMode entry. Since a single mode string is stored, exactly
                // one chip matches at a time, or none if depositMode matches no entry.
                DepositMode.entries.forEach { mode ->
                    FilterChip(
                        selected = depositMode == mode.value,
                        onClick = { onDepositModeChange(mode.value) },
                        label = { Text(mode.label) },
                    )
                }
            }
            // The amount field is only hidden when the mode is NONE. The caller's depositAmount is
            // left as it was, so it can still hold an earlier value.
            if (depositMode != DepositMode.NONE.value) {
                AppTextField(
                    value = depositAmount,
                    onValueChange = { value -> onDepositAmountChange(value.filter { it.isDigit() }) },
                    label = "مبلغ بیعانه (تومان)",
                    modifier = Modifier.fillMaxWidth(),
                    maxLength = 9,
                    keyboardType = KeyboardType.Number,
                )
            }
            @OptIn(ExperimentalLayoutApi::class)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each tap toggles membership in the accepted set. For example, {CARD} becomes
                // {CARD, GATEWAY} when gateway is tapped, then {GATEWAY} when card is tapped. Both
                // chips can end up off, giving an empty set.
                listOf(METHOD_CARD to stringResource(Res.string.deposit_method_card), METHOD_GATEWAY to stringResource(Res.string.deposit_method_gateway))
                    .forEach { (method, label) ->
                        val selected = method in acceptedPaymentMethods
                        FilterChip(
                            selected = selected,
                            onClick = {
                                onAcceptedPaymentMethodsChange(if (selected) acceptedPaymentMethods - method else acceptedPaymentMethods + method)
                            },
                            label = { Text(label) },
                        )
                    }
            }
            // Digits only, with a 16-character limit passed along. The bank lookup below reads
            // this same stored value.
            AppTextField(
                value = cardNumber,
                onValueChange = { value -> onCardNumberChange(value.filter { it.isDigit() }) },
                label = "شماره کارت",
                modifier = Modifier.fillMaxWidth(),
                maxLength = 16,
                keyboardType = KeyboardType.Number,
            )
            // The logo and name row shows only when detectIranianBank returns non-null. It is
            // recomputed from cardNumber on every recomposition.
            detectIranianBank(cardNumber)?.let { bank ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Image(painterResource(bank.logo), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(bank.name, style = MaterialTheme.typography.labelLarge)
                }
            }
            // The owner name is passed through unfiltered, apart from the 60-character limit.
            AppTextField(
                value = cardOwnerName,
                onValueChange = onCardOwnerNameChange,
                label = "نام صاحب کارت",
                modifier = Modifier.fillMaxWidth(),
                maxLength = 60,
            )
        }
        // The merchant id and payment link are both forwarded without filtering. The link field
        // only requests a URI keyboard.
        FeatureSection("درگاه پرداخت آنلاین", entitlements?.hasFeature("online_gateway") == true, paidPlans, loading, onUpgradePlan) {
            AppTextField(
                value = merchantId,
                onValueChange = onMerchantIdChange,
                label = "شناسه‌ی پذیرنده (مرچنت)",
                modifier = Modifier.fillMaxWidth(),
                maxLength = 64,
            )
            AppTextField(
                value = paymentLink,
                onValueChange = onPaymentLinkChange,
                label = "لینک پرداخت",
                modifier = Modifier.fillMaxWidth(),
                keyboardType = KeyboardType.Uri,
            )
        }

        // The selected tab lives only in this composition through remember. Leaving and
        // re-entering the screen resets it to 0.
        var selectedTab by remember { mutableIntStateOf(0) }
        AdvancedSettingsTabRow("advanced_tabs", AdvancedTabEntries, selectedTab) { selectedTab = it }
        // The branch is chosen by itemId rather than by index, so reordering AdvancedTabEntries
        // keeps each tab's content matched to its title.
        when (AdvancedTabEntries[selectedTab].itemId) {
            advancedReviewMoreItemId -> Text(
                "نظرهای مراجعین پس از انتشار کسب‌وکار اینجا نمایش داده می‌شود.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            advancedCampaignsMoreItemId -> CreateCampaignButton(onOpenPromoCampaign)
            advancedMessagesMoreItemId -> ReminderMessageSettingsButton(onOpenReminders)
        }
    }
}

/**
 * A card with a bold title. When enabled is true it shows the caller's content; otherwise it shows
 * a lock icon, a notice and upgrade buttons.
 */
@Composable
private fun FeatureSection(
    title: String,
    enabled: Boolean,
    paidPlans: List<PlanDto>,
    loading: Boolean,
    onUpgradePlan: (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                if (!enabled) Icon(Icons.Rounded.Lock, contentDescription = null, modifier = Modifier.size(18.dp))
            }
            // Locked sections do not compose their content at all, so their fields and chips are
            // absent, not just disabled.
            if (enabled) {
                content()
            } else {
                Text(
                    "این قابلیت در پلن فعلی شما فعال نیست.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // One upgrade button per paid plan, passing plan.id to onUpgradePlan. All the
                // buttons are disabled while loading is true.
                paidPlans.forEach { plan ->
                    TextButton(onClick = { onUpgradePlan(plan.id) }, enabled = !loading) {
                        // The price is turned into a string and sent through toPersianDigits
                        // before it is shown next to the plan name and currency.
                        Text("ارتقا به ${plan.name} (${plan.price.toString().toPersianDigits()} ${plan.currency})")
                    }
                }
            }
        }
    }
}
