/*
 * Draws the business form's progress stepper: a row of round step markers joined by rails, one
 * marker per BusinessFormStep entry, with the step titles in a row beneath. BusinessFormStepper
 * walks the entries by index and gives each StepDot and StepRail flags worked out from currentStep
 * and furthestStep. The dots and rails only animate their colors from those flags. A tap reports
 * the 0-based step index through onStepClick, and the caller keeps both step values.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

@Composable
fun BusinessFormStepper(
    currentStep: Int,
    furthestStep: Int,
    onStepClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A rail goes before every dot except the first, so N steps give N dots and N-1 rails.
            // The rails have equal weight and share the width the dots leave free.
            BusinessFormStep.entries.forEachIndexed { index, _ ->
                if (index > 0) {
                    // The rail before a dot fills once that step is reached. For example, with
                    // currentStep 2 the rails before dots 1 and 2 are filled and the rail before
                    // dot 3 is not.
                    StepRail(filled = index <= currentStep, modifier = Modifier.weight(1f))
                }
                // enabled follows furthestStep rather than currentStep. After going back from step
                // 3 to step 1, the user can still tap steps 2 and 3. isDone is strictly below
                // current, so the current dot is never shown as done.
                StepDot(
                    index = index,
                    isCurrent = index == currentStep,
                    isDone = index < currentStep,
                    enabled = index <= furthestStep,
                    onClick = { onStepClick(index) },
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Each title gets equal weight, so every label is centered in a slot of equal width.
            BusinessFormStep.entries.forEachIndexed { index, step ->
                Text(
                    text = step.title,
                    style = MaterialTheme.typography.labelSmall,
                    color = if (index == currentStep) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    textAlign = TextAlign.Center,
                    fontWeight = if (index == currentStep) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

@Composable
private fun StepDot(
    index: Int,
    isCurrent: Boolean,
    isDone: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Done and current dots share the primary fill, so only the check icon tells them apart.
    val container by animateColorAsState(
        targetValue = when {
            isDone || isCurrent -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.surfaceVariant
        },
        animationSpec = tween(250),
        label = "stepContainer",
    )
    val content by animateColorAsState(
        targetValue = when {
            isDone || isCurrent -> MaterialTheme.colorScheme.onPrimary
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        },
        animationSpec = tween(250),
        label = "stepContent",
    )
    // The clip comes before background and clickable, so both the fill and the touch feedback stay
    // inside the circle.
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(container)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Finished steps show a check in place of their number.
        if (isDone) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = content,
            )
        } else {
            // The number shown is 1-based and passes through toPersianDigits, while the index sent
            // through onClick stays 0-based.
            Text(
                text = (index + 1).toString().toPersianDigits(),
                style = MaterialTheme.typography.labelLarge,
                color = content,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
private fun StepRail(filled: Boolean, modifier: Modifier = Modifier) {
    // The rail uses the same 250 ms tween as the dots, so rail and dot color changes finish
    // together.
    val color by animateColorAsState(
        targetValue = if (filled) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        },
        animationSpec = tween(250),
        label = "stepRail",
    )
    // The weight comes in through the caller's modifier, and the horizontal padding leaves a 4 dp
    // gap next to the dots on each side.
    Box(
        modifier = modifier
            .padding(horizontal = 4.dp)
            .height(3.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(color),
    )
}
