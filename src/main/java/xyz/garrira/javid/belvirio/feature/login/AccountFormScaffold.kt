/*
 * Provides the pieces the account screens build on: a scaffold that hosts toasts and lays the form
 * out in a padded, scrolling column, a top bar with a back button, and a password show/hide
 * toggle. Callers own the SnackbarHostState and supply the bar's title and icon.
 */
package xyz.garrira.javid.belvirio.feature.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost

/** The frame the account screens share: a top bar, the toasts, and the form in a scrolling column. */
@Composable
fun AccountFormScaffold(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // modifier goes to the Scaffold, not to the column. The Scaffold's inner padding comes before
    // verticalScroll, so the form starts below the top bar. The 24/16 dp padding after it sits
    // inside the scrolled content, so those margins scroll with the form.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        snackbarHost = { ToastyHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/** An account screen's top bar with its way back. */
@Composable
fun AccountTopBar(
    title: @Composable () -> Unit,
    onBack: () -> Unit,
    backIcon: @Composable () -> Unit,
) {
    // backIcon becomes the IconButton's content, so the caller supplies the icon and its content
    // description. The bar takes the background colour, the same as the scaffold behind it.
    TopAppBar(
        title = title,
        navigationIcon = { IconButton(onClick = onBack, content = backIcon) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
    )
}

/** The eye at the end of a password field, showing or hiding what is typed. */
@Composable
fun PasswordVisibilityToggle(visible: Boolean, onToggle: () -> Unit) {
    IconButton(onClick = onToggle) {
        // The icon shows the action a tap performs: while the text is visible it shows the
        // crossed-out eye, and the description switches with it.
        Icon(
            imageVector = if (visible) Icons.Rounded.VisibilityOff else Icons.Rounded.Visibility,
            contentDescription = if (visible) "پنهان کردن رمز عبور" else "نمایش رمز عبور",
        )
    }
}
