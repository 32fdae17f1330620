/*
 * Draws a floating bottom navigation bar and turns quick repeat taps into refresh requests.
 * BottomNavigationBar keeps the double-tap state and wraps onTabSelected in one click handler used
 * by every item. It lays out the non-Home tabs on a blurred glass Surface, leaving a gap for Home,
 * then draws HomeNavigationItem on top, lifted by the notch depth. A double tap on Home bumps a
 * counter that HomeNavigationItem watches to replay a roll animation. That roll's progress drives
 * the hop and squash of the ball and the rotation passed to drawNoobatyarBall, which draws the
 * mark twice with drawNoobatyarMark.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.materials.HazeMaterials

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

import xyz.garrira.javid.belvirio.core.navigation.MainTab
import xyz.garrira.javid.belvirio.core.navigation.TabRefreshRequests
import xyz.garrira.javid.belvirio.core.ui.LocalHazeState
import xyz.garrira.javid.belvirio.feature.profile.UserViewModel
import xyz.garrira.javid.belvirio.ui.theme.LocalIsDarkTheme
import xyz.garrira.javid.belvirio.ui.theme.darkBottomBar
import xyz.garrira.javid.belvirio.ui.theme.lightBottomBar
import xyz.garrira.javid.belvirio.ui.theme.primaryPurpleDark

/**
 * A second tap on the same tab counts as a double tap only if strictly less than 350 ms has passed
 * since the first.
 */
private val DoubleTapWindow = 350.milliseconds

// Colours of the Home ball and its mark.
private val BallLight = Color(0xFFC4B5FD)
private val BallMid = Color(0xFF8B5CF6)
private val BallDeep = Color(0xFF4C1D95)
/**
 * MarkDot and MarkDotDeep are the top and bottom stops of the dot's vertical gradient.
 */
private val MarkDot = Color(0xFFFBBF24)
private val MarkDotDeep = Color(0xFFF59E0B)

/**
 * Floating bottom navigation bar on a glass surface: standard tabs get a pill indicator, the Home
 * tab is drawn as a raised ball over the notch. Double-tapping a tab requests a refresh of it.
 */
@Composable
fun BottomNavigationBar(
    tabs: List<MainTab>,
    selectedTab: MainTab,
    onTabSelected: (MainTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Bottom inset of the system navigation bar, so the floating bar sits above it.
    val navigationBarPadding =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // hazeEffect below blurs whatever content is registered with this same HazeState.
    val hazeState = LocalHazeState.current
    val feedback = LocalHapticFeedback.current

    // Last tapped tab plus a monotonic time mark, so wall-clock changes cannot fake a double tap;
    // null means no first tap is pending.
    var lastTapInfo by remember { mutableStateOf<Pair<MainTab, TimeSource.Monotonic.ValueTimeMark>?>(null) }
    // Only changes to this counter matter: HomeNavigationItem ignores its starting 0 and replays
    // the roll each time it changes.
    var homeRollTrigger by remember { mutableIntStateOf(0) }

    // Keyed on selectedTab so the cached lambda compares against the current selection;
    // lastTapInfo and homeRollTrigger are delegated state, so the lambda reads and writes their
    // live values without being a key.
    val onTabClick = remember(onTabSelected, selectedTab, feedback) {
        { tab: MainTab ->
            val isDoubleTap = lastTapInfo?.let { (lastTab, time) ->
                lastTab == tab && time.elapsedNow() < DoubleTapWindow
            } ?: false

            // Example: Home tapped at 0 ms stores a mark, a Home tap at 200 ms is a double tap,
            // and a Home tap at 400 ms starts a new window. Clearing the mark means a triple tap
            // gives one double tap plus a fresh first tap.
            if (isDoubleTap) {
                lastTapInfo = null
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                TabRefreshRequests.request(tab)
                // Only Home gets the roll animation; every tab still gets its refresh request.
                if (tab is MainTab.Home) homeRollTrigger++
            } else {
                lastTapInfo = tab to TimeSource.Monotonic.markNow()
                // A single tap on the already-selected tab gives no haptic feedback.
                if (tab != selectedTab) {
                    feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                }
            }
            // Called for every tap, including double taps and re-taps of the selected tab.
            onTabSelected(tab)
        }
    }

    // notchDepth feeds both the shape and the Home item's lift below, so the two stay in step.
    val cornerRadius = 44.dp
    val notchDepth = 28.dp
    // The same shape is used for shadow, clip, border and Surface, so their outlines match.
    val glassShape = BottomBarShape(cornerRadius, notchDepth)
    val isDark = LocalIsDarkTheme.current
    val containerColor = if (isDark) darkBottomBar else lightBottomBar
    val accent = MaterialTheme.colorScheme.primary
    // Edge gradient runs from stronger at the top to fainter at the bottom: white in dark theme,
    // accent in light theme.
    val glassEdge = if (isDark) Brush.verticalGradient(
        listOf(Color.White.copy(alpha = 0.18f), Color.White.copy(alpha = 0.04f)),
    ) else Brush.verticalGradient(
        listOf(accent.copy(alpha = 0.34f), accent.copy(alpha = 0.10f)),
    )

    // Both children align bottom-centre. The Home item is 72 dp plus 28 dp bottom padding, so the
    // box wraps to 100 dp and the ball rises 28 dp above the 72 dp surface.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = navigationBarPadding)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .wrapContentHeight(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Shadow comes before clip so it is not cut off; hazeEffect comes after clip so the blur
        // stays inside the shape; the border is drawn on top.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .shadow(
                    elevation = 18.dp,
                    shape = glassShape,
                    ambientColor = accent.copy(alpha = if (isDark) 0.35f else 0.22f),
                    spotColor = accent.copy(alpha = if (isDark) 0.45f else 0.30f),
                )
                .clip(glassShape)
                .hazeEffect(state = hazeState, style = HazeMaterials.ultraThin(containerColor))
                .border(1.dp, glassEdge, glassShape),
            shape = glassShape,
            color = containerColor.copy(alpha = 0.97f),
        ) {
            // SpaceAround spreads the items and Home's spacer evenly across the bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Home's slot stays empty; its item is drawn separately over the notch.
                tabs.forEach { tab ->
                    if (tab is MainTab.Home) {
                        // The Home overlay is always centred horizontally, so this 90 dp gap lines
                        // up with it only when Home is in the middle of tabs.
                        Spacer(Modifier.width(90.dp))
                    } else {
                        StandardNavigationItem(
                            tab = tab,
                            isSelected = selectedTab == tab,
                            onClick = { onTabClick(tab) },
                        )
                    }
                }
            }
        }

        // The Home item sits on top of the bar, lifted by the notch depth.
        tabs.firstOrNull { it is MainTab.Home }?.let { homeTab ->
            HomeNavigationItem(
                tab = homeTab,
                isSelected = selectedTab is MainTab.Home,
                rollTrigger = homeRollTrigger,
                modifier = Modifier
                    .padding(bottom = notchDepth)
                    .size(72.dp),
                onClick = { onTabClick(homeTab) },
            )
        }
    }
}

/**
 * One fixed 80 dp column: a pill behind the icon that widens and fades in when selected, and a
 * label that appears only when selected.
 */
@Composable
private fun StandardNavigationItem(
    isSelected: Boolean,
    tab: MainTab,
    onClick: () -> Unit,
) {
    val accent = MaterialTheme.colorScheme.primary
    // Unselected items use onSurface at 75 % alpha.
    val resolvedIconColor = if (isSelected) accent else MaterialTheme.colorScheme.onSurface.copy(
        alpha = 0.75f
    )

    // One animated colour drives the icon tint, the label and the Settings avatar's border and
    // letter.
    val animatedColor by animateColorAsState(
        targetValue = resolvedIconColor,
        animationSpec = tween(durationMillis = 300),
    )

    // The bouncy spring lets the pill overshoot 60 dp slightly before settling.
    val pillWidth by animateDpAsState(
        targetValue = if (isSelected) 60.dp else 36.dp,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMediumLow),
    )

    // Multiplied by 0.16 below, so a fully selected pill's background alpha is 0.16.
    val pillAlpha by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0f,
        animationSpec = tween(250),
    )

    // Shared with clickable, which has no indication, so the press scale is the only visual touch
    // feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed) 0.88f else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy),
    )

    // graphicsLayer comes last, so the press scale shrinks only the drawing; the clipped,
    // clickable 80 dp area is unchanged.
    Column(
        modifier = Modifier
            .width(80.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(vertical = 8.dp)
            .graphicsLayer { scaleX = pressScale; scaleY = pressScale },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .width(pillWidth)
                .height(32.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(accent.copy(alpha = pillAlpha * 0.16f)),
            contentAlignment = Alignment.Center,
        ) {
            // Settings shows the user's initial in a circle instead of an icon.
            if (tab is MainTab.Settings) {
                // The view model is resolved in this composition; collectAsState recomposes the
                // avatar when userName changes.
                val userViewModel = koinViewModel<UserViewModel>()
                val uiState by userViewModel.uiState.collectAsState()
                val userName = uiState.userName
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .clip(CircleShape)
                        .then(
                            if (isSelected) Modifier.background(
                                Brush.linearGradient(listOf(accent, primaryPurpleDark)),
                            ) else Modifier
                                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f))
                                .border(1.dp, animatedColor.copy(alpha = 0.35f), CircleShape),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // "dana" shows "D"; a null or empty name shows "?".
                    Text(
                        text = userName?.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
                        color = if (isSelected) MaterialTheme.colorScheme.onPrimary else animatedColor,
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp),
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                // Crossfade swaps the filled and outline icons over 200 ms while the tint animates
                // over 300 ms.
                Crossfade(
                    targetState = isSelected,
                    animationSpec = tween(200),
                ) { selected ->
                    Icon(
                        imageVector = if (selected) tab.iconSelected else tab.iconUnSelected,
                        contentDescription = stringResource(tab.title),
                        modifier = Modifier.size(24.dp),
                        tint = animatedColor,
                    )
                }
            }
        }

        // The label fades in 60 ms after selection starts and leaves faster, in 120 ms.
        AnimatedVisibility(
            visible = isSelected,
            enter = fadeIn(tween(220, delayMillis = 60)) + expandVertically(),
            exit = fadeOut(tween(120)) + shrinkVertically(),
        ) {
            Text(
                text = stringResource(tab.title),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall,
                color = animatedColor,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

/**
 * A ball whose size, halo and shadow follow selection, which hops and spins once each time
 * rollTrigger changes.
 */
@Composable
private fun HomeNavigationItem(
    isSelected: Boolean,
    tab: MainTab,
    rollTrigger: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The ball grows from 56 dp to 62 dp inside the 72 dp box when selected.
    val ballSize by animateDpAsState(
        targetValue = if (isSelected) 62.dp else 56.dp,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMediumLow),
    )

    // Fades in the soft halo drawn behind the ball.
    val indicatorAlpha by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0f,
        animationSpec = tween(350),
    )

    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val pressScale by animateFloatAsState(
        targetValue = if (isPressed) 0.90f else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy),
    )

    // 0-1 roll phase, replayed whenever rollTrigger changes.
    val rollProgress = remember { Animatable(0f) }
    // Keyed on rollTrigger: a new change cancels a running roll and starts again, and snapTo(0f)
    // makes it start from rest.
    LaunchedEffect(rollTrigger) {
        // Skips the first composition, so the ball does not roll on first display.
        if (rollTrigger == 0) return@LaunchedEffect
        rollProgress.snapTo(0f)
        rollProgress.animateTo(1f, tween(900, easing = FastOutSlowInEasing))
        // Progress 1 draws the same as 0 (no lift, no squash, 360° rotation), so resetting causes
        // no visible jump.
        rollProgress.snapTo(0f)
    }

    val accent = MaterialTheme.colorScheme.primary
    val density = LocalDensity.current
    // Hop height of 8 dp, converted to pixels for translationY.
    val rollArcHeight = with(density) { 8.dp.toPx() }

    // The press scale applies to the ball and its halo together.
    Box(
        modifier = modifier.graphicsLayer { scaleX = pressScale; scaleY = pressScale },
        contentAlignment = Alignment.Center,
    ) {
        // Soft circle behind the selected ball.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = indicatorAlpha }
                .clip(CircleShape)
                .background(accent.copy(alpha = 0.20f)),
        )
        // Reading rollProgress.value inside graphicsLayer updates only the layer each frame, not
        // the composition.
        Box(
            modifier = Modifier
                .size(ballSize)
                .graphicsLayer {
                    val t = rollProgress.value
                    // Negative translation moves up: at t = 0.5 the ball is 8 dp up, and it is
                    // back at 0 when t = 1.
                    translationY = -rollArcHeight * sin(PI.toFloat() * t)
                    // At t = 0.25 the scale is 1.05 wide by 0.95 tall, reversed at t = 0.75, and
                    // neutral at 0, 0.5 and 1.
                    val squash = 0.05f * sin(2f * PI.toFloat() * t)
                    scaleX = 1f + squash
                    scaleY = 1f - squash
                }
                .shadow(
                    elevation = if (isSelected) 14.dp else 8.dp,
                    shape = CircleShape,
                    ambientColor = accent,
                    spotColor = accent,
                )
                .clip(CircleShape)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // Read here because stringResource is composable and cannot be called inside the
            // Canvas draw block.
            val iconDescription = stringResource(tab.title)
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { contentDescription = iconDescription },
            ) {
                // One full roll turns the mark through 0 to 360°.
                drawNoobatyarBall(rotation = rollProgress.value * 360f)
            }
        }
    }
}

/** Draws the Home ball: shaded sphere, rotating mark, edge shade, highlight and rim. */
private fun DrawScope.drawNoobatyarBall(rotation: Float) {
    // Uses the smaller side, so the ball fits even if the canvas is not square.
    val radius = size.minDimension / 2f
    val center = this.center

    // The gradient centre is up-left, about 0.57r from the middle, so the farthest edge is about
    // 1.57r away. That is less than the 1.7r gradient radius, so BallDeep is never fully reached
    // on the disc.
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(BallLight, BallMid, BallDeep),
            center = Offset(center.x - radius * 0.35f, center.y - radius * 0.45f),
            radius = radius * 1.7f,
        ),
        radius = radius,
        center = center,
    )

    // Front and back copies of the mark swing with the rotation: shifted by sin, squeezed
    // horizontally by cos, and skipped while facing away.
    floatArrayOf(0f, 180f).forEach { offset ->
        val phase = (rotation + offset) * (PI.toFloat() / 180f)
        // Example at rotation 45°: the front copy has cos ≈ 0.707, is shifted 0.51r right and
        // drawn at 0.707 alpha. The back copy at 225° has a negative cos and is skipped. At
        // rotation 180° the back copy faces front.
        val cosPhase = cos(phase)
        // Copies narrower than 2 % of full width are not drawn.
        if (cosPhase > 0.02f) {
            withTransform({
                translate(left = radius * 0.72f * sin(phase), top = 0f)
                scale(scaleX = cosPhase, scaleY = 1f, pivot = center)
            }) {
                // cosPhase is already above 0.02 here, so the clamp only caps the alpha at 1.
                drawNoobatyarMark(radius, alpha = cosPhase.coerceIn(0f, 1f))
            }
        }
    }

    // Shade darkening toward the bottom-right edge.
    drawCircle(
        brush = Brush.radialGradient(
            0.55f to Color.Transparent,
            1f to Color.Black.copy(alpha = 0.32f),
            center = Offset(center.x - radius * 0.2f, center.y - radius * 0.25f),
            radius = radius * 1.25f,
        ),
        radius = radius,
        center = center,
    )

    // Specular highlight and lit rim.
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(Color.White.copy(alpha = 0.55f), Color.Transparent),
            center = Offset(center.x - radius * 0.38f, center.y - radius * 0.48f),
            radius = radius * 0.42f,
        ),
        radius = radius,
        center = center,
    )
    // Inset by half the 1.5 dp stroke, so the rim's outer edge lies exactly on the ball's radius.
    drawCircle(
        color = Color.White.copy(alpha = 0.35f),
        radius = radius - density * 0.75f,
        center = center,
        style = Stroke(width = density * 1.5f),
    )
}

/**
 * Draws the mark (open arc, check stroke and gradient dot) on a 148-unit design radius, in white
 * at the given alpha.
 */
private fun DrawScope.drawNoobatyarMark(r: Float, alpha: Float) {
    // Maps the 148-unit design radius to 0.46r. With r = 100 px, unit ≈ 0.311 px, the arc radius
    // is 46 px and its stroke is about 10.6 px.
    val unit = (0.46f * r) / 148f
    // The whole mark sits 8 units below the canvas centre; the caller's transform moves it
    // sideways.
    val c = center.copy(y = center.y + 8f * unit)
    val mark = Color.White.copy(alpha = alpha)
    // Starting at -60° and sweeping 300° leaves a 60° gap centred on the top, at -90°.
    drawArc(
        color = mark,
        startAngle = -60f,
        sweepAngle = 300f,
        useCenter = false,
        topLeft = Offset(c.x - 148f * unit, c.y - 148f * unit),
        size = Size(296f * unit, 296f * unit),
        style = Stroke(width = 34f * unit, cap = StrokeCap.Round),
    )
    // The check runs left point, down to the low vertex, then up to the right.
    drawPath(
        path = Path().apply {
            moveTo(c.x - 66f * unit, c.y)
            lineTo(c.x - 20f * unit, c.y + 48f * unit)
            lineTo(c.x + 72f * unit, c.y - 57f * unit)
        },
        color = mark,
        style = Stroke(width = 38f * unit, cap = StrokeCap.Round, join = StrokeJoin.Round),
    )
    // The dot sits 150 units above c, just outside the 148-unit arc, inside the top gap; its
    // gradient spans exactly its 56-unit height.
    val dot = Offset(c.x, c.y - 150f * unit)
    drawCircle(
        brush = Brush.verticalGradient(
            colors = listOf(MarkDot.copy(alpha = alpha), MarkDotDeep.copy(alpha = alpha)),
            startY = dot.y - 28f * unit,
            endY = dot.y + 28f * unit,
        ),
        radius = 28f * unit,
        center = dot,
    )
}
