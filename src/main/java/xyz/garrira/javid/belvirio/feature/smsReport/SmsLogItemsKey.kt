/*
 * Turns a per-log key function into an index lookup for a lazy list; indexes must lie within
 * items.
 */
package xyz.garrira.javid.belvirio.feature.smsReport

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsLogDto

class SmsLogItemsKey(
  private val key: (SmsLogDto) -> Any,
  private val items: List<SmsLogDto>) : (Int) -> Any {
  override operator fun invoke(index: Int): Any = key(items[index])
}
