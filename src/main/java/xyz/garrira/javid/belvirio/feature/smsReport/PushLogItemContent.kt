package xyz.garrira.javid.belvirio.feature.smsReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushLogDto

// The push list's item content (a composable extension lambda cannot be a class's supertype, so a function builds it).
fun PushLogItemContent(
  items: List<PushLogDto>): @Composable LazyItemScope.(Int) -> Unit = { index ->
      val log = items[index]
      LogRow(log.visitor, log.title, log.body, log.status, log.errorDetail, log.sentAt,
          ReportChannel.PUSH)
}
