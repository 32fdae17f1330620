/*
 * Keeps fixed UI pieces for the addons screen as composable lambdas stored in object properties,
 * so each lambda is built once and the same instance is reused wherever it is passed. The three
 * LazyItemScope lambdas have the shape of lazy list item content; the title and back icon take no
 * receiver.
 */
package xyz.garrira.javid.belvirio.feature.addons

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AddonsScreenSingletons {
    val addonsTitle: @Composable () -> Unit = {
        Text(
            text = "بسته‌های افزودنی",
            style = MaterialTheme.typography.titleLarge,
        )
    }

    /**
     * With a null contentDescription, accessibility services get no label for this icon.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    /**
     * Only the bottom gets padding, 4dp between the note and the next item.
     */
    val noChangeNote: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "بدون تغییر پلن، اعتبار پیامک یا نوبت اضافه کنید.",
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /**
     * Both section headers hand their text to SectionHeader and differ only in that text.
     */
    val packagesSectionHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("بسته‌های پیامک")
    }
    val bundlesSectionHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("بسته‌های نوبت")
    }
}
