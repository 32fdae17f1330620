package xyz.garrira.javid.belvirio.feature.businessList

// Maps an item index to the key of the item at that index.
class BusinessListScreenBusinessListScreenContentLambdaInlinedItemsDefaultClosure2x0x4x0x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
