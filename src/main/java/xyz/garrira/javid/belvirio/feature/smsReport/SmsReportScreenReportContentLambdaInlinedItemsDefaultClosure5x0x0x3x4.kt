package xyz.garrira.javid.belvirio.feature.smsReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsLogDto

class SmsReportScreenReportContentLambdaInlinedItemsDefaultClosure5x0x0x3x4(
  private val items: List<SmsLogDto>) : @Composable LazyItemScope.(Int) -> Unit {
  @Composable
  override operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
      val log = items[index]
      LogRow(log.visitor, null, log.messageText, log.status, log.errorDetail, log.sentAt,
          ReportChannel.SMS)
  }
}
