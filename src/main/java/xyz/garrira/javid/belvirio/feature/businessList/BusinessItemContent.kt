package xyz.garrira.javid.belvirio.feature.businessList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import xyz.garrira.javid.belvirio.domain.model.business.Business

// The list's item content (a composable extension lambda cannot be a class's supertype, so a function builds it).
internal fun BusinessItemContent(
    items: List<Any?>,
    onIntent: (BusinessListIntent) -> Unit,
    onDeleteRequest: (Long) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val business = items[index] as Business
    val onClick = remember(onIntent, business) { { onIntent(BusinessListIntent.OnBusinessClick(business)) } }
    val onEdit = remember(onIntent, business) { { onIntent(BusinessListIntent.OnEditBusinessClick(business.id)) } }
    val onDelete = remember(onDeleteRequest, business) { { onDeleteRequest(business.id) } }
    BusinessItem(
        business = business,
        onClick = onClick,
        onEditClick = onEdit,
        onDeleteClick = onDelete
    )
}
