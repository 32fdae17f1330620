/*
 * Holds ready-made composable lambdas that the create-business screen can pass into slot
 * parameters: leading and trailing field icons, button labels, dialog titles and bodies, a
 * category search placeholder and icon, and a spacer for a lazy sheet, plus a preview of the whole
 * screen. Each is an object property, so it is built once when the object initialises and the same
 * lambda instance is reused on every call. The field icons take their size from a 24dp modifier
 * and their tint from the MaterialTheme colour scheme in effect where they are invoked. Cancel and
 * confirm labels resolve through generated string resources, while the other labels are fixed
 * Persian text.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddLocation
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Factory
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.cancel
import belvirio.composeapp.generated.resources.confirm
import xyz.garrira.javid.belvirio.domain.model.business.BusinessCategory
import xyz.garrira.javid.belvirio.domain.model.business.CategoryOption
import xyz.garrira.javid.belvirio.domain.model.business.fallbackCategoryGroups

/**
 * Composable lambdas shared by the create-business screen and its preview.
 */
internal object `ComposableSingletons$CreateBusinessRouteKt` {
    internal val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "") }

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so this can be passed
     * straight in as a button body.
     */
    internal val previousButtonText: @Composable (RowScope.() -> Unit) = { Text("قبلی", style = MaterialTheme.typography.labelLarge) }

    internal val categoryIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Category, null, Modifier.size(24.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

    internal val categoryDropDownIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowDropDown, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * Draws exactly the same icon as factoryIcon below, so changing one does not change the other.
     */
    internal val titleIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Factory, null, Modifier.size(24.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

    internal val factoryIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.Factory, null, Modifier.size(24.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

    internal val serviceDurationIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Timer, null, Modifier.size(24.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

    internal val dropDownIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.ArrowDropDown, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * Same icon and styling as categoryIcon, and the three drop-down arrows in this object are
     * likewise identical separate lambdas.
     */
    internal val categoryFieldIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.Category, null, Modifier.size(24.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

    internal val categoryFieldDropDownIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.ArrowDropDown, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    internal val phoneIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Phone, null, Modifier.size(24.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

    internal val addressIcon: @Composable () -> Unit = {
        Icon(Icons.Default.AddLocation, null, Modifier.size(24.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }

    internal val saveAndSubmitText: @Composable (RowScope.() -> Unit) = {
        Text("ذخیره و ارسال برای بررسی")
    }

    /**
     * stringResource is read during composition, so this label follows the current locale, unlike
     * the fixed Persian strings here.
     */
    internal val cancelButtonText: @Composable (RowScope.() -> Unit) = { Text(stringResource(Res.string.cancel)) }

    internal val reReviewTitle: @Composable (() -> Unit) = {
        Text("ارسال دوباره برای بررسی")
    }

    /**
     * Body of the confirmation shown before resubmitting: it says edits to name, description,
     * address or logo send the business back to admin review and hide it until approved, while
     * existing bookings stay unchanged.
     */
    internal val reReviewText: @Composable (() -> Unit) = {
        Text("با تغییر نام، معرفی، آدرس یا لوگو، کسب‌وکار شما دوباره به صف بررسی ادمین می‌رود و تا زمان تأیید، برای مراجعین نمایش داده نمی‌شود. نوبت‌های ثبت‌شده‌ی فعلی تغییری نمی‌کنند.")
    }

    internal val confirmButtonText: @Composable (RowScope.() -> Unit) = { Text(stringResource(Res.string.confirm)) }

    internal val createdTitle: @Composable (() -> Unit) = { Text("کسب‌وکار شما ثبت شد") }

    internal val createdText: @Composable (() -> Unit) = {
        Text("کسب‌وکار شما پس از تأیید ادمین منتشر می‌شود. تا آن زمان می‌توانید تنظیمات را کامل کنید، اما مراجعین آن را نمی‌بینند.")
    }

    internal val categorySearchPlaceholder: @Composable (() -> Unit) = {
        Text(
            "جستجو...",
        )
    }

    /**
     * Unlike the decorative field icons, which pass a null description, this one carries the
     * description "Search".
     */
    internal val categorySearchIcon: @Composable (() -> Unit) = { Icon(Icons.Default.Search, "Search") }

    /**
     * The LazyItemScope receiver lets it be added as an item in a lazy list, leaving 32dp of space
     * after the last entry in the sheet.
     */
    internal val sheetBottomSpacer: @Composable (LazyItemScope.() -> Unit) = @Composable {
        Spacer(Modifier.height(32.dp))
    }

    /**
     * Starts from a default CreateBusinessState and copies in the OTHER category (built from its
     * value and persianName) and the groups from fallbackCategoryGroups; onIntent ignores every
     * intent, so interacting with the preview changes nothing.
     */
    internal val screenPreview: @Composable () -> Unit = {
        val state =
            CreateBusinessState()
        val option =
            CategoryOption(BusinessCategory.OTHER.value, BusinessCategory.OTHER.persianName)
        val categoryGroups =
            fallbackCategoryGroups()

        CreateBusinessScreen(
            state = state.copy(category = option, categoryGroups = categoryGroups),
            onIntent = {},
        )
    }
}
