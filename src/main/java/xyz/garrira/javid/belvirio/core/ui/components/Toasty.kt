/*
 * Shows typed user messages through a Material snackbar host. Each UiMessage is wrapped in private
 * snackbar visuals that carry its type, and the host reads the type back to pick a fixed colour
 * and icon. A toast shows its type only when posted through showToasty; plain snackbars fall back
 * to the Info look.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Error
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Each type maps to exactly one colour and one icon in toastyLook.
 */
enum class ToastyType { Success, Error, Warning, Info }

/** A message for the user, shown as a toast coloured by its [type]. */
data class UiMessage(val text: String, val type: ToastyType) {
    /**
     * Short builders, one for each type, so callers need not name the enum.
     */
    companion object {
        fun success(text: String) = UiMessage(text, ToastyType.Success)
        fun error(text: String) = UiMessage(text, ToastyType.Error)
        fun warning(text: String) = UiMessage(text, ToastyType.Warning)
        fun info(text: String) = UiMessage(text, ToastyType.Info)
    }
}

/**
 * Every toast is short and has neither an action nor a dismiss button. The type travels with the
 * visuals only so that ToastyHost can read it back.
 */
private class ToastyVisuals(val type: ToastyType, override val message: String) : SnackbarVisuals {
    override val actionLabel: String? = null
    override val withDismissAction: Boolean = false
    override val duration: SnackbarDuration = SnackbarDuration.Short
}

/** Shows [message] in the [ToastyHost] of this state; returns when the toast is gone. */
suspend fun SnackbarHostState.showToasty(message: UiMessage) {
    // showSnackbar suspends until the toast is dismissed or times out, and a call made while
    // another toast is showing waits its turn.
    showSnackbar(ToastyVisuals(message.type, message.text))
}

/**
 * The top-level twin of the extension. Both would compile to the same JVM method signature, so
 * this one gets its own JVM name.
 */
@JvmName("showToastyOn")
suspend fun showToasty(hostState: SnackbarHostState, message: UiMessage) = hostState.showToasty(message)

/** Snackbar host that draws each toast with the colour and icon of its type. */
@Composable
fun ToastyHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    // Visuals not created by showToasty carry no type, so they are drawn with the Info look.
    SnackbarHost(hostState, modifier) { data ->
        val type = (data.visuals as? ToastyVisuals)?.type ?: ToastyType.Info
        val (color, icon) = toastyLook(type)
        // The content is white on every type's background colour.
        Snackbar(
            modifier = Modifier.padding(12.dp),
            shape = RoundedCornerShape(16.dp),
            containerColor = color,
            contentColor = Color.White,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp))
                Text(
                    data.visuals.message,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * One fixed colour and icon per type. The when covers the whole enum, so adding a type forces a
 * new case here.
 */
private fun toastyLook(type: ToastyType): Pair<Color, ImageVector> = when (type) {
    ToastyType.Success -> Color(0xFF15803D) to Icons.Rounded.CheckCircle
    ToastyType.Error -> Color(0xFFDC2626) to Icons.Rounded.Error
    ToastyType.Warning -> Color(0xFFB45309) to Icons.Rounded.Warning
    ToastyType.Info -> Color(0xFF2563EB) to Icons.Rounded.Info
}
