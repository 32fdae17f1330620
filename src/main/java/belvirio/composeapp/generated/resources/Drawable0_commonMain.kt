/*
 * Declares a lazily built DrawableResource for each vector drawable in the shared resource folder,
 * as extension properties on Res.drawable. A function then registers all of them in a caller's map
 * by short name. Every property follows one pattern: the id is "drawable:" followed by the
 * property name, and its single ResourceItem has no qualifiers and points to MD +
 * "drawable/<name>.xml". The map keys in the collect function are those same names without the
 * "drawable:" prefix. A name added or renamed here must therefore change in four places together:
 * the property, its id, its file path and its map entry.
 */
package belvirio.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Path prefix shared by every item below; for main_icon it yields
 * composeResources/belvirio.composeapp.generated.resources/drawable/main_icon.xml. Being private
 * and const, it is visible only in this file and its value is fixed at compile time.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
private const val MD: String = "composeResources/belvirio.composeapp.generated.resources/"

/**
 * The lazy delegate sits at file level, so the resource is built on the first read and the same
 * instance goes to every later reader. The default lazy mode synchronizes that first build across
 * threads. The item's empty qualifier set makes this XML file the only variant of the resource.
 */
@OptIn(InternalResourceApi::class)
val Res.drawable.bank_ansar: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_ansar", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_ansar.xml", -1, -1),)) }

/**
 * Same shape as the entry above; only the name differs, and it appears three times: in the
 * property, in the "drawable:" id and in the file name.
 */
@OptIn(InternalResourceApi::class)
val Res.drawable.bank_dey: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_dey", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_dey.xml", -1, -1),)) }

/**
 * Each name must stay unique in this file, because the collect function keys the map by the same
 * name and a repeated key would overwrite the earlier entry.
 */
@OptIn(InternalResourceApi::class)
val Res.drawable.bank_edbi: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_edbi", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_edbi.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_eghtesad_novin: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_eghtesad_novin", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_eghtesad_novin.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_hekmat_iranian: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_hekmat_iranian", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_hekmat_iranian.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_iran_zamin: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_iran_zamin", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_iran_zamin.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_karafarin: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_karafarin", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_karafarin.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_keshavarzi: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_keshavarzi", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_keshavarzi.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_maskan: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_maskan", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_maskan.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_mehr_iran: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_mehr_iran", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_mehr_iran.xml", -1, -1),)) }

/**
 * Declarations run in alphabetical order of name, matching the order of the map.put calls below,
 * which makes a missing pair easy to spot.
 */
@OptIn(InternalResourceApi::class)
val Res.drawable.bank_melal: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_melal", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_melal.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_mellat: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_mellat", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_mellat.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_melli: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_melli", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_melli.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_parsian: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_parsian", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_parsian.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_pasargad: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_pasargad", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_pasargad.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_post: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_post", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_post.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_refah: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_refah", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_refah.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_resalat: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_resalat", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_resalat.xml", -1, -1),)) }

/**
 * Reading this property for the first time only allocates the resource descriptor; the XML file
 * itself is not opened here.
 */
@OptIn(InternalResourceApi::class)
val Res.drawable.bank_saderat: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_saderat", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_saderat.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_saman: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_saman", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_saman.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_sarmayeh: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_sarmayeh", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_sarmayeh.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_sepah: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_sepah", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_sepah.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_shahr: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_shahr", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_shahr.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_sina: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_sina", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_sina.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_tejarat: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_tejarat", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_tejarat.xml", -1, -1),)) }

@OptIn(InternalResourceApi::class)
val Res.drawable.bank_tosee_taavon: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_tosee_taavon", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_tosee_taavon.xml", -1, -1),)) }

/**
 * Kotlin allows the trailing comma inside setOf, and the set still holds one element.
 */
@OptIn(InternalResourceApi::class)
val Res.drawable.bank_tourism: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:bank_tourism", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/bank_tourism.xml", -1, -1),)) }

/**
 * The only entry without the bank_ prefix; it is built and registered the same way as the others,
 * under the map key "main_icon".
 */
@OptIn(InternalResourceApi::class)
val Res.drawable.main_icon: DrawableResource by lazy { org.jetbrains.compose.resources.DrawableResource("drawable:main_icon", setOf(org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}drawable/main_icon.xml", -1, -1),)) }

/**
 * Puts all 28 resources into the given map under their short names, so a resource can be looked up
 * by a string such as "main_icon" without naming its property. Reading each property here forces
 * every lazy resource to be built, even ones that are never drawn. The function only adds: entries
 * under other keys remain in the map, and an existing entry with one of these keys is replaced.
 * Callers must opt in to InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Each key repeats the property name exactly; the map is keyed by that name, not by the
  // "drawable:" id.
  map.put("bank_ansar", Res.drawable.bank_ansar)
  map.put("bank_dey", Res.drawable.bank_dey)
  map.put("bank_edbi", Res.drawable.bank_edbi)
  map.put("bank_eghtesad_novin", Res.drawable.bank_eghtesad_novin)
  map.put("bank_hekmat_iranian", Res.drawable.bank_hekmat_iranian)
  map.put("bank_iran_zamin", Res.drawable.bank_iran_zamin)
  map.put("bank_karafarin", Res.drawable.bank_karafarin)
  map.put("bank_keshavarzi", Res.drawable.bank_keshavarzi)
  map.put("bank_maskan", Res.drawable.bank_maskan)
  map.put("bank_mehr_iran", Res.drawable.bank_mehr_iran)
  map.put("bank_melal", Res.drawable.bank_melal)
  map.put("bank_mellat", Res.drawable.bank_mellat)
  map.put("bank_melli", Res.drawable.bank_melli)
  map.put("bank_parsian", Res.drawable.bank_parsian)
  map.put("bank_pasargad", Res.drawable.bank_pasargad)
  map.put("bank_post", Res.drawable.bank_post)
  map.put("bank_refah", Res.drawable.bank_refah)
  map.put("bank_resalat", Res.drawable.bank_resalat)
  map.put("bank_saderat", Res.drawable.bank_saderat)
  map.put("bank_saman", Res.drawable.bank_saman)
  map.put("bank_sarmayeh", Res.drawable.bank_sarmayeh)
  map.put("bank_sepah", Res.drawable.bank_sepah)
  map.put("bank_shahr", Res.drawable.bank_shahr)
  map.put("bank_sina", Res.drawable.bank_sina)
  map.put("bank_tejarat", Res.drawable.bank_tejarat)
  map.put("bank_tosee_taavon", Res.drawable.bank_tosee_taavon)
  map.put("bank_tourism", Res.drawable.bank_tourism)
  // These 28 puts match the 28 properties above one for one; a property without a put cannot be
  // found through this map.
  map.put("main_icon", Res.drawable.main_icon)
}
