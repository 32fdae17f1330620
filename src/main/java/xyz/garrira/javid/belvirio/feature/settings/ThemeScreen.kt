package xyz.garrira.javid.belvirio.feature.settings

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.back
import belvirio.composeapp.generated.resources.theme_dark
import belvirio.composeapp.generated.resources.theme_dark_hint
import belvirio.composeapp.generated.resources.theme_light
import belvirio.composeapp.generated.resources.theme_light_hint
import belvirio.composeapp.generated.resources.theme_preview_caption
import belvirio.composeapp.generated.resources.theme_settings
import belvirio.composeapp.generated.resources.theme_system
import belvirio.composeapp.generated.resources.theme_system_hint
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.AppThemeMode
import xyz.garrira.javid.belvirio.core.state.ThemeStateHolder
import xyz.garrira.javid.belvirio.ui.theme.darkBackground
import xyz.garrira.javid.belvirio.ui.theme.darkBorder
import xyz.garrira.javid.belvirio.ui.theme.darkBottomBar
import xyz.garrira.javid.belvirio.ui.theme.darkOnSurfaceVariant
import xyz.garrira.javid.belvirio.ui.theme.darkSurface
import xyz.garrira.javid.belvirio.ui.theme.lightBackground
import xyz.garrira.javid.belvirio.ui.theme.lightBorder
import xyz.garrira.javid.belvirio.ui.theme.lightBottomBar
import xyz.garrira.javid.belvirio.ui.theme.lightOnSurfaceVariant
import xyz.garrira.javid.belvirio.ui.theme.lightSurface
import xyz.garrira.javid.belvirio.ui.theme.primaryPurple

/**
 * Subscreen for changing the app theme.
 *
 * The selected [AppThemeMode] drives a larger, stylized phone mockup
 * that cross-fades (alpha + scale) when you switch between Light, Dark,
 * and System, so the user gets immediate feedback on what their choice
 * will look like.
 */
@Composable
fun ThemeScreen(onNavigateBack: () -> Unit) {
    // The preview, the tiles and the hint all read this one value, so they always agree. They also
    // follow changes made to ThemeStateHolder from outside this screen.
    val themeMode by ThemeStateHolder.themeMode.collectAsState()
    val scope = rememberCoroutineScope()

    /**
     * Central selection point for all three theme options.
     *
     * Updates [ThemeStateHolder] first so the UI responds immediately, then
     * persists the choice in the background.
     */
    fun selectThemeMode(mode: AppThemeMode) {
        // The in-memory state is set before launching the write, so every observer of
        // ThemeStateHolder recolors on this frame without waiting for storage.
        ThemeStateHolder.setThemeMode(mode)
        // The write runs in this composition's scope, so it is cancelled if the screen leaves
        // composition before the write completes.
        scope.launch {
            PreferencesManager.setThemeMode(mode)
        }
    }

    // The Scaffold padding is applied before verticalScroll, so the top bar never overlaps the
    // content. The 16.dp/8.dp padding after it scrolls along with the content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ThemeScreenTitle() },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        ThemeScreenBackIcon()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background
                )
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // --- Phone mockup preview (hero) ----------------------------
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(28.dp),
                color = MaterialTheme.colorScheme.surfaceContainer,
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
                )
            ) {
                // Both the hero and the tile mockups are sized only from width. Swapping modes
                // therefore keeps the caption below at the same offset.
                Column(
                    modifier = Modifier.padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // `AnimatedContent` cross-fades between the three phone
                    // mockups so switching modes reads as a smooth transition
                    // rather than a hard swap. `targetState` keys the transition.
                    AnimatedContent(
                        targetState = themeMode,
                        transitionSpec = {
                            (fadeIn(animationSpec = tween(260)) +
                                scaleIn(
                                    animationSpec = tween(260),
                                    initialScale = 0.94f
                                )) togetherWith
                                fadeOut(animationSpec = tween(180))
                        },
                        label = "theme-preview"
                    ) { mode ->
                        ThemedPhone(mode = mode, width = 120.dp)
                    }
                    // The fade-out (180 ms) is shorter than the fade-in (260 ms), so the old
                    // mockup is mostly gone before the new one finishes scaling up from 0.94.
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(Res.string.theme_preview_caption),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // --- Three visual theme options ----------------------------
            // A single Row of three equal-weight tiles keeps the whole picker
            // on screen at once so the user can compare Light / Dark /
            // System side-by-side without scrolling. Each option is a
            // mini “phone” vignette in that theme.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Equal weights split the row width evenly after the two 10.dp gaps. Tile width
                // never depends on the label length.
                ThemeOption(
                    mode = AppThemeMode.LIGHT,
                    title = stringResource(Res.string.theme_light),
                    selected = themeMode == AppThemeMode.LIGHT,
                    onClick = { selectThemeMode(AppThemeMode.LIGHT) },
                    modifier = Modifier.weight(1f)
                )
                ThemeOption(
                    mode = AppThemeMode.DARK,
                    title = stringResource(Res.string.theme_dark),
                    selected = themeMode == AppThemeMode.DARK,
                    onClick = { selectThemeMode(AppThemeMode.DARK) },
                    modifier = Modifier.weight(1f)
                )
                ThemeOption(
                    mode = AppThemeMode.SYSTEM,
                    title = stringResource(Res.string.theme_system),
                    selected = themeMode == AppThemeMode.SYSTEM,
                    onClick = { selectThemeMode(AppThemeMode.SYSTEM) },
                    modifier = Modifier.weight(1f)
                )
            }

            // Subtle hint line that changes with the selected mode.
            val themeHint = when (themeMode) {
                // This when has no else branch, so adding an AppThemeMode fails to compile until
                // that mode gets a hint string here.
                AppThemeMode.LIGHT -> Res.string.theme_light_hint
                AppThemeMode.DARK -> Res.string.theme_dark_hint
                AppThemeMode.SYSTEM -> Res.string.theme_system_hint
            }
            Text(
                text = stringResource(themeHint),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            // Combined with the Column's 20.dp spacing, this spacer leaves 36.dp of room below the
            // hint at the end of the scroll.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * A single selectable tile in the theme picker: a mini “phone” illustration
 * above a row with a selection indicator and a label. The illustration is
 * light, dark, or half-light/half-dark for System.
 *
 * The tile itself reacts to selection with a higher-contrast primary border
 * and a faint primary-tinted fill, while the inner indicator retains a visible
 * outline in both states so the control remains distinguishable from the
 * surrounding tile instead of disappearing against it.
 */
@Composable
private fun ThemeOption(
    mode: AppThemeMode,
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val primary = MaterialTheme.colorScheme.primary

    // Animate the border width on selection changes instead of snapping it.
    val borderWidth by animateDpAsState(
        targetValue = if (selected) 2.dp else 1.dp,
        label = "option-border"
    )

    // clip comes before background, border and clickable so the fill, outline and ripple all stay
    // inside the 20.dp rounded shape. padding comes last, so the whole tile, padding included, is
    // the touch target.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(
                if (selected) {
                    primary.copy(alpha = 0.1f)
                } else {
                    MaterialTheme.colorScheme.surfaceContainer
                }
            )
            .border(
                width = borderWidth,
                color = if (selected) {
                    primary
                } else {
                    MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
                },
                shape = RoundedCornerShape(20.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 64.dp width gives unit = 1.dp. All three tiles therefore show the mockup at
        // the same size, whatever width their weight gives them.
        ThemedPhone(mode = mode, width = 64.dp)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Custom selection indicator instead of the stock RadioButton: a
            // checkmark inside a filled circle when selected, and an outlined
            // ring when not.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(if (selected) primary else Color.Transparent)
                    .border(
                        width = 1.5.dp,
                        color = if (selected) {
                            primary
                        } else {
                            MaterialTheme.colorScheme.outline
                        },
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (selected) {
                    Icon(
                        imageVector = Icons.Rounded.Check,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            Spacer(Modifier.width(6.dp))
            // maxLines = 1 inside an equal-width tile means a label too long to fit is clipped
            // instead of wrapping. This keeps all three tiles the same height.
            Text(
                text = title,
                color = if (selected) {
                    primary
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

/**
 * Small theme-aware phone vignette. For LIGHT and DARK it renders a single
 * [PhoneMockup] in that palette; for SYSTEM it renders a vertical split —
 * light on the left half, dark on the right half — capturing the
 * "follow system" behavior.
 */
@Composable
private fun ThemedPhone(mode: AppThemeMode, width: Dp) {
    // This when has no else branch, so a new AppThemeMode must be given a mockup here before the
    // code builds.
    when (mode) {
        AppThemeMode.LIGHT -> PhoneMockup(palette = LightMock, width = width)
        AppThemeMode.DARK -> PhoneMockup(palette = DarkMock, width = width)
        AppThemeMode.SYSTEM -> {
            Box(contentAlignment = Alignment.TopStart) {
                PhoneMockup(palette = LightMock, width = width)
                // The dark copy is drawn second, so it paints over the light phone. Only its
                // clipped right half shows.
                Box(
                    modifier = Modifier.drawWithContent {
                        // Clip to the right half so the dark phone only
                        // covers that side of the light phone.
                        val originalSize = this.size
                        // The overlay Box wraps a phone of the same width and aspect ratio and
                        // shares TopStart alignment, so halfW is also the midline of the light
                        // phone beneath. For example, 120.dp gives a clip from 60.dp to the right
                        // edge.
                        val halfW = this.size.width / 2f
                        // The save and restore calls must stay balanced. Restoring in finally
                        // keeps the right-half clip from leaking onto anything drawn after this
                        // Box, even if drawContent throws.
                        drawContext.canvas.save()
                        try {
                            drawContext.transform.clipRect(
                                left = halfW,
                                top = 0f,
                                right = this.size.width,
                                bottom = this.size.height,
                                clipOp = ClipOp.Intersect
                            )
                            drawContent()
                        } finally {
                            drawContext.canvas.restore()
                            // The size captured before clipping is written back along with the
                            // canvas state, so the draw scope leaves with the same size it entered
                            // with.
                            drawContext.size = originalSize
                        }
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The dark phone sits exactly over the light one; only
                    // its right half is drawn.
                    PhoneMockup(palette = DarkMock, width = width)
                }
            }
        }
    }
}

/**
 * A stylized phone mockup drawn entirely with Compose primitives (no
 * bitmap) — header pills, a purple hero card, four list rows,
 * and a 4-dot bottom tab bar — so the preview scales crisply to any size
 * and recolors with the theme.
 */
@Composable
private fun PhoneMockup(palette: MockPalette, width: Dp) {
    // The mockup is laid out on a 64-unit-wide grid. The 64.dp tile gives unit = 1.dp. The 120.dp
    // hero gives unit = 1.875.dp, so the 11-unit outer corner becomes about 20.6.dp.
    val unit = width / 64f
    // aspectRatio(0.5f) makes height twice the width: 128.dp for a tile and 240.dp for the hero.
    // Every inner size scales from the same width through unit.
    Box(
        modifier = Modifier
            .width(width)
            .aspectRatio(0.5f) // Twice as tall as it is wide.
            .clip(RoundedCornerShape(unit * 11))
            .background(Color(0xFF16161A))
            .padding(unit * 2.4f),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(unit * 9))
                .background(palette.page)
                .padding(horizontal = unit * 4)
        ) {
            // Dynamic island.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(unit * 7),
                contentAlignment = Alignment.Center
            ) {
                // The island uses the same near-black as the bezel, so it reads as a cutout in the
                // frame rather than as part of the page.
                Pill(Color(0xFF16161A), width = unit * 14, height = unit * 3)
            }
            // Title.
            Pill(palette.muted, width = unit * 22, height = unit * 3)
            Spacer(Modifier.height(unit * 4))

            // Purple hero card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(unit * 20)
                    .clip(RoundedCornerShape(unit * 4))
                    .background(primaryPurple)
                    .padding(unit * 3.5f),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(unit * 2.5f)
                ) {
                    Pill(Color.White.copy(alpha = 0.85f), width = unit * 18, height = unit * 3)
                    // At 28 units this pill fits within the hero's inner width of 64 − 4.8 − 8 − 7
                    // = 44.2 units.
                    Pill(Color.White.copy(alpha = 0.5f), width = unit * 28, height = unit * 2.4f)
                }
                // Play badge.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(unit * 7)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.35f))
                )
            }
            Spacer(Modifier.height(unit * 4))

            // List rows.
            repeat(4) { i ->
                MockRow(palette = palette, unit = unit, accent = i == 0)
                Spacer(Modifier.height(unit * 2.5f))
            }

            // This spacer pins the tab bar to the bottom. The inner height is 128 − 2×2.4 = 123.2
            // units. The fixed content takes about 104.2 units: island 7, title 3, gaps 8, hero
            // 20, four rows of 10.8 + 2.5 each, and the tab bar 9 + 4. That leaves roughly 19
            // units here.
            Spacer(Modifier.weight(1f))

            // 4-dot bottom tab bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = unit * 4)
                    .height(unit * 9)
                    .clip(RoundedCornerShape(unit * 4.5f))
                    .background(palette.bar),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The first dot is purple to mark it as the active tab, matching the accented
                // first list row.
                repeat(4) { i ->
                    Box(
                        modifier = Modifier
                            .size(unit * 3.2f)
                            .clip(CircleShape)
                            .background(if (i == 0) primaryPurple else palette.muted)
                    )
                }
            }
        }
    }
}

/** One round-avatar list row with two stacked pills. */
@Composable
private fun MockRow(palette: MockPalette, unit: Dp, accent: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(unit * 3))
            .background(palette.card)
            .border(unit * 0.3f, palette.line, RoundedCornerShape(unit * 3))
            .padding(unit * 2.4f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(unit * 6)
                .clip(CircleShape)
                .background(
                    if (accent) {
                        primaryPurple.copy(alpha = 0.7f)
                    } else {
                        palette.muted
                    }
                )
        )
        Spacer(Modifier.width(unit * 2.5f))
        Column(
            verticalArrangement = Arrangement.spacedBy(unit * 1.5f)
        ) {
            // Color.copy sets alpha rather than multiplying it. These pills therefore draw at 0.9
            // and 0.5, replacing the palette's 0.35.
            Pill(palette.muted.copy(alpha = 0.9f), width = unit * 20, height = unit * 2.2f)
            Pill(palette.muted.copy(alpha = 0.5f), width = unit * 13, height = unit * 1.8f)
        }
    }
}

/** A rounded capsule pill — the building block of the mockup. */
@Composable
private fun Pill(color: Color, width: Dp, height: Dp) {
    // RoundedCornerShape(50) is a percentage of the shorter side. The ends are always fully round,
    // whatever width and height are passed.
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(50))
            .background(color)
    )
}

@Composable
private fun ThemeScreenTitle() {
    Text(stringResource(Res.string.theme_settings), fontWeight = FontWeight.Bold)
}

@Composable
private fun ThemeScreenBackIcon() {
    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = stringResource(Res.string.back))
}

/**
 * Palettes for the mockup's colors in each theme. Built from the app's
 * own theme tokens so the mock reads as "this app in that theme" at a
 * glance.
 */
private data class MockPalette(
    val page: Color,
    val card: Color,
    val line: Color,
    val muted: Color,
    val bar: Color
)

/**
 * muted is the on-surface-variant token at 35% alpha, so placeholder shapes stay faint against
 * both page and card.
 */
private val LightMock = MockPalette(
    page = lightBackground,
    card = lightSurface,
    line = lightBorder,
    muted = lightOnSurfaceVariant.copy(alpha = 0.35f),
    bar = lightBottomBar
)

private val DarkMock = MockPalette(
    page = darkBackground,
    card = darkSurface,
    line = darkBorder,
    muted = darkOnSurfaceVariant.copy(alpha = 0.35f),
    bar = darkBottomBar
)
