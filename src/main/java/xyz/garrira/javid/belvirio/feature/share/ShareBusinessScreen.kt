/*
 * Renders the selected business as a shareable card and exports it. The screen reads the business
 * from BusinessStateHolder and lets the user switch between poster and story layouts. It draws
 * ShareCard inside an ExportableCard tied to a capture controller. The share button captures that
 * card, encodes it to PNG and passes it to shareImage along with the booking link. bookingLink
 * builds the URL used on the card, in the share and in the copy action, while ShareCard only
 * draws.
 */
package xyz.garrira.javid.belvirio.feature.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.BuildKonfig
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.SectionTabs
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.ui.rememberCaptureController
import xyz.garrira.javid.belvirio.core.utils.encodePng
import xyz.garrira.javid.belvirio.core.utils.shareImage
import xyz.garrira.javid.belvirio.domain.model.business.Business

/** The selected business's booking card, as a poster or a story, shared as a PNG with its booking link. */
@Composable
fun ShareBusinessScreen(onBack: () -> Unit) {
    // Collected with lifecycle awareness, so updates pause while the screen is below STARTED.
    val business by BusinessStateHolder.selectedBusiness.collectAsStateWithLifecycle()
    // false is the poster layout and true the story; this drives the tab index, the card height,
    // the file name and several sizes in ShareCard.
    var story by remember { mutableStateOf(false) }
    // The same controller is given to ExportableCard and used by the share button's capture().
    val controller = rememberCaptureController()
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("اشتراک‌گذاری کارت نوبت‌دهی", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null) }
                },
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        val current = business
        // business is a delegated property, so it is copied into current to let the null check
        // smart-cast. With no selected business the content area stays empty.
        if (current != null) Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val link = bookingLink(current)
            // Tab 0 is poster and 1 is story; any other index from SectionTabs maps to poster.
            SectionTabs(listOf("پوستر", "استوری"), if (story) 1 else 0, { story = it == 1 })
            // key(story) makes Compose drop the card's composition and start a fresh one whenever
            // the layout flips, so nothing remembered inside ExportableCard carries over between
            // poster and story.
            key(story) {
                ExportableCard(controller, if (story) STORY_HEIGHT_DP else POSTER_HEIGHT_DP) { ShareCard(current, link, story) }
            }
            AppButton(
                "اشتراک‌گذاری تصویر",
                {
                    // Runs capture, PNG encoding, sharing and the toast in that order on the
                    // screen's coroutine scope. The file name carries the id and layout, e.g.
                    // business 42 as a story ends in 42-story.png, and the full link goes along
                    // with the image.
                    scope.launch {
                        val png = encodePng(controller.capture())
                        shareImage(png, "belvirio-${current.id}-${if (story) "story" else "poster"}.png", link)
                        snackbarHostState.showToasty(UiMessage.success("تصویر کارت آماده‌ی اشتراک‌گذاری شد"))
                    }
                },
                Modifier.fillMaxWidth(),
            )
            // Copies the full link, not the shortForDisplay form drawn on the card, then confirms
            // with a toast.
            OutlinedButton(
                onClick = {
                    clipboard.setText(AnnotatedString(link))
                    scope.launch { snackbarHostState.showToasty(UiMessage.success("لینک نوبت‌دهی کپی شد")) }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("کپی لینک نوبت‌دهی") }
        }
    }
}

/** The business's public booking page. */
internal fun bookingLink(business: Business): String =
    BuildKonfig.BOOKING_BASE_URL + "/" + (business.uniqueCode ?: business.id.toString())

/**
 * Draws the card at whatever size its parent gives it: a violet gradient, then CardBackdrop, then
 * the centered content, then CardSignatureCorner. Later Box children draw on top, so the corner
 * mark sits above everything. The story layout gets a larger avatar (112 against 96) and a taller
 * gap before the call to action (40dp against 24dp).
 */
@Composable
private fun ShareCard(business: Business, link: String, story: Boolean) {
    Box(
        Modifier.fillMaxSize().background(Brush.linearGradient(listOf(ShareVioletDeep, ShareViolet, ShareVioletLight))),
    ) {
        CardBackdrop(Modifier.fillMaxSize())
        Column(
            modifier = Modifier.fillMaxSize().padding(28.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BusinessAvatar(business, if (story) 112 else 96, ring = true)
            Spacer(Modifier.height(20.dp))
            Text(
                business.title,
                color = Color.White,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The category line is skipped when the label is null or blank, so no empty row shifts
            // the layout.
            business.categoryLabel?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = Color.White.copy(alpha = 0.8f), fontSize = 15.sp)
            }
            Spacer(Modifier.height(if (story) 40.dp else 24.dp))
            Text("نوبت خود را آنلاین رزرو کنید", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(10.dp))
            // RoundedCornerShape(50) means 50 percent, which gives a pill shape around the link
            // whatever its width.
            Box(
                Modifier.clip(RoundedCornerShape(50)).background(Color.White.copy(alpha = 0.16f))
                    .padding(horizontal = 18.dp, vertical = 8.dp),
            ) {
                LtrText(link.shortForDisplay(), 14.sp, FontWeight.SemiBold, Color.White)
            }
        }
        CardSignatureCorner()
    }
}
