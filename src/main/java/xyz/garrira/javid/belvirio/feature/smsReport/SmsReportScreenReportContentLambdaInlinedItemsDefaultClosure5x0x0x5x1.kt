package xyz.garrira.javid.belvirio.feature.smsReport

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushLogDto

// Default content type of the push log items: no distinct type per row
object SmsReportScreenReportContentLambdaInlinedItemsDefaultClosure5x0x0x5x1 : (PushLogDto) -> Any? {
  override fun invoke(log: PushLogDto): Any? = null
}
