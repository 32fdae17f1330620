package xyz.garrira.javid.belvirio.feature.smsReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsLogDto

// The SMS list's item content (a composable extension lambda cannot be a class's supertype, so a function builds it).
fun SmsLogItemContent(
  items: List<SmsLogDto>): @Composable LazyItemScope.(Int) -> Unit = { index ->
      val log = items[index]
      LogRow(log.visitor, null, log.messageText, log.status, log.errorDetail, log.sentAt,
          ReportChannel.SMS)
}
