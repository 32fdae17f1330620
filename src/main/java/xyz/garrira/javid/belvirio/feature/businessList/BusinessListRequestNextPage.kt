package xyz.garrira.javid.belvirio.feature.businessList

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Asks for the next page once the list is scrolled far enough and nothing is loading yet.
internal class BusinessListRequestNextPage(
    private val uiState: BusinessListState,
    private val onIntent: (BusinessListIntent) -> Unit,
    private val shouldLoadMore: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shouldRequestNextPage = shouldLoadMore.value
        if (shouldRequestNextPage && !uiState.isLoading && !uiState.isPaginating) {
            onIntent(BusinessListIntent.LoadNextPage)
        }
    }
}
