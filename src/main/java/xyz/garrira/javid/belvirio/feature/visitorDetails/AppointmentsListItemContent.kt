/*
 * Shows the appointment at a given lazy-list index as an AppointmentCard, keeping the list so the
 * item callback needs only the index.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.feature.lastVisitors.AppointmentCard

class AppointmentsListItemContent(
  private val items: List<AppointmentWithDetails>,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // The index must lie within items, or the list lookup throws.
    val appointment = items[index]
    AppointmentCard(
      appointment,
      {},
      {},
      {},
    )
  }
}
