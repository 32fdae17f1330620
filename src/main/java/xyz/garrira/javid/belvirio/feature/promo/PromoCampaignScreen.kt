/*
 * Renders PromoCampaignViewModel's state and turns every tap or keystroke into a
 * PromoCampaignIntent; apart from the snackbar host, the screen holds no state of its own. A
 * spinner shows until `overview` arrives. After that the screen shows the credit card, audience
 * chips, the message editor with ready-made texts, a signed preview, the send button and the past
 * campaigns. Sending takes two steps: the button posts RequestSend, and a dialog driven by
 * `state.confirm` either confirms or offers to buy credit. Toasts and the add-ons event come back
 * from the view model.
 */
package xyz.garrira.javid.belvirio.feature.promo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoCampaignDto
import xyz.garrira.javid.belvirio.domain.model.business.PanelSmsSuffix
import xyz.garrira.javid.belvirio.domain.model.business.SmsSegments

/** Promotional SMS to a group of the business's customers: compose, preview the cost, confirm and send. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PromoCampaignScreen(
    onBack: () -> Unit,
    onUpgradeClick: () -> Unit,
    viewModel: PromoCampaignViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, so Load is sent once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.sendIntent(PromoCampaignIntent.Load) }
    // NavigateToAddons is the only event and maps straight to onUpgradeClick; buying credit
    // therefore always goes through the view model.
    viewModel.events.collectWithLifecycleAware { event ->
        when (event) {
            PromoCampaignEvent.NavigateToAddons -> onUpgradeClick()
        }
    }
    // This effect is keyed on the toast value. It shows the toast and then sends ToastShown so the
    // view model can clear it. Clearing the toast lets an identical message later change the key
    // again. A different toast arriving mid-show restarts the effect and cancels the earlier one.
    LaunchedEffect(state.toast) {
        state.toast?.let {
            snackbarHostState.showToasty(it)
            viewModel.sendIntent(PromoCampaignIntent.ToastShown)
        }
    }
    val overview = state.overview
    // `max` only feeds the counter text. The fallback of 250 applies while no overview exists, but
    // the editor is not shown then anyway.
    val max = overview?.maxMessageChars ?: 250
    // Builds the preview that recipients would receive. NAME_TOKEN becomes a fixed sample name,
    // BUSINESS_TOKEN becomes the business title, and PanelSmsSuffix.sign appends the panel's
    // suffix. It is rebuilt on every recomposition, so it follows each keystroke.
    val signedPreview = PanelSmsSuffix.sign(
        state.message.replace(PromoCampaignViewModel.NAME_TOKEN, "علی")
            .replace(PromoCampaignViewModel.BUSINESS_TOKEN, state.getBusinessTitle())
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("پیامک تبلیغاتی", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null) }
                },
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        if (overview == null) {
            // With no overview, the spinner shows only while `isLoading` is true. If loading ended
            // without an overview, this area stays empty.
            Column(Modifier.fillMaxSize().padding(padding), Arrangement.Center, Alignment.CenterHorizontally) {
                if (state.isLoading) CircularProgressIndicator()
            }
        } else Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Card(Modifier.fillMaxWidth()) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("اعتبار پیامک: ${overview.balance}".toPersianDigits(), fontWeight = FontWeight.Bold)
                        // A disabled plan only adds this warning line; the editor and send button
                        // below are still shown.
                        if (!overview.enabled) {
                            Text(
                                "پیامک تبلیغاتی در پلن فعلی شما فعال نیست.",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.error,
                            )
                        }
                    }
                    // Buying credit is sent as an intent rather than calling onUpgradeClick, so
                    // the view model controls when NavigateToAddons is emitted.
                    OutlinedButton(onClick = { viewModel.sendIntent(PromoCampaignIntent.GetCredit) }) { Text("خرید اعتبار") }
                }
            }
            Text("گیرندگان", fontWeight = FontWeight.Bold)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip is selected when its key equals `state.audience`, so distinct keys
                // give at most one selected chip. The label shows each audience's count with
                // Persian digits.
                overview.audiences.forEach { audience ->
                    FilterChip(
                        selected = state.audience == audience.key,
                        onClick = { viewModel.sendIntent(PromoCampaignIntent.SelectAudience(audience.key)) },
                        label = { Text("${audience.label} (${audience.count})".toPersianDigits()) },
                    )
                }
            }
            // The field displays `state.message`, so whatever the UpdateMessage reduction keeps is
            // what appears. The counter compares the raw length with `max`, while the part count
            // is taken from `signedPreview`. For example, a 70-character message shows 70 / 250
            // but may count two parts once the name, the title and the suffix are added.
            OutlinedTextField(
                value = state.message,
                onValueChange = { viewModel.sendIntent(PromoCampaignIntent.UpdateMessage(it)) },
                label = { Text("متن پیامک") },
                modifier = Modifier.fillMaxWidth(),
                minLines = 4,
                supportingText = {
                    Text("${state.message.length} / $max نویسه، ${SmsSegments.parts(signedPreview)} پیامک برای هر نفر".toPersianDigits())
                },
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Where the name token goes is decided by the view model; this chip only sends
                // InsertName.
                AssistChip(onClick = { viewModel.sendIntent(PromoCampaignIntent.InsertName) }, label = { Text("درج نام مشتری") })
            }
            // The ready-texts heading and cards are hidden when the list is empty. Tapping a card
            // sends its full text with ApplyReadyText.
            if (overview.readyTexts.isNotEmpty()) {
                Text("متن‌های آماده", fontWeight = FontWeight.Bold)
                overview.readyTexts.forEach { text ->
                    OutlinedCard(
                        Modifier.fillMaxWidth().clickable { viewModel.sendIntent(PromoCampaignIntent.ApplyReadyText(text)) },
                    ) { Text(text, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium) }
                }
            }
            Text("پیش‌نمایش", fontWeight = FontWeight.Bold)
            // Shows the same signed, substituted text that the part count above is computed from.
            OutlinedCard(Modifier.fillMaxWidth()) { Text(signedPreview, Modifier.padding(12.dp)) }
            // The button's spinner follows `isPreviewing`, which covers the wait between
            // RequestSend and the confirm dialog.
            AppButton(
                "ارسال کمپین",
                { viewModel.sendIntent(PromoCampaignIntent.RequestSend) },
                Modifier.fillMaxWidth(),
                isLoading = state.isPreviewing,
            )
            // Past campaigns are listed only when there are any. Tapping one sends its id, and the
            // detail dialog appears once the view model sets `openedCampaign`.
            if (overview.campaigns.isNotEmpty()) {
                Text("کمپین‌های پیشین", fontWeight = FontWeight.Bold)
                overview.campaigns.forEach { campaign ->
                    OutlinedCard(
                        Modifier.fillMaxWidth().clickable { viewModel.sendIntent(PromoCampaignIntent.OpenCampaign(campaign.id)) },
                    ) {
                        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            // The message is cut to one line so the status label keeps its room at
                            // the row's end.
                            Text(campaign.message, Modifier.weight(1f), maxLines = 1)
                            Text(statusLabel(campaign), style = MaterialTheme.typography.labelMedium)
                        }
                    }
                }
            }
        }
    }

    // The dialog is drawn outside the Scaffold whenever `state.confirm` is non-null, so it
    // overlays the whole screen. It lists recipients, parts per person, the total cost and the
    // balance. When `enough` is false, a not-enough-credit line is appended before the whole text
    // is digit-converted.
    state.confirm?.let { preview ->
        AlertDialog(
            onDismissRequest = { viewModel.sendIntent(PromoCampaignIntent.DismissConfirm) },
            title = { Text("ارسال کمپین") },
            text = {
                Text(
                    ("ارسال به ${preview.recipientCount} نفر، ${preview.parts} پیامک برای هر نفر؛ " +
                        "مجموع ${preview.cost} پیامک از اعتبار ${preview.balance}." +
                        if (preview.enough) "" else "\nاعتبار پیامک شما کافی نیست.").toPersianDigits()
                )
            },
            confirmButton = {
                if (preview.enough) {
                    // While `isSending` is true, Send is disabled, so a second tap cannot post
                    // another ConfirmSend.
                    TextButton(
                        onClick = { viewModel.sendIntent(PromoCampaignIntent.ConfirmSend) },
                        enabled = !state.isSending,
                    ) { Text("ارسال") }
                } else {
                    // Without enough credit, the confirm slot becomes a buy-credit button that
                    // sends the same GetCredit intent as the card's button.
                    TextButton(onClick = { viewModel.sendIntent(PromoCampaignIntent.GetCredit) }) { Text("خرید اعتبار") }
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.sendIntent(PromoCampaignIntent.DismissConfirm) }) { Text("انصراف") }
            },
        )
    }

    // Shows the opened campaign's message, status and four delivery counts, with the creation date
    // formatted in the title. Both dismissing and Close send CloseCampaign.
    state.openedCampaign?.let { campaign ->
        AlertDialog(
            onDismissRequest = { viewModel.sendIntent(PromoCampaignIntent.CloseCampaign) },
            title = { Text("کمپین ${DateTimeUtils.formatDate(campaign.createdAt)}".toPersianDigits()) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(campaign.message)
                    Text(statusLabel(campaign), fontWeight = FontWeight.Bold)
                    Text(
                        ("گیرندگان: ${campaign.recipientCount}، ارسال‌شده: ${campaign.sentCount}، " +
                            "ناموفق: ${campaign.failedCount}، ارسال‌نشده: ${campaign.skippedCount}").toPersianDigits()
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = { viewModel.sendIntent(PromoCampaignIntent.CloseCampaign) }) { Text("بستن") }
            },
        )
    }
}

/**
 * Any status other than "SENDING", including unknown values, is labelled as sent.
 */
private fun statusLabel(campaign: PromoCampaignDto): String =
    if (campaign.status == "SENDING") "در حال ارسال" else "ارسال شد"
