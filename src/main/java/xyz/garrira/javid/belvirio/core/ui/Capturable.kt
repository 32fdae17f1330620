package xyz.garrira.javid.belvirio.core.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer

/** Takes a picture of the content of the [Capturable] it is given to. */
class CaptureController {
    internal var graphicsLayer: GraphicsLayer? = null

    suspend fun capture(): ImageBitmap =
        (graphicsLayer ?: error("Capturable has not been drawn yet")).toImageBitmap()
}

@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }

/** Draws [content] through a graphics layer that [controller] can turn into an image. */
@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val layer = rememberGraphicsLayer()
    controller.graphicsLayer = layer
    Box(
        modifier.drawWithContent {
            layer.record { this@drawWithContent.drawContent() }
            drawLayer(layer)
        }
    ) {
        content()
    }
}
