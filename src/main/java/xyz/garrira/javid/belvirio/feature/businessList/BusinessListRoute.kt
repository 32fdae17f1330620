/*
 * Builds the business list screen. BusinessListScreen collects the view model's state and events,
 * passes the navigation callbacks to HandleEvents, and hands state plus an intent sink to
 * BusinessListScreenContent. The content shows either an empty state with a create button or a
 * lazy list of businesses under pull-to-refresh. A trailing loading row appears while a page is
 * being fetched. A derived flag marks when the last visible item is near the end, and a launched
 * effect keyed on that flag and on both loading flags runs BusinessListRequestNextPage. Deletion
 * waits for a confirmation dialog held in local state, and one-off events are handled in
 * coroutines launched from the composition's scope.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.rounded.Storefront
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.create_business
import belvirio.composeapp.generated.resources.create_first_business
import belvirio.composeapp.generated.resources.logout
import belvirio.composeapp.generated.resources.no_business_found
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.EmptyState
import xyz.garrira.javid.belvirio.domain.model.business.Business

private val singletons = ComposableSingletons.BusinessListScreenKt

@Composable
fun BusinessListScreen(
    onNavigateToMain: (Business) -> Unit,
    onNavigateToCreateBusiness: () -> Unit,
    onNavigateToEditBusiness: (Long) -> Unit,
    onNavigateToLogin: () -> Unit,
    viewModel: BusinessListViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates stop while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered, so one host survives recomposition; it is shared by the Scaffold's SnackbarHost
    // and by HandleEvents, which passes it on for ShowMessage events.
    val snackbarHostState = remember { SnackbarHostState() }
    HandleEvents(
        events = viewModel.events,
        snackbarHostState = snackbarHostState,
        onNavigateToMain = onNavigateToMain,
        onNavigateToCreateBusiness = onNavigateToCreateBusiness,
        onNavigateToEditBusiness = onNavigateToEditBusiness,
        onNavigateToLogin = onNavigateToLogin,
        onRetry = { viewModel.sendIntent(BusinessListIntent.Refresh) },
    )
    // Pull-to-refresh and the retry callback given to HandleEvents both send the same Refresh
    // intent.
    BusinessListScreenContent(
        state = state,
        onIntent = viewModel::sendIntent,
        onRefresh = { viewModel.sendIntent(BusinessListIntent.Refresh) },
        snackbarHostState = snackbarHostState,
        onBusinessClicked = { viewModel.sendIntent(BusinessListIntent.OnBusinessClick(it)) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BusinessListScreenContent(
    state: BusinessListState,
    onIntent: (BusinessListIntent) -> Unit,
    onRefresh: () -> Unit,
    snackbarHostState: SnackbarHostState,
    onBusinessClicked: (Business) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Id of the business waiting for confirmation. A non-null value shows the dialog at the end of
    // this function, and confirm, cancel or dismiss set it back to null.
    var businessToDelete by remember { mutableStateOf<Long?>(null) }
    val listState = rememberLazyListState()
    // Wrapping derivedStateOf in remember makes it recompute only when the list layout changes,
    // and readers see a change only when the boolean flips.
    val shouldLoadMore = remember {
        derivedStateOf {
            // With no visible items the index falls back to 0.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // True once the last visible index is within three of the item count. Example: 20
            // items with index 17 last visible gives 17 >= 17, which is true. An empty list gives
            // 0 >= -3, which is also true. The count includes the trailing loading row when it is
            // shown.
            last >= listState.layoutInfo.totalItemsCount - 3
        }
    }
    // These keys restart the effect whenever the near-end flag or either loading flag changes, so
    // the block runs again after a load finishes even if the user has not scrolled.
    LaunchedEffect(
        shouldLoadMore.value, state.isLoading, state.isPaginating,
        block = BusinessListRequestNextPage(state, onIntent, shouldLoadMore),
    )

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = singletons.businessListTitle,
                actions = {
                    IconButton(onClick = { onIntent(BusinessListIntent.Logout) }) {
                        Icon(Icons.AutoMirrored.Rounded.Logout, contentDescription = stringResource(Res.string.logout))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { onIntent(BusinessListIntent.OnCreateBusinessClick) },
                content = singletons.addIcon,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.isLoading,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // The empty message appears only once loading has stopped. During a first fetch the
            // refresh indicator is shown over an empty list instead.
            if (state.businesses.isEmpty() && !state.isLoading) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    EmptyState(
                        icon = Icons.Rounded.Storefront,
                        title = stringResource(Res.string.no_business_found),
                        subtitle = stringResource(Res.string.create_first_business),
                    )
                    AppButton(
                        text = stringResource(Res.string.create_business),
                        onClick = { onIntent(BusinessListIntent.OnCreateBusinessClick) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            } else {
                // Typed as List<Any?> here; the key lambda casts each entry back to Business to
                // read its id.
                val businesses: List<Any?> = state.businesses
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 8.dp, bottom = 96.dp),
                ) {
                    // The item callback splits intents: business clicks go to onBusinessClicked
                    // and every other intent goes to onIntent. The third argument stores an id in
                    // businessToDelete, which shows the confirmation dialog.
                    items(
                        count = businesses.size,
                        key = BusinessItemsKey(
                            { (it as Business).id }, businesses,
                        ),
                        contentType = BusinessItemsContentType(
                            NullBusinessContentType, businesses,
                        ),
                        itemContent = BusinessItemContent(
                            businesses,
                            { intent ->
                                if (intent is BusinessListIntent.OnBusinessClick) onBusinessClicked(intent.business) else onIntent(intent)
                            },
                            { businessToDelete = it },
                        ),
                    )
                    // The loading row is added after all businesses, so the indices of businesses
                    // are not shifted by it.
                    if (state.isPaginating) item(content = singletons.loadingItem)
                }
            }
        }
    }

    // Confirm clears the pending id before sending DeleteBusiness, so the dialog closes at once
    // while the view model's loading flag covers the request.
    businessToDelete?.let { id ->
        AlertDialog(
            onDismissRequest = { businessToDelete = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        businessToDelete = null
                        onIntent(BusinessListIntent.DeleteBusiness(id))
                    },
                    content = singletons.deleteButtonText,
                )
            },
            dismissButton = { TextButton(onClick = { businessToDelete = null }, content = singletons.cancelButtonText) },
            title = singletons.deleteBusinessTitle,
            text = singletons.deleteBusinessConfirmText,
        )
    }
}

/**
 * Maps each one-off event from the view model to its callback or message, with each one running in
 * its own coroutine.
 */
@Composable
private fun HandleEvents(
    events: Flow<BusinessListEvent>,
    snackbarHostState: SnackbarHostState,
    onNavigateToMain: (Business) -> Unit,
    onNavigateToCreateBusiness: () -> Unit,
    onNavigateToEditBusiness: (Long) -> Unit,
    onNavigateToLogin: () -> Unit,
    onRetry: () -> Unit,
) {
    // Tied to this composable, so launched handlers are cancelled when it leaves the composition.
    val scope = rememberCoroutineScope()
    // Each event gets its own launched coroutine, so collecting goes on while an earlier handler
    // is still running.
    events.collectWithLifecycleAware { event ->
        when (event) {
            is BusinessListEvent.NavigateToMain ->
                scope.launch(block = HandleEventsNavigateToMain(onNavigateToMain, event))
            BusinessListEvent.NavigateToCreateBusiness ->
                scope.launch(block = HandleEventsNavigateToCreateBusiness(onNavigateToCreateBusiness))
            is BusinessListEvent.NavigateToEditBusiness ->
                scope.launch(block = HandleEventsNavigateToEditBusiness(onNavigateToEditBusiness, event))
            BusinessListEvent.NavigateToLogin ->
                scope.launch(block = HandleEventsNavigateToLogin(onNavigateToLogin))
            is BusinessListEvent.ShowMessage ->
                scope.launch(block = HandleEventsShowMessage(snackbarHostState, event, onRetry))
        }
    }
}
