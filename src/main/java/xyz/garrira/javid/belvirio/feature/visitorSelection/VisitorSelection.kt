/*
 * Draws the visitor picker. VisitorSelectionScreen connects the Koin-provided view model to the
 * host: its state feeds the content, and its events become calls to the host's navigation
 * callbacks. VisitorSelectionScreenContent draws from that state and turns each user action into
 * an intent. It also keeps some UI-only state of its own: the snackbar host, the scroll position,
 * and the pending archive target together with the dialog flag. Fixed pieces such as titles, icons
 * and texts come from the Singletons object. VisitorItem draws one row, and its menu asks to edit
 * or archive.
 */
package xyz.garrira.javid.belvirio.feature.visitorSelection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonSearch
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.create_first_visitor
import belvirio.composeapp.generated.resources.no_visitors_found
import belvirio.composeapp.generated.resources.no_visitors_yet
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.EmptyState
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor
import xyz.garrira.javid.belvirio.feature.visitorSelection.ComposableSingletons.VisitorSelectionScreenKt as Singletons

// VisitorSelectionScreen.kt would make the compiler's ComposableSingletons$VisitorSelectionScreenKt, the JVM name of
// the object ComposableSingletons.VisitorSelectionScreenKt in ComposableSingletons.kt; hence this file's name.

/** Pick a visitor (or create, edit, archive one). The host decides where a picked visitor goes. */
@Composable
fun VisitorSelectionScreen(
    onVisitorSelected: (Long) -> Unit,
    onEditVisitor: (Long) -> Unit,
    onCreateVisitor: () -> Unit,
    onBack: () -> Unit,
    viewModel: VisitorSelectionViewModel = koinViewModel(),
) {
    // Collects state only while the lifecycle is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Every visit reloads: a visitor may have been created or edited meanwhile.
    LaunchedEffect(Unit) { viewModel.sendIntent(VisitorSelectionIntent.LoadVisitors) }
    // Navigation arrives as events, not state. Two event kinds reach the host callbacks through
    // helpers that take the callback; the other two call the callbacks directly.
    viewModel.events.collectWithLifecycleAware { event ->
        when (event) {
            is VisitorSelectionEvent.NavigateToCreateAppointment -> handleEventsNavigateToCreateAppointment(onVisitorSelected, event)
            VisitorSelectionEvent.NavigateToCreateVisitor -> handleEventsNavigateToCreateVisitor(onCreateVisitor)
            is VisitorSelectionEvent.NavigateToEditVisitor -> onEditVisitor(event.visitorId)
            VisitorSelectionEvent.NavigateBack -> onBack()
        }
    }
    // The content receives only the state and an intent callback, never the view model itself.
    VisitorSelectionScreenContent(uiState, viewModel::sendIntent)
}

/**
 * Shows either the list or an empty state below a search field, plus the archive confirmation;
 * every action leaves as an intent through onIntent.
 */
@Composable
fun VisitorSelectionScreenContent(
    uiState: VisitorSelectionState,
    onIntent: (VisitorSelectionIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the visitor id chosen for archiving. The row content sets it together with the flag
    // below; the dialog shows only when the flag is true and the id is not null.
    val visitorToDelete = remember { mutableStateOf<Long?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Runs again whenever the message changes. ClearMessage is sent only after showToasty returns,
    // so a message is shown once and then dropped from state.
    LaunchedEffect(uiState.message) {
        uiState.message?.let {
            snackbarHostState.showToasty(it)
            onIntent(VisitorSelectionIntent.ClearMessage)
        }
    }
    // Near the end of the list the next page is asked for.
    LaunchedEffect(listState, uiState.visitors.size) {
        // Emits the last visible index, which can also be the loading or spacer item. With 20
        // visitors, any index of 15 or more sends LoadMore; an empty list never does. The effect
        // restarts when the visitor count changes, so the check uses the new size.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { last -> if (uiState.visitors.isNotEmpty() && last >= uiState.visitors.size - 5) onIntent(VisitorSelectionIntent.LoadMore) }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = Singletons.title,
                navigationIcon = {
                    IconButton(onClick = { onIntent(VisitorSelectionIntent.BackPress) }, content = Singletons.backIcon)
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { onIntent(VisitorSelectionIntent.CreateNewVisitor) },
                content = Singletons.createVisitorIcon,
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Every keystroke sends the whole text as SearchVisitors, and the field shows whatever
            // query comes back in state.
            OutlinedTextField(
                value = uiState.searchQuery,
                onValueChange = { onIntent(VisitorSelectionIntent.SearchVisitors(it)) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = Singletons.searchPlaceholder,
                leadingIcon = Singletons.searchIcon,
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
            )
            // Hidden while loading, so the first load shows the spinner item instead. The title
            // depends on whether the query is blank, and the list below is still drawn.
            if (uiState.visitors.isEmpty() && !uiState.isLoading) {
                EmptyState(
                    icon = Icons.Rounded.PersonSearch,
                    title = stringResource(if (uiState.searchQuery.isBlank()) Res.string.no_visitors_yet else Res.string.no_visitors_found),
                    subtitle = stringResource(Res.string.create_first_visitor),
                    modifier = Modifier.padding(top = 48.dp),
                )
            }
            val visitors = uiState.visitors
            // The rows, their keys and their content types all use the same visitors list that
            // sets the count.
            val itemContent = VisitorItemContent(visitors, onIntent, visitorToDelete, showDeleteDialog)
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // Keys come from visitor ids. LazyColumn needs keys to be unique, so the list
                // cannot hold the same visitor twice; the keys also keep each row's remembered
                // state attached to its visitor.
                items(
                    count = visitors.size,
                    key = VisitorItemsKey({ _, visitor -> visitor.id }, visitors),
                    contentType = VisitorItemsContentType(visitors),
                ) { index -> itemContent(this, index) }
                // The spinner goes after the rows, so loading the next page shows it at the bottom
                // of the list.
                if (uiState.isLoading) item(content = Singletons.loadingItem)
                // The spacer is always the last item, whether loading or not.
                item(content = Singletons.bottomSpacer)
            }
        }
    }
    // Copied into a local value so the confirm lambda keeps a non-null id even after the state is
    // cleared.
    val pendingDelete = visitorToDelete.value
    if (showDeleteDialog.value && pendingDelete != null) {
        // Confirming clears both pieces of state before sending DeleteVisitor. Dismissing or
        // cancelling only hides the dialog, and the id stays until the next request overwrites it.
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = Singletons.deleteTitle,
            text = Singletons.deleteMessage,
            confirmButton = {
                TextButton(
                    onClick = {
                        showDeleteDialog.value = false
                        visitorToDelete.value = null
                        onIntent(VisitorSelectionIntent.DeleteVisitor(pendingDelete))
                    },
                    content = Singletons.archiveButtonText,
                )
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }, content = Singletons.cancelButtonText)
            },
        )
    }
}

/** A visitor row: initial, name and phone; its menu edits or archives it. */
@Composable
fun VisitorItem(visitor: Visitor, onClick: () -> Unit, onEdit: () -> Unit, onDeleteRequest: () -> Unit) {
    // Remembered inside the row, so each visitor's menu opens and closes on its own.
    var menuOpen by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(40.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The first UTF-16 character of the name; an empty name leaves the circle blank.
                Text(visitor.fullName.take(1), fontWeight = FontWeight.Bold)
            }
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(visitor.fullName, fontWeight = FontWeight.Bold)
                // Only the displayed phone number uses Persian digits; the Visitor keeps its own
                // value.
                Text(visitor.phoneNumber.toPersianDigits(), style = MaterialTheme.typography.bodySmall)
            }
            Box {
                // Opens the menu anchored in this Box.
                IconButton(onClick = { menuOpen = true }, content = Singletons.moreIcon)
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    // Each menu item closes the menu before calling back, so the menu does not
                    // stay open over whatever the callback shows.
                    DropdownMenuItem(
                        text = Singletons.editText,
                        leadingIcon = Singletons.editIcon,
                        onClick = {
                            menuOpen = false
                            onEdit()
                        },
                    )
                    // This only requests archiving; the screen's dialog asks the user to confirm
                    // first.
                    DropdownMenuItem(
                        text = Singletons.deleteText,
                        leadingIcon = Singletons.deleteIcon,
                        onClick = {
                            menuOpen = false
                            onDeleteRequest()
                        },
                    )
                }
            }
        }
    }
}
