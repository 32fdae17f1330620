/*
 * Applies a per-pack key function to the pack at a given index of the captured list.
 */
package xyz.garrira.javid.belvirio.feature.addons

import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto

class PackItemsKey(private val key: Function1<AddOnPackDto, Any>, private val items: List<AddOnPackDto>) : Function1<Int, Any> {
  override fun invoke(index: Int): Any {
    return key(items[index])
  }
}
