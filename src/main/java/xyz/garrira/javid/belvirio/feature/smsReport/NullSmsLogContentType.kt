package xyz.garrira.javid.belvirio.feature.smsReport

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsLogDto

// Default content type of the SMS log items: no distinct type per row
object NullSmsLogContentType : (SmsLogDto) -> Any? {
  override fun invoke(log: SmsLogDto): Any? = null
}
