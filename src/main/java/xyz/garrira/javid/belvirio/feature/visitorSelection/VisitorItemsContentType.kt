package xyz.garrira.javid.belvirio.feature.visitorSelection

import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

internal class VisitorItemsContentType(private val items: List<Visitor>) : (Int) -> Any? {
    // Default content type: the item is read but no type is given.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws, though the value is discarded.
        items[index]
        return null
    }
}
