/*
 * Prebuilt composable lambdas for the home feature: the contents of two hero cards, a badge label,
 * a subscription button label, an add-ons button row, a lazy-list bottom spacer and a preview of
 * the home screen. Each is stored as a val so callers can pass it straight into a content slot.
 * Its receiver type (ColumnScope, RowScope, LazyItemScope or none) decides which slot accepts it.
 * The only state anywhere is the snackbar host remembered inside the preview.
 */
package xyz.garrira.javid.belvirio.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.garrira.javid.belvirio.core.ui.components.BottomBarSpacer

// The two hero cards of the home screen (calendar and booking-link share), as plain composables.
object `ComposableSingletons$HomeHeroKt` {
    // Card content: calendar icon above the booking title
    internal val calendarCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the title below it.
            Icon(
                Icons.Rounded.CalendarMonth,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
            // maxLines = 1 keeps the card height predictable: 12dp top padding, 22dp icon, 6dp
            // gap, one text line, 12dp bottom padding.
            Text(
                "تقویم و رزرو نوبت",
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }

    // Card content: share icon above the booking-link title
    internal val shareLinkCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Icon and title use hard-coded white instead of a colorScheme role like the calendar
            // card, so they do not change with the theme.
            Icon(Icons.Rounded.Share, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
            Text(
                "اشتراک لینک نوبت",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}

@Suppress("ktlint")
internal object ComposableSingletons {
  /**
   * The LazyItemScope receiver means this can only be used as lazy-list item content, for example
   * item(content = listBottomSpacer).
   */
  val listBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    BottomBarSpacer()
  }

  /**
   * The label has no background of its own, so the white text shows only on whatever container
   * draws it.
   */
  val freeBadgeLabel: @Composable () -> Unit = {
    Text(
      text = "رایگان",
      color = Color.White,
      modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
      fontWeight = FontWeight.ExtraBold,
      style = MaterialTheme.typography.titleMedium,
    )
  }

  /**
   * fillMaxWidth together with TextAlign.Center centres the text across the parent's full width
   * rather than only wrapping it.
   */
  val buySubscriptionLabel: @Composable () -> Unit = {
    Text(
      text = "خرید اشتراک",
      color = Color.White,
      modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
      fontWeight = FontWeight.Bold,
      style = MaterialTheme.typography.labelLarge,
      textAlign = TextAlign.Center,
    )
  }

  /**
   * The RowScope receiver matches a button's content slot, which lays out the 16dp icon, the 6dp
   * spacer and the text side by side.
   */
  val addOnsButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Rounded.Add, null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text("خرید بسته‌ی افزودنی", style = MaterialTheme.typography.labelMedium)
  }

  /**
   * Renders HomeScreenContent with a default HomeState() and empty callbacks, so intents, reloads
   * and FAB-message consumption do nothing; remember keeps one SnackbarHostState across
   * recompositions.
   */
  val homeScreenPreview: @Composable () -> Unit = {
    val snackBarHostState = remember { SnackbarHostState() }
    HomeScreenContent(
      viewState = HomeState(),
      snackBarHostState = snackBarHostState,
      onIntent = { },
      onReloadClick = { },
      onFABMessageConsumed = { },
    )
  }
}
