/*
 * Holds two advanced business settings screens that both talk to CreateBusinessViewModel. The
 * public route sends load intents, copies the loaded business's advanced fields into local Compose
 * state and compares them with the business to get a dirty flag. On save it sends one
 * CreateBusiness intent that mixes the business's untouched fields with the form values.
 * PlanSummaryCard and SaveStatus only read what the route passes them. The internal overload
 * renders a separate screen straight from the view model's state and sends each edit back through
 * onFieldChange, with no local copy.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.accept
import belvirio.composeapp.generated.resources.advanced_settings_title
import androidx.compose.material3.Switch
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.ui.components.ListItemShimmer
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.EntitlementsResponseDto
import xyz.garrira.javid.belvirio.domain.model.business.Business
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Advanced business settings: a plan summary card, the settings tabs and
 * a bottom save bar. The promo campaign and reminders screens are opened
 * through the supplied callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdvancedSettingsRoute(
    businessId: Long,
    viewModel: CreateBusinessViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    onOpenPromoCampaign: () -> Unit = {},
    onOpenReminders: () -> Unit = {},
    onNavigateToPaymentWebView: (String) -> Unit = {},
) {
    // collectAsState recomposes the route on every uiState emission, so the dirty check and the
    // shimmer-or-form choice below are recomputed each time.
    val uiState by viewModel.uiState.collectAsState()
    // Remembered so the same host survives recomposition; it is handed to ToastyHost in the
    // scaffold and to showToasty in the message effect.
    val snackbarHostState = remember { SnackbarHostState() }

    // Local form values, seeded from the loaded business.
    var maxAppointmentsPerHour by remember { mutableStateOf("") }
    // Holds the same value type as business.depositMode, so the seeding effect and the dirty check
    // can compare the two directly with NONE's value as the shared default.
    var depositMode by remember { mutableStateOf(DepositMode.NONE.value) }
    var depositAmount by remember { mutableStateOf("") }
    // Held as a set, so a different order of the same methods is not dirty; it is joined with
    // commas only when saving.
    var acceptedPaymentMethods by remember { mutableStateOf<Set<String>>(emptySet()) }
    var cardNumber by remember { mutableStateOf("") }
    var cardOwnerName by remember { mutableStateOf("") }
    var merchantId by remember { mutableStateOf("") }
    var paymentLink by remember { mutableStateOf("") }
    // Seeded from the business and sent back on save, but no field in this route edits it.
    var closedWeekdays by remember { mutableStateOf<Set<Int>>(emptySet()) }

    // Load the business and entitlements when the route enters
    // composition.
    LaunchedEffect(businessId) {
        // With an id of 0 no load is sent, so the form leaves its shimmer only if the view model's
        // state already holds a business.
        if (businessId != 0L) {
            viewModel.sendIntent(CreateBusinessIntent.LoadBusiness(businessId))
        }
    }
    // Keyed on Unit, so it runs once each time the route enters composition and not again when
    // businessId changes.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(CreateBusinessIntent.LoadEntitlements)
    }

    // Populate fields from the loaded business once it's available.
    val biz = uiState.business
    // Keyed on the business value, so it runs again whenever a different business arrives and
    // overwrites any local edits with the new values; while the business is null it does nothing.
    LaunchedEffect(biz) {
        uiState.business?.let { b ->
            maxAppointmentsPerHour = b.maxAppointmentsPerHour?.toString() ?: ""
            depositMode = b.depositMode ?: DepositMode.NONE.value
            depositAmount = b.depositAmount?.toString() ?: ""
            acceptedPaymentMethods = b.acceptedPaymentMethods?.toSet() ?: emptySet()
            // These four are copied as they are, with no null fallback, and are compared the same
            // way in the dirty check.
            cardNumber = b.cardNumber
            cardOwnerName = b.cardOwnerName
            merchantId = b.merchantId
            paymentLink = b.paymentLink
            closedWeekdays = b.closedWeekdays.toSet()
        }
    }

    // Whether the form differs from the loaded business.
    val initialState: Business? = uiState.business
    // Recomputed on every recomposition and false while no business is loaded. Example: with a
    // stored depositAmount of 50000 the field reads "50000" and is clean; typing "50001" makes it
    // dirty, and deleting the digit makes it clean again.
    val isDirty = initialState?.let { b ->
        maxAppointmentsPerHour != (b.maxAppointmentsPerHour?.toString() ?: "")
            || depositMode != (b.depositMode ?: DepositMode.NONE.value)
            || depositAmount != (b.depositAmount?.toString() ?: "")
            || acceptedPaymentMethods != (b.acceptedPaymentMethods?.toSet() ?: emptySet<String>())
            || cardNumber != b.cardNumber
            || cardOwnerName != b.cardOwnerName
            || merchantId != b.merchantId
            || paymentLink != b.paymentLink
    } ?: false

    // Gives the view model's one-off event flow to HandleEvents, together with the navigation and
    // payment web view callbacks.
    HandleEvents(viewModel.events, onNavigateBack, onNavigateBack, onNavigateToPaymentWebView)

    // Show a pending UI message as a toast, then clear it.
    LaunchedEffect(uiState.message) {
        // ClearMessage is sent only after showToasty returns. If the message changes first,
        // LaunchedEffect cancels this run and starts again with the new message.
        uiState.message?.let { msg ->
            snackbarHostState.showToasty(msg)
            viewModel.sendIntent(CreateBusinessIntent.ClearMessage)
        }
    }

    // Read once here and used for the top bar and container colours.
    val colors = MaterialTheme.colorScheme

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.advanced_settings_title), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.background),
            )
        },
        bottomBar = {
            val business = uiState.business
            if (business != null) {
                // Shown only when a business is loaded, because the save intent takes most of its
                // arguments from that business.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.background,
                    shadowElevation = 8.dp,
                ) {
                    Column(modifier = Modifier.padding(top = 10.dp)) {
                        // Gets the same isDirty that picks the button label below, so the status
                        // line and the button always agree.
                        SaveStatus(isDirty)
                        // The label switches between a save text and the accept string. The click
                        // builds a full CreateBusiness intent. maxAppointmentsPerHour becomes null
                        // when it is blank or not numeric, depositAmount falls back to 0, and
                        // payment methods become a comma list, e.g. {"card","online"} gives
                        // "card,online". defaultServiceDuration is sent as a string. isDirty is
                        // passed as the fourth argument.
                        AppButton(
                            if (isDirty) "ذخیره\u200cی تغییرات" else stringResource(Res.string.accept),
                            {
                                // Saves the whole business, with the advanced fields taken from the form.
                                viewModel.sendIntent(
                                    CreateBusinessIntent.CreateBusiness(
                                        business.title,
                                        business.category,
                                        business.phone,
                                        business.extraPhones,
                                        business.address,
                                        business.defaultServiceDuration.toString(),
                                        business.workStartHour,
                                        business.workEndHour,
                                        business.workStartMinute,
                                        business.workEndMinute,
                                        closedWeekdays.toList(),
                                        business.allowAnonymousView,
                                        business.notifyOwnerBySms,
                                        business.bio,
                                        business.logoBytes,
                                        maxAppointmentsPerHour.toIntOrNull(),
                                        depositMode,
                                        depositAmount.toIntOrNull() ?: 0,
                                        acceptedPaymentMethods.joinToString(","),
                                        cardNumber,
                                        cardOwnerName,
                                        merchantId,
                                        paymentLink,
                                        business.noticeEnabled,
                                        business.noticeMessage,
                                        business.reminderDelivery,
                                        business.services,
                                        business.allowClientAddService,
                                    )
                                )
                            },
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                                .navigationBarsPadding(),
                            isDirty,
                            isLoading = uiState.isLoading,
                        )
                    }
                }
            }
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
        containerColor = colors.background,
    ) { innerPadding ->
        if (uiState.business == null) {
            // While the business is null the body shows four 88dp shimmer rows instead of the
            // form.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                repeat(4) {
                    ListItemShimmer(88.dp)
                }
            }
        } else {
            // verticalScroll comes before the paddings, so the padded content scrolls as a whole.
            // imePadding at the end adds bottom space when the keyboard is open.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
                    .imePadding(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Spacers add to the column's 8dp spacing to set the gaps around the card and
                // tabs.
                Spacer(Modifier.height(8.dp))
                // Receives entitlements, which may still be null when the business has already
                // loaded.
                PlanSummaryCard(entitlements = uiState.entitlements)
                Spacer(Modifier.height(8.dp))
                // Each field goes in with a setter that writes only local state, so nothing is
                // saved until the bottom button is pressed. Only onUpgradePlan goes straight to
                // the view model, as an UpgradePlan intent.
                AdvancedSettingsTabs(
                    entitlements = uiState.entitlements,
                    plans = uiState.plans,
                    onUpgradePlan = { planId ->
                        viewModel.sendIntent(CreateBusinessIntent.UpgradePlan(planId))
                    },
                    loading = uiState.isLoading,

                    acceptedPaymentMethods = acceptedPaymentMethods,
                    onAcceptedPaymentMethodsChange = { acceptedPaymentMethods = it },
                    cardNumber = cardNumber,
                    onCardNumberChange = { cardNumber = it },
                    cardOwnerName = cardOwnerName,
                    onCardOwnerNameChange = { cardOwnerName = it },

                    maxAppointmentsPerHour = maxAppointmentsPerHour,
                    onMaxAppointmentsPerHourChange = { maxAppointmentsPerHour = it },

                    depositMode = depositMode,
                    onDepositModeChange = { depositMode = it },
                    depositAmount = depositAmount,
                    onDepositAmountChange = { depositAmount = it },

                    merchantId = merchantId,
                    onMerchantIdChange = { merchantId = it },
                    paymentLink = paymentLink,
                    onPaymentLinkChange = { paymentLink = it },

                    onOpenPromoCampaign = onOpenPromoCampaign,
                    onOpenReminders = onOpenReminders,
                )
                // Bottom space so the last tab content is not flush with the bottom bar.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Lists five feature keys. A key is left out only when entitlements say it is coming soon. With
 * null entitlements all five stay, all count as inactive and the count badge is hidden.
 */
@Composable
private fun PlanSummaryCard(entitlements: EntitlementsResponseDto?) {
    // Coming-soon features are left out of the summary.
    val items = listOf(
        "online_gateway" to "درگاه آنلاین",
        "deposit" to "بیعانه و کارت\u200cبه\u200cکارت",
        "capacity_control" to "کنترل ظرفیت",
        "promotional_sms" to "پیامک تبلیغاتی",
        "auto_reminder_sms" to "یادآوری خودکار",
    ).filter { (key, _) -> entitlements?.isComingSoon(key) != true }

    // Counted over the filtered list, so the count and the total describe the same features.
    // Example: with one key coming soon and two enabled, the badge reads 2 of 4, in digits
    // converted by toPersianDigits.
    val activeCount = items.count { (key, _) ->
        entitlements?.hasFeature(key) == true
    }

    // The gradient and rounded clip are applied before the padding, so the background fills the
    // whole card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF6D28D9),
                        Color(0xFF8B5CF6),
                        Color(0xFFA855F7),
                    ),
                ),
            )
            .padding(18.dp),
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Rounded.WorkspacePremium,
                    contentDescription = null,
                    tint = Color.White,
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) lets the title take the leftover width and keeps the badge at the
                // row's end.
                Text(
                    text = "قابلیت\u200cهای حرفه\u200cای کسب\u200cوکار",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The badge appears only once entitlements are known, so a missing response does
                // not show 0 active.
                if (entitlements != null) {
                    Text(
                        text = "${activeCount.toString().toPersianDigits()} از ${items.size.toString().toPersianDigits()} فعال",
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(Color.White.copy(alpha = 0.2f))
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            Spacer(Modifier.height(12.dp))

            // FlowRow wraps chips onto new lines when they do not fit the card width.
            @OptIn(ExperimentalLayoutApi::class)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // hasFeature is called again per chip instead of reusing activeCount, so each
                // chip's look follows its own key.
                items.forEach { (key, label) ->
                    val active = entitlements?.hasFeature(key) == true
                    // Active chips get a stronger white background (alpha 0.24 vs 0.1) than locked
                    // ones.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(
                                if (active) Color.White.copy(alpha = 0.24f)
                                else Color.White.copy(alpha = 0.1f),
                            )
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Active features show a check icon at full opacity; others show a lock at
                        // 0.7 alpha, and their labels are dimmed to 0.75.
                        Icon(
                            imageVector = if (active) Icons.Rounded.CheckCircle else Icons.Rounded.Lock,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = Color.White.copy(alpha = if (active) 1f else 0.7f),
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = label,
                            color = Color.White.copy(alpha = if (active) 1f else 0.75f),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a dot and a line of text in the bottom bar. Both dot colour and message switch on isDirty,
 * so the line changes as soon as the form differs from the loaded business.
 */
@Composable
private fun SaveStatus(isDirty: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An 8dp box clipped to a circle forms the dot, in one of two fixed colours.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(
                    if (isDirty) Color(0xFFF59E0B) else Color(0xFF10B981),
                ),
        )
        Spacer(Modifier.width(6.dp))
        // The text colour stays the same in both states; only the dot colour tells them apart.
        Text(
            text = if (isDirty) {
                "تغییرات ذخیره\u200cنشده دارید"
            } else {
                "همه\u200cی تنظیمات ذخیره شده است"
            },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Shares the public route's name but not its parameters, so Kotlin picks the overload by
 * arguments. collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
 * Each callback forwards to onFieldChange with its own CreateBusinessField key, and the back arrow
 * calls onDismissAdvancedSettings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AdvancedSettingsRoute(
    viewModel: CreateBusinessViewModel,
    onBackPressed: () -> Unit
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The screen gets plain lambdas and never sees the view model directly.
    AdvancedSettingsScreen(
        state = state,
        onDismissRequested = viewModel::onDismissAdvancedSettings,
        onToggleCompletionMessage = { viewModel.onFieldChange(CreateBusinessField.ENABLE_COMPLETION_MESSAGE, it) },
        onCompletionMessageChange = { viewModel.onFieldChange(CreateBusinessField.COMPLETION_MESSAGE, it) },
        onReminderTimeChange = { viewModel.onFieldChange(CreateBusinessField.REMINDER_MESSAGE_WAIT_TIME, it) },
        onPreviousDayReminderToggle = { viewModel.onFieldChange(CreateBusinessField.ENABLE_PREVIOUS_DAY_REMINDER, it) },
        onReminderTimeOfDayChange = { viewModel.onFieldChange(CreateBusinessField.REMINDER_MESSAGE_TIME_OF_DAY, it) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AdvancedSettingsScreen(
    state: CreateBusinessUiState,
    onDismissRequested: () -> Unit,
    onToggleCompletionMessage: (Boolean) -> Unit,
    onCompletionMessageChange: (String) -> Unit,
    onReminderTimeChange: (String) -> Unit,
    onPreviousDayReminderToggle: (Boolean) -> Unit,
    onReminderTimeOfDayChange: (String) -> Unit,
) {
    // The pinned behaviour keeps the bar in place and only changes its colour when the content
    // scrolls. The nestedScroll connection below sends the column's scroll to it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The nested scroll modifier is on the scaffold, so scrolling anywhere in its content reaches
    // the top bar's behaviour.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "تنظیمات پیشرفته", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                },
                navigationIcon = {
                    IconButton(onClick = onDismissRequested) {
                        Icon(imageVector = Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The two sections read the same state object, and each gets only the callbacks for
            // its own fields.
            ConversationAssistantSection(
                state = state,
                onToggleCompletionMessage = onToggleCompletionMessage,
                onCompletionMessageChange = onCompletionMessageChange
            )

            AppointmentManagementSection(
                state = state,
                onReminderTimeChange = onReminderTimeChange,
                onPreviousDayReminderToggle = onPreviousDayReminderToggle,
                onReminderTimeOfDayChange = onReminderTimeOfDayChange
            )
        }
    }
}

/** The completion message settings of the older page (kept in the form). */
@Composable
private fun ConversationAssistantSection(
    state: CreateBusinessUiState,
    onToggleCompletionMessage: (Boolean) -> Unit,
    onCompletionMessageChange: (String) -> Unit,
) {
    // The switch and the optional field share one column with 8dp spacing.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("پیام پایان نوبت", modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
            // The switch only reports the new value; the checked state changes once the view model
            // updates state.enableCompletionMessage.
            Switch(checked = state.enableCompletionMessage, onCheckedChange = onToggleCompletionMessage)
        }
        // The message field shows only while the switch is on. Its text stays in state when
        // hidden, so turning the switch back on shows it again.
        if (state.enableCompletionMessage) {
            AppTextField(
                value = state.completionMessage,
                onValueChange = onCompletionMessageChange,
                label = "متن پیام",
                modifier = Modifier.fillMaxWidth(),
                maxLength = 300,
            )
        }
    }
}

/** The reminder settings of the older page: lead minutes and the client SMS reminder. */
@Composable
private fun AppointmentManagementSection(
    state: CreateBusinessUiState,
    onReminderTimeChange: (String) -> Unit,
    onPreviousDayReminderToggle: (Boolean) -> Unit,
    onReminderTimeOfDayChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Non-digits are removed before the value reaches the view model. For example, typing
        // "1a5" sends "15", so the stored wait time holds digits only. maxLength is set to 4.
        AppTextField(
            value = state.reminderMessageWaitTime,
            onValueChange = { value -> onReminderTimeChange(value.filter { it.isDigit() }) },
            label = "یادآوری چند دقیقه پیش از نوبت",
            modifier = Modifier.fillMaxWidth(),
            maxLength = 4,
        )
        // Same switch-then-field pattern as the completion message section.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("یادآوری پیامکی به مراجع", modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
            Switch(checked = state.enablePreviousDayReminder, onCheckedChange = onPreviousDayReminderToggle)
        }
        // The time-of-day field shows only while the client SMS reminder is on.
        if (state.enablePreviousDayReminder) {
            // Unlike the wait time, this value is passed through unfiltered. Five characters fit a
            // value such as "08:30", but no format is checked here.
            AppTextField(
                value = state.reminderMessageTimeOfDay,
                onValueChange = onReminderTimeOfDayChange,
                label = "ساعت ارسال یادآوری روز قبل",
                modifier = Modifier.fillMaxWidth(),
                maxLength = 5,
            )
        }
    }
}
