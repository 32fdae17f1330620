package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.CoroutineScope

internal class BusinessListFetchFirstPage(
    private val viewModel: BusinessListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Fetch initial data
            val success = viewModel.fetchBusinessesUseCase(1, 20) != null
            if (!success && viewModel.uiState.value.businesses.isEmpty()) {
                viewModel.sendEvent(
                    BusinessListEvent.ShowMessage(
                        "دریافت فهرست کسب‌وکارها ممکن نشد"
                    )
                )
            }
        } catch (e: Exception) {
            // Failures are ignored here
        }
    }

}
