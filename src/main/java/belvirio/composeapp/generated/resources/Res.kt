/*
 * Res is the root for the generated resource accessors, and its nested objects serve as receivers
 * for extension properties such as Res.font.yakan_bold.
 */
package belvirio.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
object Res {
  /**
   * readBytes is a suspend function and must be called from a coroutine.
   */
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/belvirio.composeapp.generated.resources/$path")

  @OptIn(InternalResourceApi::class)
  fun getUri(path: String): String =
      getResourceUri("composeResources/belvirio.composeapp.generated.resources/$path")

  object drawable

  object string

  internal object plurals

  internal object array

  internal object font
}
