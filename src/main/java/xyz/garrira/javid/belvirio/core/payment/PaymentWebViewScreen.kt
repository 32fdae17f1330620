/*
 * On the desktop, the payment URL opens in the system browser as soon as the screen appears. The
 * screen then shows a note, the URL itself and a button to open it again. It keeps no state and
 * reports nothing back; its only way out is the back button, which calls onBackClick.
 */
package xyz.garrira.javid.belvirio.core.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.garrira.javid.belvirio.core.ui.components.AppButton

/**
 * The gateway's payment page. The desktop has no web view: the page opens in the browser, and the result
 * reaches the app only from the gateway's return (PaymentNavigationManager); this screen never reports one.
 */
@Composable
fun PaymentWebViewScreen(url: String, onBackClick: () -> Unit) {
    val uriHandler = LocalUriHandler.current
    // runCatching swallows a failure to open the URL, for example when no browser is registered,
    // so the screen still shows the URL and the retry button.
    val open = { runCatching { uriHandler.openUri(url) } }
    // Because this is keyed on url, the browser opens once when the screen enters and again only
    // if the url changes, not on every recomposition.
    LaunchedEffect(url) { open() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("پرداخت", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null) }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "صفحه‌ی پرداخت در مرورگر باز شد. پس از پرداخت، نتیجه از درگاه به برنامه می‌رسد و اشتراک شما به‌روز می‌شود.",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Making the URL selectable lets the user copy it if opening it fails.
            SelectionContainer { Text(url, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center) }
            // Calls the same open lambda as the first launch.
            AppButton("باز کردن دوباره‌ی صفحه‌ی پرداخت", { open() }, Modifier.fillMaxWidth())
        }
    }
}
