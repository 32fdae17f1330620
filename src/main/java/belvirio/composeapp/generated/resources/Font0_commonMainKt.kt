/*
 * Declares three lazily built font resources as extension properties on Res.font, each pointing to
 * one .ttf file under a shared resource directory. A collector copies them into a caller-supplied
 * map keyed by short name.
 */
package belvirio.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefixed to each font path, so yakan_bold resolves to MD followed by "font/yakan_bold.ttf".
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private const val MD: String = "composeResources/belvirio.composeapp.generated.resources/"

/**
 * The resource object is built on first access and reused afterwards.
 */
@OptIn(InternalResourceApi::class)
internal val Res.font.yakan_bold: FontResource by lazy { org.jetbrains.compose.resources.FontResource("font:yakan_bold", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}font/yakan_bold.ttf", -1, -1),)) }

@OptIn(InternalResourceApi::class)
internal val Res.font.yakan_medium: FontResource by lazy { org.jetbrains.compose.resources.FontResource("font:yakan_medium", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}font/yakan_medium.ttf", -1, -1),)) }

@OptIn(InternalResourceApi::class)
internal val Res.font.yekan_regular: FontResource by lazy { org.jetbrains.compose.resources.FontResource("font:yekan_regular", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}font/yekan_regular.ttf", -1, -1),)) }

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Keys omit the "font:" prefix used in the resource ids, and put replaces any existing entry
  // under the same key.
  map.put("yakan_bold", Res.font.yakan_bold)
  map.put("yakan_medium", Res.font.yakan_medium)
  map.put("yekan_regular", Res.font.yekan_regular)
}
