package xyz.garrira.javid.belvirio.feature.businessList

// Maps an item index to the key of the item at that index.
class BusinessItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
