/*
 * Requests page one through the view model's fetch use case and, when it returns null while no
 * businesses are held, sends a fetch-failed message event; any exception is swallowed.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.CoroutineScope

internal class BusinessListFetchFirstPage(
    private val viewModel: BusinessListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Fetch initial data
            val success = viewModel.fetchBusinessesUseCase(1, BusinessListViewModel.PAGE_SIZE) != null
            // A null result while businesses are already shown sends nothing.
            if (!success && viewModel.uiState.value.businesses.isEmpty()) {
                viewModel.sendEvent(
                    BusinessListEvent.ShowMessage(
                        BusinessListViewModel.FETCH_FAILED
                    )
                )
            }
        } catch (e: Exception) {
            // Failures are ignored here
        }
    }

}
