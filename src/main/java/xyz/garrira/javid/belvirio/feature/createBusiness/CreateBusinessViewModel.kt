/*
 * Drives the business form: public calls send intents, handleIntent turns each intent into a Flow
 * of PartialState, and reduceState folds each emission into a new CreateBusinessState. Step
 * navigation and submission run validateStep against the current uiState snapshot. A valid form
 * becomes a Business through fromForm, or through fromValues for the CreateBusiness intent, and
 * goes to save. save skips unchanged edits, parks re-review cases in pendingSave until the dialog
 * is answered, and then creates or updates through the repository. Navigation and URLs go out as
 * one-shot events instead of state, and loading a business overwrites the form and unlocks every
 * step.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.toEnglishDigits
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.business.CategoryOption
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseOutcome
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseUseCase

/**
 * Creates or edits a business: the stepped form with its checks, the re-review confirmation, the advanced
 * settings' save, and the plan upgrade.
 */
class CreateBusinessViewModel(
    private val businessRepository: BusinessRepository,
    private val userRepository: UserRepository,
    private val purchaseUseCase: PurchaseUseCase,
) : BaseViewModel<CreateBusinessState, CreateBusinessState.PartialState, CreateBusinessEvent, CreateBusinessIntent>(
    initialState = CreateBusinessState()
) {

    /** The business waiting for the re-review confirmation. */
    private var pendingSave: Business? = null

    /**
     * The value must have the runtime type that withField casts for this field, or the reducer
     * throws ClassCastException.
     */
    fun onFieldChange(field: CreateBusinessField, value: Any?) = sendIntent(CreateBusinessIntent.FieldChanged(field, value))

    /**
     * Routed as BackPress, so dismissing only emits the BackPressed event and leaves the state
     * untouched.
     */
    fun onDismissAdvancedSettings() = sendIntent(CreateBusinessIntent.BackPress)

    override fun handleIntent(intent: CreateBusinessIntent): Flow<CreateBusinessState.PartialState> = when (intent) {
        is CreateBusinessIntent.LoadBusiness -> loadBusiness(intent.businessId)
        // Categories replace the fallbackCategoryGroups defaults only on a successful, non-empty
        // response; an error or an empty list emits nothing and the defaults stay.
        CreateBusinessIntent.LoadCategories -> flow {
            val result = businessRepository.getCategories()
            if (result is ApiResponse.Success && result.data.isNotEmpty()) {
                emit(CreateBusinessState.PartialState.CategoriesLoaded(result.data))
            }
        }
        CreateBusinessIntent.LoadEntitlements -> loadEntitlements()
        is CreateBusinessIntent.FieldChanged -> flowOf(CreateBusinessState.PartialState.FieldChanged(intent.field, intent.value))
        // The current step's errors are always emitted first, so an empty map clears stale errors.
        // The step advances only when it is valid and not the last; on the last step nothing moves
        // and Submit takes over.
        CreateBusinessIntent.NextStep -> flow {
            val state = uiState.value
            val errors = validateStep(state, state.currentStep)
            emit(CreateBusinessState.PartialState.FieldErrors(errors))
            if (errors.isEmpty() && state.currentStep < LAST_STEP) {
                emit(CreateBusinessState.PartialState.StepChanged(state.currentStep + 1))
            }
        }
        // At step 0 nothing is emitted.
        CreateBusinessIntent.PreviousStep -> flow {
            val step = uiState.value.currentStep
            if (step > 0) emit(CreateBusinessState.PartialState.StepChanged(step - 1))
        }
        is CreateBusinessIntent.GoToStep -> flow {
            // Only steps already reached can be jumped to. For example, with furthestStep 1 a
            // request for step 3 is ignored, while step 0 or 1 is accepted.
            if (intent.step in 0..uiState.value.furthestStep) emit(CreateBusinessState.PartialState.StepChanged(intent.step))
        }
        CreateBusinessIntent.Submit -> submit()
        // The dialog is closed first, then save runs again with the confirmation flag so its
        // re-review check passes. pendingSave is cleared only after that save flow completes; if
        // nothing was parked, only the dialog closes.
        CreateBusinessIntent.ConfirmReReview -> flow {
            emit(CreateBusinessState.PartialState.ReReviewDialog(false))
            pendingSave?.let { emitAll(save(it, reReviewConfirmed = true)) }
            pendingSave = null
        }
        // Dropping the parked business means nothing is saved; the form keeps its edits.
        CreateBusinessIntent.DismissReReview -> flow {
            pendingSave = null
            emit(CreateBusinessState.PartialState.ReReviewDialog(false))
        }
        // The dialog is hidden before the navigation event goes out.
        CreateBusinessIntent.CreatedDialogConfirmed -> flow {
            emit(CreateBusinessState.PartialState.CreatedDialog(false))
            sendEvent(CreateBusinessEvent.NavigateToBusiness)
        }
        // Emits no state; the screen handles the event.
        CreateBusinessIntent.BackPress -> flow { sendEvent(CreateBusinessEvent.BackPressed) }
        is CreateBusinessIntent.CreateBusiness -> save(fromValues(intent), reReviewConfirmed = false)
        is CreateBusinessIntent.UpgradePlan -> upgradePlan(intent.planId)
        // Resets message to null after it has been shown, so a later identical message is seen as
        // new.
        CreateBusinessIntent.ClearMessage -> flowOf(CreateBusinessState.PartialState.ClearMessage)
    }

    /**
     * A cached copy, when present, fills the form at once, and a successful refresh then
     * overwrites it. A refresh error is shown only when there was no cached copy, so cached data
     * simply stays on screen after a failed refresh.
     */
    private fun loadBusiness(id: Long): Flow<CreateBusinessState.PartialState> = flow {
        emit(CreateBusinessState.PartialState.IsLoading(true))
        val local = businessRepository.getBusinessById(id)
        local?.let { emit(CreateBusinessState.PartialState.BusinessLoaded(it)) }
        when (val remote = businessRepository.refreshBusiness(id)) {
            is ApiResponse.Success -> emit(CreateBusinessState.PartialState.BusinessLoaded(remote.data))
            is ApiResponse.Error -> if (local == null) {
                emit(CreateBusinessState.PartialState.ShowMessage(UiMessage.error(remote.message)))
            }
        }
        emit(CreateBusinessState.PartialState.IsLoading(false))
    }

    /**
     * The two calls run one after the other. State changes only when both succeed; otherwise the
     * entitlements error is reported before the plans error.
     */
    private fun loadEntitlements(): Flow<CreateBusinessState.PartialState> = flow {
        val entitlements = userRepository.getEntitlements()
        val plans = userRepository.getPlans()
        if (entitlements is ApiResponse.Success && plans is ApiResponse.Success) {
            emit(CreateBusinessState.PartialState.EntitlementsLoaded(entitlements.data, plans.data))
        } else {
            val error = (entitlements as? ApiResponse.Error ?: plans as ApiResponse.Error).message
            emit(CreateBusinessState.PartialState.ShowMessage(UiMessage.error(error)))
        }
    }

    /**
     * Every step is validated in order against one snapshot, and the first failing step becomes
     * current with only its errors shown. For example, with invalid contact and schedule steps,
     * step 1 is shown with the contact errors alone. StepChanged also raises furthestStep.
     */
    private fun submit(): Flow<CreateBusinessState.PartialState> = flow {
        val state = uiState.value
        // Every step is checked; the first one with an error is shown.
        for (step in 0..LAST_STEP) {
            val errors = validateStep(state, step)
            if (errors.isNotEmpty()) {
                emit(CreateBusinessState.PartialState.StepChanged(step))
                emit(CreateBusinessState.PartialState.FieldErrors(errors))
                return@flow
            }
        }
        // Errors are cleared before save so a later save failure doesn't leave old field errors
        // showing.
        emit(CreateBusinessState.PartialState.FieldErrors(emptyMap()))
        emitAll(save(fromForm(state), reReviewConfirmed = false))
    }

    /**
     * For an edit, both sides are normalised by comparable(), and a save with no differences stops
     * with an info message. A newly picked logo (logoBytes not null) always counts as a change,
     * because the loaded business's logo bytes are reset on load.
     */
    private fun save(updated: Business, reReviewConfirmed: Boolean): Flow<CreateBusinessState.PartialState> = flow {
        val loaded = uiState.value.business
        if (loaded != null && updated.logoBytes == null && updated.comparable() == loaded.comparable()) {
            emit(CreateBusinessState.PartialState.ShowMessage(UiMessage.info(NOTHING_CHANGED)))
            return@flow
        }
        // A changed name, bio, address or logo sends the business back to review: asked first.
        val reReview = loaded != null && (updated.title != loaded.title || updated.bio != loaded.bio ||
            updated.address != loaded.address || updated.logoBytes != null)
        // The first pass parks the business and opens the dialog; ConfirmReReview calls back in
        // with reReviewConfirmed = true, and that second pass reaches the repository.
        if (reReview && !reReviewConfirmed) {
            pendingSave = updated
            emit(CreateBusinessState.PartialState.ReReviewDialog(true))
            return@flow
        }
        emit(CreateBusinessState.PartialState.IsLoading(true))
        // Creates when no business was loaded, otherwise updates.
        val result = if (loaded == null) businessRepository.createBusiness(updated) else businessRepository.updateBusiness(updated)
        emit(CreateBusinessState.PartialState.IsLoading(false))
        when (result) {
            is ApiResponse.Success -> {
                // The shared selection is replaced only when it holds the same id, so other
                // screens see the saved data; a business that isn't already selected stays
                // unselected.
                if (BusinessStateHolder.selectedBusiness.value?.id == result.data.id) {
                    BusinessStateHolder.selectBusiness(result.data)
                }
                // After a create, navigation waits for CreatedDialogConfirmed. After an edit, the
                // form is refilled from the server's copy and navigation happens at once.
                if (loaded == null) {
                    emit(CreateBusinessState.PartialState.CreatedDialog(true))
                } else {
                    emit(CreateBusinessState.PartialState.BusinessLoaded(result.data))
                    emit(CreateBusinessState.PartialState.ShowMessage(UiMessage.success(SAVED)))
                    sendEvent(CreateBusinessEvent.NavigateToBusiness)
                }
            }
            is ApiResponse.Error -> emit(CreateBusinessState.PartialState.ShowMessage(UiMessage.error(result.message)))
        }
    }

    /**
     * Loading is switched off before branching. Redirect opens the payment URL as an event,
     * Completed shows the message and then reloads entitlements and plans so the page shows the
     * new plan, Failed shows the error, and Cancelled changes nothing.
     */
    private fun upgradePlan(planId: Int): Flow<CreateBusinessState.PartialState> = flow {
        emit(CreateBusinessState.PartialState.IsLoading(true))
        val outcome = purchaseUseCase.plan(planId)
        emit(CreateBusinessState.PartialState.IsLoading(false))
        when (outcome) {
            is PurchaseOutcome.Redirect -> sendEvent(CreateBusinessEvent.OpenUrl(outcome.url))
            is PurchaseOutcome.Completed -> {
                emit(CreateBusinessState.PartialState.ShowMessage(UiMessage.success(outcome.message)))
                emitAll(loadEntitlements())
            }
            is PurchaseOutcome.Failed -> emit(CreateBusinessState.PartialState.ShowMessage(UiMessage.error(outcome.message)))
            PurchaseOutcome.Cancelled -> Unit
        }
    }

    /**
     * Starts from the loaded business, so fields this form doesn't hold (deposit, payment, notice
     * and similar) are kept unchanged; a new business starts from Business(id = 0, title = "").
     * The plain toInt calls depend on validateStep having accepted the schedule step. Phones are
     * converted to English digits and trimmed, and blank extra phones are dropped. A non-numeric
     * reminder wait time, for example "", keeps the base notificationMinutesBefore.
     */
    private fun fromForm(state: CreateBusinessState): Business {
        val base = state.business ?: Business(id = 0, title = "")
        return base.copy(
            title = state.title.trim(),
            category = state.category?.value,
            categoryLabel = state.category?.label,
            phone = state.phone.toEnglishDigits().trim(),
            extraPhones = state.extraPhones.map { it.toEnglishDigits().trim() }.filter { it.isNotEmpty() },
            address = state.address.trim(),
            defaultServiceDuration = state.serviceDuration.toEnglishDigits().trim().toInt(),
            workStartHour = state.workStartHour.toInt(),
            workStartMinute = state.workStartMinute.toInt(),
            workEndHour = state.workEndHour.toInt(),
            workEndMinute = state.workEndMinute.toInt(),
            closedWeekdays = state.closedWeekdays.sorted(),
            bio = state.bio.trim(),
            logoBytes = state.logoBytes,
            services = state.services,
            allowAnonymousView = state.allowAnonymousView,
            notifyOwnerBySms = state.notifyOwnerBySms,
            notificationMinutesBefore = state.reminderMessageWaitTime.toEnglishDigits().toIntOrNull() ?: base.notificationMinutesBefore,
            enableReminderSms = state.enablePreviousDayReminder,
        )
    }

    /**
     * Builds the business from the intent's raw values over the loaded business. A non-numeric
     * duration keeps the base value. Payment methods are a comma list, so "cash, card," becomes
     * [cash, card] and an empty list becomes null. The card number keeps digits only, so "12-34
     * 56" becomes "123456". categoryLabel isn't set here, so the base label stays.
     */
    private fun fromValues(v: CreateBusinessIntent.CreateBusiness): Business {
        val base = uiState.value.business ?: Business(id = 0, title = "")
        return base.copy(
            title = v.title,
            category = v.category,
            phone = v.phone,
            extraPhones = v.extraPhones,
            address = v.address,
            defaultServiceDuration = v.defaultServiceDuration.toIntOrNull() ?: base.defaultServiceDuration,
            workStartHour = v.workStartHour,
            workEndHour = v.workEndHour,
            workStartMinute = v.workStartMinute,
            workEndMinute = v.workEndMinute,
            closedWeekdays = v.closedWeekdays.sorted(),
            allowAnonymousView = v.allowAnonymousView,
            notifyOwnerBySms = v.notifyOwnerBySms,
            bio = v.bio,
            logoBytes = v.logoBytes,
            maxAppointmentsPerHour = v.maxAppointmentsPerHour,
            depositMode = v.depositMode,
            depositAmount = v.depositAmount,
            acceptedPaymentMethods = v.acceptedPaymentMethods.split(",").map { it.trim() }.filter { it.isNotEmpty() }.ifEmpty { null },
            cardNumber = v.cardNumber.toEnglishDigits().filter { it.isDigit() },
            cardOwnerName = v.cardOwnerName.trim(),
            merchantId = v.merchantId.trim(),
            paymentLink = v.paymentLink.trim(),
            noticeEnabled = v.noticeEnabled,
            noticeMessage = v.noticeMessage,
            reminderDelivery = v.reminderDelivery,
            services = v.services,
            allowClientAddService = v.allowClientAddService,
        )
    }

    // "No deposit" is stored either as nothing or as NONE and 0.
    private fun Business.comparable() = copy(
        logoBytes = null,
        closedWeekdays = closedWeekdays.sorted(),
        depositMode = depositMode ?: DepositMode.NONE.value,
        depositAmount = depositAmount ?: 0,
    )

    /**
     * Pure mapping from one state to the next. BusinessLoaded copies the business into the form
     * strings and sets furthestStep to the last step so every step can be reached. It resets
     * logoBytes to null so that only a newly picked logo counts as a change, and falls back to the
     * category value when there is no label. The completion message and reminder time of day are
     * left as they were.
     */
    override fun reduceState(
        currentState: CreateBusinessState,
        partialState: CreateBusinessState.PartialState,
    ): CreateBusinessState = when (partialState) {
        is CreateBusinessState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
        is CreateBusinessState.PartialState.BusinessLoaded -> partialState.business.let { b ->
            currentState.copy(
                business = b,
                furthestStep = LAST_STEP,
                title = b.title,
                category = b.category?.let { CategoryOption(it, b.categoryLabel ?: it) },
                phone = b.phone,
                extraPhones = b.extraPhones,
                address = b.address,
                serviceDuration = b.defaultServiceDuration.toString(),
                workStartHour = b.workStartHour.toString(),
                workStartMinute = b.workStartMinute.toString(),
                workEndHour = b.workEndHour.toString(),
                workEndMinute = b.workEndMinute.toString(),
                closedWeekdays = b.closedWeekdays.toSet(),
                bio = b.bio,
                logoBytes = null,
                services = b.services,
                allowAnonymousView = b.allowAnonymousView,
                notifyOwnerBySms = b.notifyOwnerBySms,
                reminderMessageWaitTime = b.notificationMinutesBefore.toString(),
                enablePreviousDayReminder = b.enableReminderSms,
            )
        }
        is CreateBusinessState.PartialState.CategoriesLoaded -> currentState.copy(categoryGroups = partialState.groups)
        is CreateBusinessState.PartialState.EntitlementsLoaded ->
            currentState.copy(entitlements = partialState.entitlements, plans = partialState.plans)
        is CreateBusinessState.PartialState.FieldChanged -> withField(currentState, partialState.field, partialState.value)
            .copy(errors = currentState.errors - partialState.field)
        is CreateBusinessState.PartialState.StepChanged -> currentState.copy(
            currentStep = partialState.step,
            furthestStep = maxOf(currentState.furthestStep, partialState.step),
        )
        is CreateBusinessState.PartialState.FieldErrors -> currentState.copy(errors = partialState.errors)
        is CreateBusinessState.PartialState.ReReviewDialog -> currentState.copy(showReReviewDialog = partialState.show)
        is CreateBusinessState.PartialState.CreatedDialog -> currentState.copy(showCreatedDialog = partialState.show)
        is CreateBusinessState.PartialState.ShowMessage -> currentState.copy(message = partialState.message)
        CreateBusinessState.PartialState.ClearMessage -> currentState.copy(message = null)
    }

    /**
     * WORK_START and WORK_END take a Pair of hour and minute strings. The start/end error is
     * stored on WORK_END, so changing either side clears it; the FieldChanged branch of
     * reduceState clears the changed field's own error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun withField(state: CreateBusinessState, field: CreateBusinessField, value: Any?): CreateBusinessState =
        when (field) {
            CreateBusinessField.TITLE -> state.copy(title = value as String)
            CreateBusinessField.CATEGORY -> state.copy(category = value as CategoryOption?)
            CreateBusinessField.PHONE -> state.copy(phone = value as String)
            CreateBusinessField.EXTRA_PHONES -> state.copy(extraPhones = value as List<String>)
            CreateBusinessField.ADDRESS -> state.copy(address = value as String)
            CreateBusinessField.SERVICE_DURATION -> state.copy(serviceDuration = value as String)
            CreateBusinessField.WORK_START -> (value as Pair<String, String>).let {
                state.copy(workStartHour = it.first, workStartMinute = it.second, errors = state.errors - CreateBusinessField.WORK_END)
            }
            CreateBusinessField.WORK_END -> (value as Pair<String, String>).let {
                state.copy(workEndHour = it.first, workEndMinute = it.second, errors = state.errors - CreateBusinessField.WORK_START)
            }
            CreateBusinessField.CLOSED_WEEKDAYS -> state.copy(closedWeekdays = value as Set<Int>)
            CreateBusinessField.BIO -> state.copy(bio = value as String)
            CreateBusinessField.LOGO -> state.copy(logoBytes = value as ByteArray?)
            CreateBusinessField.SERVICES -> state.copy(services = value as List<String>)
            CreateBusinessField.ALLOW_ANONYMOUS_VIEW -> state.copy(allowAnonymousView = value as Boolean)
            CreateBusinessField.NOTIFY_OWNER_BY_SMS -> state.copy(notifyOwnerBySms = value as Boolean)
            CreateBusinessField.ENABLE_COMPLETION_MESSAGE -> state.copy(enableCompletionMessage = value as Boolean)
            CreateBusinessField.COMPLETION_MESSAGE -> state.copy(completionMessage = value as String)
            CreateBusinessField.REMINDER_MESSAGE_WAIT_TIME -> state.copy(reminderMessageWaitTime = value as String)
            CreateBusinessField.ENABLE_PREVIOUS_DAY_REMINDER -> state.copy(enablePreviousDayReminder = value as Boolean)
            CreateBusinessField.REMINDER_MESSAGE_TIME_OF_DAY -> state.copy(reminderMessageTimeOfDay = value as String)
        }

    /**
     * Failures reported by the base class reach the screen as an error message.
     */
    override fun createErrorState(message: String): CreateBusinessState.PartialState =
        CreateBusinessState.PartialState.ShowMessage(UiMessage.error(message))

    companion object {
        // Step numbers are indexes into BusinessFormStep.entries, from 0 to this value.
        private val LAST_STEP = BusinessFormStep.entries.lastIndex
        // Must match the whole string: a 0 followed by exactly ten digits. For example,
        // "09123456789" matches, while "9123456789" and "091234567890" don't.
        private val PHONE = Regex("0\\d{10}")
        private const val NOTHING_CHANGED = "تغییری برای ذخیره وجود ندارد"
        private const val SAVED = "تغییرات ذخیره شد"

        /** The errors of one step's fields (empty when the step is valid). */
        fun validateStep(state: CreateBusinessState, step: Int): Map<CreateBusinessField, String> {
            // A LinkedHashMap keeps the errors in check order. step must be a valid index, or
            // entries[step] throws.
            val errors = LinkedHashMap<CreateBusinessField, String>()
            when (BusinessFormStep.entries[step]) {
                BusinessFormStep.BASIC -> {
                    // The title is measured after trimming, so " a " fails and "ab" passes.
                    if (state.title.trim().length < 2) errors[CreateBusinessField.TITLE] = "نام کسب‌وکار را وارد کنید"
                    if (state.category == null) errors[CreateBusinessField.CATEGORY] = "دسته‌بندی را انتخاب کنید"
                }
                BusinessFormStep.CONTACT -> {
                    // Digits are converted to English before trimming and matching, so input typed
                    // in another digit set still passes.
                    if (!PHONE.matches(state.phone.toEnglishDigits().trim())) {
                        errors[CreateBusinessField.PHONE] = "شماره تماس معتبر نیست (مانند ۰۹۱۲۳۴۵۶۷۸۹)"
                    }
                    // Blank extra phones are skipped here, in the same way fromForm drops them.
                    if (state.extraPhones.any { it.isNotBlank() && !PHONE.matches(it.toEnglishDigits().trim()) }) {
                        errors[CreateBusinessField.EXTRA_PHONES] = "شماره تماس دیگر معتبر نیست"
                    }
                    if (state.address.isBlank()) errors[CreateBusinessField.ADDRESS] = "آدرس را وارد کنید"
                }
                BusinessFormStep.SCHEDULE -> {
                    // Both a non-number and an out-of-range value fail. For example, "abc" gives
                    // null, "500" is above 480, and "30" passes.
                    val duration = state.serviceDuration.toEnglishDigits().trim().toIntOrNull()
                    if (duration == null || duration !in 5..480) {
                        errors[CreateBusinessField.SERVICE_DURATION] = "مدت زمان خدمت باید بین ۵ تا ۴۸۰ دقیقه باشد"
                    }
                    // Times are compared as minutes since midnight: 9:00 gives 540 and 21:00 gives
                    // 1260. Equal times also fail, and the error is filed under WORK_END.
                    val start = state.workStartHour.toInt() * 60 + state.workStartMinute.toInt()
                    val end = state.workEndHour.toInt() * 60 + state.workEndMinute.toInt()
                    if (start >= end) errors[CreateBusinessField.WORK_END] = "ساعت پایان کار باید بعد از ساعت شروع باشد"
                    // At most six weekdays can be closed.
                    if (state.closedWeekdays.size >= 7) errors[CreateBusinessField.CLOSED_WEEKDAYS] = "همه‌ی روزها تعطیل شده‌اند"
                }
                BusinessFormStep.PROFILE -> {
                    // Length is counted without trimming, so surrounding spaces count toward the
                    // 500 limit.
                    if (state.bio.length > 500) errors[CreateBusinessField.BIO] = "معرفی حداکثر ۵۰۰ کاراکتر است"
                }
            }
            return errors
        }
    }
}
