/*
 * Shows the form that creates or edits a visitor. CreateVisitorRoute keeps the name, phone and
 * their errors as local remembered state, loads an existing visitor through the view model and
 * copies it into the fields. The route also checks the fields before anything reaches the view
 * model and maps view model events to the navigation callbacks. CreateVisitorScreen only renders
 * what it is given and reports changes, focus loss and intents back to the route.
 */
package xyz.garrira.javid.belvirio.feature.createVisitor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.create_visitor
import belvirio.composeapp.generated.resources.edit
import belvirio.composeapp.generated.resources.edit_visitor
import belvirio.composeapp.generated.resources.phone
import belvirio.composeapp.generated.resources.register_visitor
import belvirio.composeapp.generated.resources.visitor_name
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.AccountRules

/**
 * The visitor form: a new visitor (no [visitorId]) or an existing one. The fields are checked when they lose focus
 * and on submit; [onVisitorCreated] gets the saved visitor's id.
 */
@Composable
fun CreateVisitorRoute(
    visitorId: Long? = null,
    onVisitorCreated: (Long) -> Unit,
    onBackClick: () -> Unit,
    viewModel: CreateVisitorViewModel = koinViewModel(),
) {
    // Only loading, the loaded visitor and messages come from the view model; the typed text lives
    // in this composable.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    var fullName by remember { mutableStateOf("") }
    var phoneNumber by remember { mutableStateOf("") }
    // Field errors are kept only in composition and are never sent to the view model.
    var errors by remember { mutableStateOf(CreateVisitorErrors()) }

    // Keyed on visitorId, so the load runs again only when the id changes; no id means a blank
    // create form.
    LaunchedEffect(visitorId) { visitorId?.let { viewModel.sendIntent(CreateVisitorIntent.LoadVisitor(it)) } }
    // Whenever loadedVisitor changes, its values overwrite whatever has been typed.
    LaunchedEffect(state.loadedVisitor) {
        state.loadedVisitor?.let {
            fullName = it.fullName
            phoneNumber = it.phoneNumber
        }
    }
    // Both the create and the update event hand the visitor's id to onVisitorCreated.
    viewModel.events.collectWithLifecycleAware { event ->
        when (event) {
            is CreateVisitorEvent.VisitorCreated -> onVisitorCreated(event.visitorId)
            is CreateVisitorEvent.VisitorUpdated -> onVisitorCreated(event.visitorId)
            CreateVisitorEvent.BackPressed -> onBackClick()
        }
    }

    // Typing in a field clears that field's error, and leaving a field checks that field alone
    // against the other's current value.
    CreateVisitorScreen(
        state = state,
        onIntent = { intent ->
            if (intent is CreateVisitorIntent.CreateVisitor) {
                // The screen always sends CreateVisitor. Both fields are checked here, and nothing
                // is sent unless both are valid; with a visitorId the request becomes EditVisitor.
                errors = visitorErrors(fullName, phoneNumber)
                if (errors.fullName == null && errors.phoneNumber == null) {
                    viewModel.sendIntent(
                        if (visitorId == null) CreateVisitorIntent.CreateVisitor(fullName, phoneNumber)
                        else CreateVisitorIntent.EditVisitor(fullName, phoneNumber, visitorId),
                    )
                }
            } else {
                // All other intents go to the view model unchanged.
                viewModel.sendIntent(intent)
            }
        },
        fullName = fullName,
        phoneNumber = phoneNumber,
        onFullNameChange = {
            fullName = it
            errors = errors.copy(fullName = null)
        },
        onPhoneNumberChange = {
            phoneNumber = it
            errors = errors.copy(phoneNumber = null)
        },
        fullNameError = errors.fullName,
        phoneNumberError = errors.phoneNumber,
        onFullNameFocusLost = { errors = errors.copy(fullName = visitorErrors(it, phoneNumber).fullName) },
        onPhoneNumberFocusLost = { errors = errors.copy(phoneNumber = visitorErrors(fullName, it).phoneNumber) },
        isEdit = visitorId != null,
    )
}

/**
 * Has no form state of its own: values, errors and callbacks all come from the caller.
 */
@Composable
fun CreateVisitorScreen(
    state: CreateVisitorState,
    onIntent: (CreateVisitorIntent) -> Unit,
    fullName: String,
    phoneNumber: String,
    onFullNameChange: (String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    fullNameError: String?,
    phoneNumberError: String?,
    onFullNameFocusLost: (String) -> Unit,
    onPhoneNumberFocusLost: (String) -> Unit,
    modifier: Modifier = Modifier,
    isEdit: Boolean = false,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Each message is shown once and then cleared, so an identical message later is still shown
    // again.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbarHostState.showToasty(it)
            onIntent(CreateVisitorIntent.ClearMessage)
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(if (isEdit) Res.string.edit_visitor else Res.string.create_visitor),
                        fontWeight = FontWeight.Bold,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { onIntent(CreateVisitorIntent.BackPress) }, content = ComposableSingletons.backIcon)
                },
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The previous focus state is remembered so the focus-lost callback fires only on a
            // change from focused to unfocused, not on the first unfocused report when the field
            // is laid out.
            var nameFocused by remember { mutableStateOf(false) }
            var phoneFocused by remember { mutableStateOf(false) }
            AppTextField(
                value = fullName,
                onValueChange = onFullNameChange,
                label = stringResource(Res.string.visitor_name),
                modifier = Modifier.fillMaxWidth().onFocusChanged {
                    // Passes the current text so the route checks what was just left.
                    if (nameFocused && !it.isFocused) onFullNameFocusLost(fullName)
                    nameFocused = it.isFocused
                },
                errorText = fullNameError,
                leadingIcon = ComposableSingletons.personIcon,
            )
            AppTextField(
                value = phoneNumber,
                onValueChange = onPhoneNumberChange,
                label = stringResource(Res.string.phone),
                modifier = Modifier.fillMaxWidth().onFocusChanged {
                    // Same check as the name field, so the phone is checked only after the user
                    // has been in the field.
                    if (phoneFocused && !it.isFocused) onPhoneNumberFocusLost(phoneNumber)
                    phoneFocused = it.isFocused
                },
                errorText = phoneNumberError,
                maxLength = AccountRules.PHONE_LENGTH,
                keyboardType = KeyboardType.Phone,
                leadingIcon = ComposableSingletons.phoneIcon,
            )
            // The button shows the loading state while a save is running; its click is always
            // checked by the route first.
            AppButton(
                text = stringResource(if (isEdit) Res.string.edit else Res.string.register_visitor),
                onClick = { onIntent(CreateVisitorIntent.CreateVisitor(fullName, phoneNumber)) },
                modifier = Modifier.fillMaxWidth(),
                isLoading = state.isLoading,
            )
        }
    }
}
