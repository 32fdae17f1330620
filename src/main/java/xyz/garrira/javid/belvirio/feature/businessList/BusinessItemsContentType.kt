package xyz.garrira.javid.belvirio.feature.businessList

// Maps an item index to the content type of the item at that index.
class BusinessItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
