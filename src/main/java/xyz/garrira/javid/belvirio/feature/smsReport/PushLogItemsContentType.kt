/*
 * Turns a per-log content-type function into an index lookup for a lazy list; indexes outside
 * items throw.
 */
package xyz.garrira.javid.belvirio.feature.smsReport

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushLogDto

class PushLogItemsContentType(
  private val contentType: (PushLogDto) -> Any?,
  private val items: List<PushLogDto>) : (Int) -> Any? {
  override operator fun invoke(index: Int): Any? = contentType(items[index])
}
