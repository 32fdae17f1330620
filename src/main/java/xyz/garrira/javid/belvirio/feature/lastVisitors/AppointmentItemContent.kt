/*
 * Renders one lazy-list row: the item at an index is cast to an appointment and drawn as an
 * AppointmentCard inside a Box that animates placement changes.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

class AppointmentItemContent(
    private val items: List<Any?>,
    private val onEditClick: (Long) -> Unit,
    private val onDeleteClick: (Long) -> Unit,
    private val onItemClick: (Long) -> Unit
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Throws if the index is out of range or the item is of another type.
    val appointment = items[index] as AppointmentWithDetails

    Box(
        modifier = with(scope) { Modifier.animateItem() }
    ) {
      // Edit and delete get the appointment id, while item click gets the visitor id.
      AppointmentCard(
          appointment,
          { onEditClick(appointment.appointment.id) },
          { onDeleteClick(appointment.appointment.id) },
          { onItemClick(appointment.appointment.visitorId) }
      )
    }
  }
}
