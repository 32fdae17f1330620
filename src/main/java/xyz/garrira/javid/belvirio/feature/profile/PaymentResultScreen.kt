/*
 * Shows the outcome of a payment as an elevated, rounded card. The `success` flag picks the icon,
 * its tint, the title and the explanation. The amount and reference lines appear only when they
 * are non-blank, and their digits are converted with toPersianDigits before display. The only
 * control is a button that calls onGoHome, so the caller decides what closing the card leads to.
 */
package xyz.garrira.javid.belvirio.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.tracking_number_label
import org.jetbrains.compose.resources.stringResource
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/** The gateway's answer for a payment (shown as a dialog that only "home" closes). */
@Composable
fun PaymentResultScreen(success: Boolean, ref: String?, amount: String?, onGoHome: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        shape = RoundedCornerShape(28.dp),
        tonalElevation = 6.dp,
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description because the title below states the same outcome.
            // Success uses a fixed green, while failure follows the theme's error color, so only
            // the failure tint changes with the theme.
            Icon(
                if (success) Icons.Rounded.CheckCircle else Icons.Rounded.ErrorOutline,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = if (success) Color(0xFF16A34A) else MaterialTheme.colorScheme.error,
            )
            // Title and body are hard-coded strings picked by `success`. They are not resources,
            // so editing them means editing this file.
            Text(
                if (success) "پرداخت با موفقیت انجام شد" else "پرداخت انجام نشد",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            // The failure text promises a refund window to the user, so keep it in step with the
            // gateway's actual refund behaviour.
            Text(
                if (success) "خرید شما ثبت شد و اشتراک یا اعتبار شما به‌روز می‌شود."
                else "مبلغی از حساب شما کسر نشده است؛ اگر کسر شده باشد، ظرف ۷۲ ساعت بازگردانده می‌شود.",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            // A null amount and a blank amount both hide this line. The amount is shown as given,
            // with no number formatting. Only its digits change, and so do any digits in the
            // surrounding sentence.
            amount?.takeIf { it.isNotBlank() }?.let { Text("مبلغ: $it تومان".toPersianDigits()) }
            // Only the reference itself is digit-converted, so the resource label keeps whatever
            // digits it already has. A null or blank reference hides the line.
            ref?.takeIf { it.isNotBlank() }?.let { Text("${stringResource(Res.string.tracking_number_label)}: ${it.toPersianDigits()}") }
            // The button is the card's only exit; the dialog dismissal rule lives with the caller
            // that hosts this card.
            AppButton("بازگشت به خانه", onGoHome, Modifier.fillMaxWidth())
        }
    }
}
