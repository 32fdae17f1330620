package xyz.garrira.javid.belvirio.feature.createVisitor

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas shared by the create-visitor screen
internal object ComposableSingletons {
    // Back arrow for the top bar navigation icon
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "")
    }

    // Person icon for the full name field
    val personIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Person,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    // Phone icon for the phone number field
    val phoneIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Phone,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    // Preview of the screen with an empty state and no-op callbacks
    val preview: @Composable () -> Unit = {
        CreateVisitorScreen(
            state = CreateVisitorState(),
            onIntent = {},
            fullName = "",
            phoneNumber = "",
            onFullNameChange = {},
            onPhoneNumberChange = {},
            fullNameError = null,
            phoneNumberError = null,
            onFullNameFocusLost = { _ -> },
            onPhoneNumberFocusLost = { _ -> },
        )
    }
}
