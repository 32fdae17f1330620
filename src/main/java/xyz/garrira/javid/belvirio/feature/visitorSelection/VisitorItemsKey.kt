/*
 * Adapts a key function of index and visitor into the index-only key lookup a lazy list takes.
 */
package xyz.garrira.javid.belvirio.feature.visitorSelection

import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

internal class VisitorItemsKey(
    private val key: (index: Int, item: Visitor) -> Any,
    private val items: List<Visitor>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
