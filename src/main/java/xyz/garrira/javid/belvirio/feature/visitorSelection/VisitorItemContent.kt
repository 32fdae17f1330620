/*
 * Renders one visitor row of a lazy list by index and turns its taps into intents for the host's
 * onIntent handler. Select and edit send the visitor id at once; a delete request only writes the
 * shared id and dialog flag, leaving the deletion to whoever reads that state.
 */
package xyz.garrira.javid.belvirio.feature.visitorSelection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

internal class VisitorItemContent(
    private val items: List<Visitor>,
    private val onIntent: (VisitorSelectionIntent) -> Unit,
    private val visitorToDelete: MutableState<Long?>,
    private val showDeleteDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val visitor = items[index]
        VisitorItem(
            visitor = visitor,
            onClick = { onIntent(VisitorSelectionIntent.SelectVisitor(visitor.id)) },
            onEdit = { onIntent(VisitorSelectionIntent.EditVisitor(visitor.id)) },
            onDeleteRequest = {
                visitorToDelete.value = visitor.id
                showDeleteDialog.value = true
            },
        )
    }
}
