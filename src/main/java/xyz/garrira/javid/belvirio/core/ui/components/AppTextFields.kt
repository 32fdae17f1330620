/*
 * Wraps a Material outlined field as the app's standard single-line input with 14dp rounded
 * corners. Each edit is cut to length before it reaches the caller. A clear button is built only
 * when the field is enabled and holds text. An error text both turns on the error state and fills
 * the supporting line.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * The app's single-line text field. Input longer than [maxLength] is cut; without a
 * [trailingIcon], a filled enabled field shows a clear button. An [errorText] is shown under the field, in the
 * error colour.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    maxLength: Int? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorText: String? = null,
) {
    // Null when the field is disabled or empty, so no clear icon shows then. The button clears the
    // field by sending an empty string through onValueChange.
    val clearButton: (@Composable () -> Unit)? =
        if (enabled && value.isNotEmpty()) {
            {
                IconButton(
                    onClick = { onValueChange("") },
                    content = `ComposableSingletons$AppTextFieldKt`.clearIcon,
                )
            }
        } else null
    // A trailingIcon from the caller always replaces the clear button. Example: with maxLength 11,
    // a 13-character paste reaches the caller as its first 11 characters, and with no maxLength
    // the text passes whole. An errorText alone sets the error state, even when isError is false.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(if (maxLength != null) it.take(maxLength) else it) },
        modifier = modifier,
        enabled = enabled,
        label = { Text(label) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon ?: clearButton,
        isError = isError || errorText != null,
        supportingText = errorText?.let { { Text(it) } },
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
    )
}
