// Stand-in for the easycrop image-cropper library (com.calretor.easycrop, a renamed copy of an open-source
// cropper that no registry here serves): the six composable lambdas that ComposableSingletons.kt (compiler
// output of the library's ImageCropperDialog) names. In the library they are the dialog's default top bar,
// its default crop controls, and the contents of its title, back, restore and done slots.
package com.calretor.easycrop.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calretor.easycrop.CropState

/** Default top bar: back (drop the crop), restore (reset), done (keep the crop). */
object ImageCropperDialogLambda1 : (CropState, Composer, Int) -> Unit {
    private val body = compiledWithState { state ->
        TopAppBar(
            title = { TitleContent() },
            navigationIcon = { IconButton(onClick = { state.done(accept = false) }) { BackIcon() } },
            actions = {
                IconButton(onClick = { state.reset() }) { RestoreIcon() }
                IconButton(onClick = { state.done(accept = true) }, enabled = !state.accepted) { DoneIcon() }
            },
        )
    }

    override fun invoke(state: CropState, composer: Composer, changed: Int) {
        body(state, composer, changed)
    }
}

/** Default crop controls, over the bottom of the image: restore. */
object ImageCropperDialogLambda2 : (BoxScope, CropState, Composer, Int) -> Unit {
    private val body = compiledInBox { state ->
        Row(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp)) {
            Box(Modifier.weight(1f))
            IconButton(onClick = { state.reset() }) { RestoreIcon() }
        }
    }

    override fun invoke(scope: BoxScope, state: CropState, composer: Composer, changed: Int) {
        body(scope, state, composer, changed)
    }
}

/** Title slot of the top bar: empty. */
object ImageCropperDialogLambda3 : (Composer, Int) -> Unit {
    private val body = compiled { TitleContent() }
    override fun invoke(composer: Composer, changed: Int) { body(composer, changed) }
}

object ImageCropperDialogLambda4 : (Composer, Int) -> Unit {
    private val body = compiled { BackIcon() }
    override fun invoke(composer: Composer, changed: Int) { body(composer, changed) }
}

object ImageCropperDialogLambda5 : (Composer, Int) -> Unit {
    private val body = compiled { RestoreIcon() }
    override fun invoke(composer: Composer, changed: Int) { body(composer, changed) }
}

object ImageCropperDialogLambda6 : (Composer, Int) -> Unit {
    private val body = compiled { DoneIcon() }
    override fun invoke(composer: Composer, changed: Int) { body(composer, changed) }
}

@Composable
private fun TitleContent() {}

@Composable
private fun BackIcon() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)

@Composable
private fun RestoreIcon() = Icon(Icons.Filled.Restore, contentDescription = null)

@Composable
private fun DoneIcon() = Icon(Icons.Filled.Done, contentDescription = null)

// A composable lambda literal is compiled to a ComposableLambda, whose invoke also takes the Composer and a
// change mask: the form in which ComposableSingletons.kt hands these objects to composableLambdaInstance.
@Suppress("CAST_NEVER_SUCCEEDS")
private fun compiled(content: @Composable () -> Unit) = content as ComposableLambda

@Suppress("CAST_NEVER_SUCCEEDS")
private fun compiledWithState(content: @Composable (CropState) -> Unit) = content as ComposableLambda

@Suppress("CAST_NEVER_SUCCEEDS")
private fun compiledInBox(content: @Composable BoxScope.(CropState) -> Unit) = content as ComposableLambda
