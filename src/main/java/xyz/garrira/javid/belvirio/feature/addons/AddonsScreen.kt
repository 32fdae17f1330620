package xyz.garrira.javid.belvirio.feature.addons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.Locale
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto

/** Add-on packs: SMS and appointment credit without a plan change; buying one opens the gateway's page. */
@Composable
fun AddonsScreen(
    onBackClick: () -> Unit,
    onNavigateToPaymentWebView: (String) -> Unit,
    viewModel: AddonsViewModel = koinViewModel(),
) {
    // The State itself is kept so the item lambdas read purchasingPackId when they run, not a
    // value captured at this composition.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state by uiState
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, so Load runs once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.sendIntent(AddonsIntent.Load) }
    viewModel.events.collectWithLifecycleAware { event ->
        when (event) {
            is AddonsEvent.OpenPaymentUrl -> onNavigateToPaymentWebView(event.url)
        }
    }
    // A new message restarts this effect; ClearMessage after showing lets the same text be shown
    // again later.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbarHostState.showToasty(it)
            viewModel.sendIntent(AddonsIntent.ClearMessage)
        }
    }
    val smsPacks = state.packs.filter { it.kind == "sms" }
    val appointmentPacks = state.packs.filter { it.kind == "appointment" }
    // Packs of any other kind, such as "combo", end up here.
    val otherPacks = state.packs - (smsPacks + appointmentPacks).toSet()
    Scaffold(
        topBar = {
            TopAppBar(
                title = AddonsScreenSingletons.addonsTitle,
                navigationIcon = { IconButton(onClick = onBackClick, content = AddonsScreenSingletons.backIcon) },
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        if (state.isLoading && state.packs.isEmpty()) {
            // The spinner fills the screen only while loading with no packs yet; a reload keeps
            // the current list visible.
            Column(Modifier.fillMaxSize().padding(padding), Arrangement.Center, Alignment.CenterHorizontally) {
                CircularProgressIndicator()
            }
        } else LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item(content = AddonsScreenSingletons.noChangeNote)
            item(content = AddonsScreenSingletons.packagesSectionHeader)
            // Keys are pack ids and must be unique across the whole LazyColumn; each pack falls
            // into one list, so only an id repeated by the server would clash.
            items(
                count = smsPacks.size,
                key = PackItemsKey({ it.id }, smsPacks),
                contentType = PackItemsContentType(
                    NullPackContentType, smsPacks,
                ),
                itemContent = PackItemContent(smsPacks, viewModel, uiState),
            )
            // Appointment packs are listed under the bundles header.
            item(content = AddonsScreenSingletons.bundlesSectionHeader)
            items(
                count = appointmentPacks.size,
                key = PackItemsKey({ it.id }, appointmentPacks),
                contentType = PackItemsContentType(
                    NullPackContentType, appointmentPacks,
                ),
                itemContent = PackItemContent(appointmentPacks, viewModel, uiState),
            )
            // The remaining packs have no header of their own and follow the appointment packs.
            items(
                count = otherPacks.size,
                key = PackItemsKey({ it.id }, otherPacks),
                contentType = PackItemsContentType(
                    NullPackContentType, otherPacks,
                ),
                itemContent = PackItemContent(otherPacks, viewModel, uiState),
            )
        }
    }
}

@Composable
internal fun SectionHeader(title: String) {
    Text(title, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}

/** A pack with its price; the buy button waits while another purchase is open ([canBuy]). */
@Composable
internal fun AddOnPackCard(pack: AddOnPackDto, isPurchasing: Boolean, canBuy: Boolean, onBuy: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(pack.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                if (pack.description.isNotBlank()) {
                    Text(pack.description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Locale.ROOT groups with commas before the digits turn Persian, e.g. price 150000
                // shows as "150,000 تومان" in Persian digits.
                Text(String.format(Locale.ROOT, "%,d %s", pack.price, pack.currency).toPersianDigits(), fontWeight = FontWeight.SemiBold)
            }
            // Every button is disabled while any purchase is open; only the pack being bought
            // shows the spinner.
            Button(onClick = onBuy, enabled = canBuy) {
                if (isPurchasing) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
                } else {
                    Text("خرید")
                }
            }
        }
    }
}
