/*
 * Holds the business form's whole screen state as one immutable value: loading flag, loaded
 * business, plan data, category groups, a one-shot message, step position with per-field errors,
 * dialog flags and the raw form input. Numeric inputs such as hours and service duration are kept
 * as strings, so partly typed text survives until a step is validated. PartialState lists the
 * single changes that the view model's reducer folds into a new copy of this state.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.EntitlementsResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PlanDto
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.business.CategoryGroup
import xyz.garrira.javid.belvirio.domain.model.business.CategoryOption
import xyz.garrira.javid.belvirio.domain.model.business.fallbackCategoryGroups

/**
 * The business form (create or edit, with its steps) and the advanced settings' plan data.
 * [business] is the loaded business when editing.
 */
data class CreateBusinessState(
    val isLoading: Boolean = false,
    val business: Business? = null,
    val entitlements: EntitlementsResponseDto? = null,
    val plans: List<PlanDto> = emptyList(),
    val categoryGroups: List<CategoryGroup> = fallbackCategoryGroups(),
    val message: UiMessage? = null,
    val currentStep: Int = 0,
    val furthestStep: Int = 0,
    val errors: Map<CreateBusinessField, String> = emptyMap(),
    val showReReviewDialog: Boolean = false,
    val showCreatedDialog: Boolean = false,
    // Form
    val title: String = "",
    val category: CategoryOption? = null,
    val phone: String = "",
    val extraPhones: List<String> = emptyList(),
    val address: String = "",
    val serviceDuration: String = "30",
    val workStartHour: String = "9",
    val workStartMinute: String = "0",
    val workEndHour: String = "21",
    val workEndMinute: String = "0",
    val closedWeekdays: Set<Int> = emptySet(),
    val bio: String = "",
    val logoBytes: ByteArray? = null,
    val services: List<String> = emptyList(),
    val allowAnonymousView: Boolean = false,
    val notifyOwnerBySms: Boolean = false,
    // Message settings of the older advanced-settings page: the reminder ones are the business's reminder
    // fields; the completion message and the reminder's time of day are kept in the form only.
    val enableCompletionMessage: Boolean = false,
    val completionMessage: String = "",
    val reminderMessageWaitTime: String = "30",
    val enablePreviousDayReminder: Boolean = false,
    val reminderMessageTimeOfDay: String = "",
) {
    /**
     * Editing depends only on whether a business was loaded; save in the view model picks update
     * over create on the same condition.
     */
    val isEditing: Boolean get() = business != null
    /**
     * Returns the same list as extraPhones, not a filtered or trimmed copy.
     */
    val additionalPhoneNumbers: List<String> get() = extraPhones

    /**
     * Each subclass is one reduction step, applied in emission order by the view model's
     * reduceState.
     */
    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class BusinessLoaded(val business: Business) : PartialState()
        data class CategoriesLoaded(val groups: List<CategoryGroup>) : PartialState()
        data class EntitlementsLoaded(val entitlements: EntitlementsResponseDto, val plans: List<PlanDto>) : PartialState()
        /**
         * value is untyped here; its runtime type has to match what the reducer casts for that
         * field (String, Pair of hour and minute, Set<Int>, List<String>, Boolean, ByteArray? or
         * CategoryOption?).
         */
        data class FieldChanged(val field: CreateBusinessField, val value: Any?) : PartialState()
        data class StepChanged(val step: Int) : PartialState()
        data class FieldErrors(val errors: Map<CreateBusinessField, String>) : PartialState()
        data class ReReviewDialog(val show: Boolean) : PartialState()
        data class CreatedDialog(val show: Boolean) : PartialState()
        data class ShowMessage(val message: UiMessage) : PartialState()
        data object ClearMessage : PartialState()
    }
}

/**
 * Both names refer to the same type.
 */
typealias CreateBusinessUiState = CreateBusinessState
