package xyz.garrira.javid.belvirio.feature.smsReport

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushLogDto

// Default content type of the push log items: no distinct type per row
object NullPushLogContentType : (PushLogDto) -> Any? {
  override fun invoke(log: PushLogDto): Any? = null
}
