/*
 * Builds the shared pieces of the share cards: a violet decorative backdrop, a business avatar,
 * the app signature and a frame that lays a card out at a fixed design size. ExportableCard runs
 * the card's content under a density of 3, so the 360 dp design width is 1080 px, wraps it in
 * Capturable, and scales the result to fit the screen width. The other composables are building
 * blocks to place inside that content. The poster and story heights feed ExportableCard's
 * designHeightDp and set the card's aspect ratio.
 */
package xyz.garrira.javid.belvirio.feature.share

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import org.jetbrains.compose.resources.painterResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.main_icon

import xyz.garrira.javid.belvirio.core.ui.Capturable
import xyz.garrira.javid.belvirio.core.ui.CaptureController
import xyz.garrira.javid.belvirio.core.utils.AppConfig
import xyz.garrira.javid.belvirio.domain.model.business.Business

/**
 * Design width of every card in dp; at CARD_EXPORT_DENSITY this is 360 × 3 = 1080 px, the constant
 * ExportableCard divides by.
 */
const val CARD_DESIGN_WIDTH_DP = 360f
/**
 * Poster design height; at density 3 it is 1350 px, giving a 1080 × 1350 frame.
 */
const val POSTER_HEIGHT_DP = 450f
/**
 * Story design height; at density 3 it is 1920 px, giving a 1080 × 1920 frame.
 */
const val STORY_HEIGHT_DP = 640f

/**
 * Pixels per dp while a card is laid out; fontScale is pinned to 1 alongside it, so sp text scales
 * by the same factor.
 */
const val CARD_EXPORT_DENSITY = 3f

/**
 * Palette ordered darkest to lightest; the deepest shade tints the bottom vignette and the
 * lightest the bottom-left glow.
 */
val ShareVioletDeep = Color(0xFF4C1D95)
val ShareVioletDark = Color(0xFF5B21B6)
val ShareViolet = Color(0xFF7C3AED)
val ShareVioletLight = Color(0xFFA855F7)

/**
 * Decorative background for the share card: two soft radial glows, two
 * concentric translucent rings, and a faint vignette at the bottom for
 * text contrast.
 */
@Composable
fun CardBackdrop(modifier: Modifier = Modifier) {
    // The Box has no content and no size of its own, so the caller's modifier must size it (for
    // example fillMaxSize); otherwise it measures to the minimum constraints and draws little or
    // nothing.
    Box(
        modifier.drawBehind {
            // Every offset and radius below is a fraction of the drawn size, so the pattern looks
            // the same at any card size.
            val w = size.width
            val h = size.height

            // Soft white glow, top-right.
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.22f), Color.Transparent),
                    center = Offset(w * 0.86f, h * 0.06f),
                    radius = w * 0.85f,
                ),
                radius = w * 0.85f,
                center = Offset(w * 0.86f, h * 0.06f),
            )
            // Secondary violet tint, bottom-left.
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(ShareVioletLight.copy(alpha = 0.55f), Color.Transparent),
                    center = Offset(w * 0.08f, h * 0.72f),
                    radius = w * 0.95f,
                ),
                radius = w * 0.95f,
                center = Offset(w * 0.08f, h * 0.72f),
            )
            // Concentric ring accent, anchored near a corner.
            val ringCenter = Offset(w * 0.92f, h * 0.18f)
            // Both rings share ringCenter and are mostly off-canvas past the right edge, so only
            // arcs show; the outer ring is fainter than the inner one.
            drawCircle(
                color = Color.White.copy(alpha = 0.16f),
                radius = w * 0.46f,
                center = ringCenter,
                style = Stroke(width = 1.5.dp.toPx()),
            )
            drawCircle(
                color = Color.White.copy(alpha = 0.10f),
                radius = w * 0.66f,
                center = ringCenter,
                style = Stroke(width = 1.5.dp.toPx()),
            )
            // Subtle bottom vignette for legible footer text.
            drawRect(
                brush = Brush.verticalGradient(
                    listOf(Color.Transparent, ShareVioletDeep.copy(alpha = 0.55f)),
                    startY = h * 0.55f,
                    endY = h,
                ),
            )
        }
    )
}

fun String.shortForDisplay(): String = removePrefix("https://").removePrefix("http://")

@Composable
fun LtrText(
    text: String,
    fontSize: TextUnit,
    weight: FontWeight,
    color: Color,
    modifier: Modifier = Modifier,
    letterSpacing: TextUnit = TextUnit.Unspecified,
) {
    // Forcing LTR keeps URLs and Latin text from being reordered or right-aligned under an RTL
    // locale; single-line and no-wrap means overlong text ends in an ellipsis rather than growing
    // taller.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = weight,
            letterSpacing = letterSpacing,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/* \u2500\u2500\u2500 Avatar (shared) \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500*/

@Composable
fun BusinessAvatar(
    business: Business,
    size: Int,
    ring: Boolean = false,
    ringColor: Color = Color.White.copy(alpha = 0.28f),
) {
    // Kept as a lambda so the same circle is emitted either bare or nested inside the ring box
    // below.
    val avatar: @Composable () -> Unit = {
        Box(
            Modifier.size(size.dp).clip(CircleShape).background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            // An empty logoPath falls back to the storefront icon rather than loading an image.
            if (business.logoPath.isNotEmpty()) {
                // Anything starting with "http" (so https too) is loaded as is; other paths are
                // appended to AppConfig.baseUrl with no separator added, so the slash must come
                // from one side.
                AsyncImage(
                    model = if (business.logoPath.startsWith("http")) business.logoPath
                    else AppConfig.baseUrl + business.logoPath,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Icon is 45% of the avatar: size 64 gives a 28.8 dp glyph.
                Icon(
                    imageVector = Icons.Rounded.Storefront,
                    contentDescription = null,
                    modifier = Modifier.size((size * 0.45f).dp),
                    tint = ShareViolet,
                )
            }
        }
    }
    if (!ring) {
        avatar()
    } else {
        // The ring box is 8 dp wider than the avatar, leaving a 4 dp band of ringColor on every
        // side.
        Box(
            Modifier.size((size + 8).dp).clip(CircleShape).background(ringColor),
            contentAlignment = Alignment.Center,
        ) { avatar() }
    }
}

/* \u2500\u2500\u2500 Brand signature \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500*/

@Composable
fun AppSignature(onDark: Boolean) {
    // On dark backgrounds the text is white; on light ones it follows the theme's
    // onSurfaceVariant.
    val textColor = if (onDark) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
    // The alpha is applied to the whole column, so the icon fades along with the text: 0.8 on
    // dark, 0.6 on light.
    Column(
        modifier = Modifier.alpha(if (onDark) 0.8f else 0.6f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.main_icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Spacer(Modifier.width(5.dp))
            // Single bold line beside the 16 dp app icon, separated by a 5 dp spacer.
            Text(
                text = "\u0646\u0648\u0628\u062a\u200c\u06cc\u0627\u0631",
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
        Spacer(Modifier.height(1.dp))
        // Drawn through LtrText so the address stays left-to-right even inside an RTL layout.
        LtrText(
            text = "queue-app.example",
            fontSize = 9.sp,
            weight = FontWeight.SemiBold,
            color = textColor.copy(alpha = 0.9f),
        )
    }
}

@Composable
fun BoxScope.CardSignatureCorner(onDark: Boolean = true, padding: Dp = 20.dp) {
    // AbsoluteAlignment pins the signature to the physical bottom-left even in RTL, where
    // Alignment.BottomStart would flip it to the right; the padding insets it from both edges.
    Box(Modifier.align(AbsoluteAlignment.BottomLeft).padding(padding)) {
        AppSignature(onDark = onDark)
    }
}

/* \u2500\u2500\u2500 Shared helpers \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500*/

/**
 * Lays out [content] at the fixed design size under a 3x density, then scales
 * the whole frame down to the available width. The surrounding Surface height
 * follows the same scale so the preview keeps the design's aspect ratio.
 */
@Composable
fun ExportableCard(
    controller: CaptureController,
    designHeightDp: Float,
    content: @Composable () -> Unit,
) {
    // BoxWithConstraints supplies maxWidth, the on-screen width the 1080 px frame is scaled into.
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        val density = LocalDensity.current
        // 1080 px is the design width rendered at the export density.
        val scale = with(density) { maxWidth.toPx() } / 1080f
        // Height = 3 × designHeight × scale px, which in dp simplifies to designHeight × maxWidth
        // / 360; the 990 px example with a 450 dp poster gives 1237.5 px = 450 dp, so the aspect
        // ratio is kept.
        val cardHeight = with(density) { (CARD_EXPORT_DENSITY * designHeightDp * scale).toDp() }
        Surface(
            modifier = Modifier.fillMaxWidth().height(cardHeight),
            shape = RoundedCornerShape(28.dp),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            shadowElevation = 8.dp,
        ) {
            // Density 3 and fontScale 1 make the layout identical on every device and ignore the
            // user's font-size setting, so the frame always measures 1080 px wide.
            CompositionLocalProvider(
                LocalDensity provides Density(CARD_EXPORT_DENSITY, fontScale = 1f)
            ) {
                // requiredSize lets the box exceed the Surface's constraints; the oversized box is
                // centred, and graphicsLayer scales around its centre, so the shrunken frame lines
                // up with the Surface.
                Box(
                    Modifier
                        .requiredSize(CARD_DESIGN_WIDTH_DP.dp, designHeightDp.dp)
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                        },
                ) {
                    // The captured content sits inside the density-3 scope and the scaled layer,
                    // so what Capturable sees is the 360 dp design layout.
                    Capturable(controller) { content() }
                }
            }
        }
    }
}
