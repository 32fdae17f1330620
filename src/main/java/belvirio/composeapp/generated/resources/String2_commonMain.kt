/*
 * Declares one lazily built string resource handle per key as extension properties on Res.string,
 * and provides a function that copies every handle into a map supplied by the caller. Each handle
 * pairs an id of the form "string:<key>" and the bare key with one ResourceItem. That item has no
 * qualifiers and points at a byte offset and length inside the shared strings.commonMain.cvr file
 * under the MD prefix. Nothing is read from that file here; offset and length only locate each
 * entry for a later lookup. The collector at the end reads every property, which runs each
 * initializer once, and then stores those same cached instances under their keys.
 */
package belvirio.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every item below. As a private const it is visible only in this file and
 * is substituted into each string template, so an item path is this prefix followed by
 * values/strings.commonMain.cvr. Changing it moves every item at once, and the result must still
 * match where the .cvr file is packaged.
 */
private const val MD: String = "composeResources/belvirio.composeapp.generated.resources/"

/**
 * Extension properties cannot have a backing field, so the lazy delegate is what holds one cached
 * StringResource per key. It builds the object on first read and returns that same object
 * afterwards, and Kotlin's default lazy mode synchronizes the first build. Offset 18036 with size
 * 27 covers bytes 18036 through 18062. sms_report_title covers 17971 through 18034, so one byte
 * lies between the two ranges. In the file, this entry therefore comes after the whole sms_report
 * block even though it is declared first.
 */
val Res.string.sms: StringResource by lazy {
      // The first argument is the id, which is the key with a "string:" prefix, and the second is
      // the bare key. The collector repeats that key as the map key, so a rename has to change the
      // property name, both strings here and the put call together.
      StringResource("string:sms", "sms", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18036, 27)
      ))
    }

/**
 * Adjacent entries in the file follow one rule: the next offset is this offset plus this size plus
 * one. Here 16090 + 54 + 1 = 16145, which is the offset of the month filter below. If a size is
 * edited without shifting the later offsets, this range would run into the next one or stop short
 * of it.
 */
val Res.string.sms_report_date_filter_all: StringResource by lazy {
      StringResource("string:sms_report_date_filter_all", "sms_report_date_filter_all", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16090, 54)
      ))
    }

/**
 * Every item in this file names the same strings.commonMain.cvr path. Only the offset and size
 * tell the entries apart, so two properties that share both numbers would resolve to the same
 * bytes.
 */
val Res.string.sms_report_date_filter_month: StringResource by lazy {
      StringResource("string:sms_report_date_filter_month", "sms_report_date_filter_month", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16145, 64)
      ))
    }

val Res.string.sms_report_date_filter_today: StringResource by lazy {
      StringResource("string:sms_report_date_filter_today", "sms_report_date_filter_today", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16210, 52)
      ))
    }

val Res.string.sms_report_date_filter_week: StringResource by lazy {
      StringResource("string:sms_report_date_filter_week", "sms_report_date_filter_week", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16263, 59)
      ))
    }

/**
 * With the empty qualifier set as the first ResourceItem argument, this single item carries no
 * language or other qualifier. Because each set here holds exactly one item, it is the only
 * candidate this handle offers for any configuration.
 */
val Res.string.sms_report_empty_subtitle: StringResource by lazy {
      StringResource("string:sms_report_empty_subtitle", "sms_report_empty_subtitle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16323, 201)
      ))
    }

val Res.string.sms_report_empty_title: StringResource by lazy {
      StringResource("string:sms_report_empty_title", "sms_report_empty_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16525, 78)
      ))
    }

/**
 * The empty title covers 16525 through 16602, and 16525 + 78 + 1 = 16604 gives this entry's start,
 * so the error title sits right after it in the file.
 */
val Res.string.sms_report_error_title: StringResource by lazy {
      StringResource("string:sms_report_error_title", "sms_report_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16604, 78)
      ))
    }

/**
 * This key differs from sms_report_date_filter_all above only by the word date. The two are
 * separate handles with separate ranges, 16090 and 16683, and both are added to the map because
 * their keys are distinct.
 */
val Res.string.sms_report_filter_all: StringResource by lazy {
      StringResource("string:sms_report_filter_all", "sms_report_filter_all", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16683, 37)
      ))
    }

val Res.string.sms_report_filter_failed: StringResource by lazy {
      StringResource("string:sms_report_filter_failed", "sms_report_filter_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16721, 48)
      ))
    }

val Res.string.sms_report_filter_sent: StringResource by lazy {
      StringResource("string:sms_report_filter_sent", "sms_report_filter_sent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16770, 58)
      ))
    }

val Res.string.sms_report_filter_skipped: StringResource by lazy {
      StringResource("string:sms_report_filter_skipped", "sms_report_filter_skipped", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16829, 61)
      ))
    }

val Res.string.sms_report_owner_recipient: StringResource by lazy {
      StringResource("string:sms_report_owner_recipient", "sms_report_owner_recipient", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16891, 66)
      ))
    }

/**
 * 16891 + 66 + 1 = 16958, so the retry text directly follows the owner recipient entry. The same
 * one-byte step continues through the search, settings, status and summary entries below.
 */
val Res.string.sms_report_retry: StringResource by lazy {
      StringResource("string:sms_report_retry", "sms_report_retry", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16958, 48)
      ))
    }

val Res.string.sms_report_search_clear: StringResource by lazy {
      StringResource("string:sms_report_search_clear", "sms_report_search_clear", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17007, 67)
      ))
    }

val Res.string.sms_report_search_placeholder: StringResource by lazy {
      StringResource("string:sms_report_search_placeholder", "sms_report_search_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17075, 117)
      ))
    }

val Res.string.sms_report_settings_subtitle: StringResource by lazy {
      StringResource("string:sms_report_settings_subtitle", "sms_report_settings_subtitle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17193, 144)
      ))
    }

/**
 * The failed status and the failed filter are separate keys with separate byte ranges, 17338 here
 * and 16721 for the filter, so changing either entry leaves the other untouched.
 */
val Res.string.sms_report_status_failed: StringResource by lazy {
      StringResource("string:sms_report_status_failed", "sms_report_status_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17338, 56)
      ))
    }

val Res.string.sms_report_status_sent: StringResource by lazy {
      StringResource("string:sms_report_status_sent", "sms_report_status_sent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17395, 50)
      ))
    }

val Res.string.sms_report_status_skipped: StringResource by lazy {
      StringResource("string:sms_report_status_skipped", "sms_report_status_skipped", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17446, 61)
      ))
    }

val Res.string.sms_report_summary_failed: StringResource by lazy {
      StringResource("string:sms_report_summary_failed", "sms_report_summary_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17508, 65)
      ))
    }

/**
 * Each summary entry is its own key and range. Remaining starts at 17574, which is 17508 + 65 + 1
 * after the failed summary, and the summary block runs on to the wallet entry ending at 17969.
 */
val Res.string.sms_report_summary_remaining: StringResource by lazy {
      StringResource("string:sms_report_summary_remaining", "sms_report_summary_remaining", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17574, 64)
      ))
    }

val Res.string.sms_report_summary_sent: StringResource by lazy {
      StringResource("string:sms_report_summary_sent", "sms_report_summary_sent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17639, 59)
      ))
    }

val Res.string.sms_report_summary_title: StringResource by lazy {
      StringResource("string:sms_report_summary_title", "sms_report_summary_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17699, 88)
      ))
    }

val Res.string.sms_report_summary_unlimited: StringResource by lazy {
      StringResource("string:sms_report_summary_unlimited", "sms_report_summary_unlimited", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17788, 56)
      ))
    }

val Res.string.sms_report_summary_used: StringResource by lazy {
      StringResource("string:sms_report_summary_used", "sms_report_summary_used", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17845, 55)
      ))
    }

val Res.string.sms_report_summary_wallet: StringResource by lazy {
      StringResource("string:sms_report_summary_wallet", "sms_report_summary_wallet", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17901, 69)
      ))
    }

/**
 * The last sms_report entry ends at 17971 + 64 - 1 = 18034. The next offset in the file is the
 * 18036 used by the sms property at the top.
 */
val Res.string.sms_report_title: StringResource by lazy {
      StringResource("string:sms_report_title", "sms_report_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17971, 64)
      ))
    }

/**
 * 18036 + 27 + 1 = 18064, so this entry follows sms in the file. From here to theme_appearance,
 * declaration order and byte order agree again.
 */
val Res.string.social_bale: StringResource by lazy {
      StringResource("string:social_bale", "social_bale", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18064, 27)
      ))
    }

val Res.string.social_eitaa: StringResource by lazy {
      StringResource("string:social_eitaa", "social_eitaa", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18092, 32)
      ))
    }

val Res.string.social_rubika: StringResource by lazy {
      StringResource("string:social_rubika", "social_rubika", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18125, 37)
      ))
    }

val Res.string.social_website: StringResource by lazy {
      StringResource("string:social_website", "social_website", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18163, 34)
      ))
    }

/**
 * The four sort keys occupy one contiguous run. It starts at 18198, which is 18163 + 34 + 1 after
 * social_website, and ends with sort_date_nearest_first at 18403 + 71 - 1 = 18473.
 */
val Res.string.sort_created_newest_first: StringResource by lazy {
      StringResource("string:sort_created_newest_first", "sort_created_newest_first", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18198, 65)
      ))
    }

val Res.string.sort_created_oldest_first: StringResource by lazy {
      StringResource("string:sort_created_oldest_first", "sort_created_oldest_first", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18264, 73)
      ))
    }

val Res.string.sort_date_farthest_first: StringResource by lazy {
      StringResource("string:sort_date_farthest_first", "sort_date_farthest_first", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18338, 64)
      ))
    }

val Res.string.sort_date_nearest_first: StringResource by lazy {
      StringResource("string:sort_date_nearest_first", "sort_date_nearest_first", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18403, 71)
      ))
    }

/**
 * 18475 is one byte past the end of the sort run. Its size of 117 is the width of its byte range
 * only, and the code here never reads or uses the text itself.
 */
val Res.string.ssl_error: StringResource by lazy {
      StringResource("string:ssl_error", "ssl_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18475, 117)
      ))
    }

/**
 * The four status keys run from 18593 through 18775, the last byte of status_waiting (18730 + 46 -
 * 1). subscription_active then starts at 18777.
 */
val Res.string.status_cancelled: StringResource by lazy {
      StringResource("string:status_cancelled", "status_cancelled", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18593, 44)
      ))
    }

val Res.string.status_completed: StringResource by lazy {
      StringResource("string:status_completed", "status_completed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18638, 48)
      ))
    }

val Res.string.status_no_show: StringResource by lazy {
      StringResource("string:status_no_show", "status_no_show", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18687, 42)
      ))
    }

val Res.string.status_waiting: StringResource by lazy {
      StringResource("string:status_waiting", "status_waiting", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18730, 46)
      ))
    }

val Res.string.subscription_active: StringResource by lazy {
      StringResource("string:subscription_active", "subscription_active", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18777, 39)
      ))
    }

val Res.string.subscription_none: StringResource by lazy {
      StringResource("string:subscription_none", "subscription_none", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18817, 53)
      ))
    }

val Res.string.subscription_vip: StringResource by lazy {
      StringResource("string:subscription_vip", "subscription_vip", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18871, 36)
      ))
    }

/**
 * Weekday keys are not adjacent in the file. sunday is at 18908, thursday at 19977, tuesday at
 * 20518 and wednesday at 22280, each placed between the neighbours of its own key.
 */
val Res.string.sunday: StringResource by lazy {
      StringResource("string:sunday", "sunday", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18908, 30)
      ))
    }

val Res.string.telegram: StringResource by lazy {
      StringResource("string:telegram", "telegram", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18939, 32)
      ))
    }

val Res.string.theme_appearance: StringResource by lazy {
      StringResource("string:theme_appearance", "theme_appearance", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18972, 48)
      ))
    }

/**
 * This offset, 19217, is larger than the offset of theme_dark_hint, which is declared after it.
 * The hint covers 19021 through 19215, one byte follows, and this entry starts at 19217. Within
 * the file the hint comes before its base key, so declaration order cannot be used to predict
 * offsets in this group.
 */
val Res.string.theme_dark: StringResource by lazy {
      StringResource("string:theme_dark", "theme_dark", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19217, 30)
      ))
    }

val Res.string.theme_dark_hint: StringResource by lazy {
      StringResource("string:theme_dark_hint", "theme_dark_hint", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19021, 195)
      ))
    }

/**
 * Same pattern as the dark pair: theme_light_hint covers 19248 through 19375, and 19248 + 128 + 1
 * = 19377 places this entry after it.
 */
val Res.string.theme_light: StringResource by lazy {
      StringResource("string:theme_light", "theme_light", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19377, 31)
      ))
    }

val Res.string.theme_light_hint: StringResource by lazy {
      StringResource("string:theme_light_hint", "theme_light_hint", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19248, 128)
      ))
    }

val Res.string.theme_preview_caption: StringResource by lazy {
      StringResource("string:theme_preview_caption", "theme_preview_caption", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19409, 241)
      ))
    }

/**
 * 19409 + 241 + 1 = 19651, so this follows the preview caption. 19651 + 62 + 1 = 19714 is where
 * theme_system_hint begins, ahead of theme_system itself.
 */
val Res.string.theme_settings: StringResource by lazy {
      StringResource("string:theme_settings", "theme_settings", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19651, 62)
      ))
    }

/**
 * theme_system_hint ends at 19714 + 205 - 1 = 19918, so this entry at 19920 is the third group
 * where a hint precedes its base key in the file.
 */
val Res.string.theme_system: StringResource by lazy {
      StringResource("string:theme_system", "theme_system", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19920, 56)
      ))
    }

val Res.string.theme_system_hint: StringResource by lazy {
      StringResource("string:theme_system_hint", "theme_system_hint", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19714, 205)
      ))
    }

val Res.string.thursday: StringResource by lazy {
      StringResource("string:thursday", "thursday", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19977, 40)
      ))
    }

/**
 * At 24 bytes this is the smallest range in the file. It follows thursday at 19977 + 40 + 1 =
 * 20018.
 */
val Res.string.to_label: StringResource by lazy {
      StringResource("string:to_label", "to_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20018, 24)
      ))
    }

/**
 * This key and total_appointments_today below use the same words in a different order. They are
 * distinct keys with distinct ranges, 20043 here and 20294 there, so neither replaces the other in
 * the map.
 */
val Res.string.today_total_appointments: StringResource by lazy {
      StringResource("string:today_total_appointments", "today_total_appointments", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20043, 76)
      ))
    }

/**
 * 20043 + 76 + 1 = 20120, so this range begins right after today_total_appointments and ends at
 * 20292.
 */
val Res.string.too_many_requests: StringResource by lazy {
      StringResource("string:too_many_requests", "too_many_requests", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20120, 173)
      ))
    }

val Res.string.total_appointments_today: StringResource by lazy {
      StringResource("string:total_appointments_today", "total_appointments_today", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20294, 92)
      ))
    }

val Res.string.total_visitors_count: StringResource by lazy {
      StringResource("string:total_visitors_count", "total_visitors_count", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20387, 68)
      ))
    }

val Res.string.tracking_number_label: StringResource by lazy {
      StringResource("string:tracking_number_label", "tracking_number_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20456, 61)
      ))
    }

val Res.string.tuesday: StringResource by lazy {
      StringResource("string:tuesday", "tuesday", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20518, 35)
      ))
    }

/**
 * tuesday covers 20518 through 20552, so this entry begins at 20554. The three entries from here
 * through unprocessable_entity form one contiguous run ending at 20836.
 */
val Res.string.unauthorized: StringResource by lazy {
      StringResource("string:unauthorized", "unauthorized", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20554, 116)
      ))
    }

val Res.string.unknown_error: StringResource by lazy {
      StringResource("string:unknown_error", "unknown_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20671, 49)
      ))
    }

val Res.string.unprocessable_entity: StringResource by lazy {
      StringResource("string:unprocessable_entity", "unprocessable_entity", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20721, 116)
      ))
    }

val Res.string.update_app: StringResource by lazy {
      StringResource("string:update_app", "update_app", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20838, 66)
      ))
    }

val Res.string.verify_receipt: StringResource by lazy {
      StringResource("string:verify_receipt", "verify_receipt", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20905, 46)
      ))
    }

val Res.string.version_label: StringResource by lazy {
      StringResource("string:version_label", "version_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20952, 41)
      ))
    }

/**
 * At 314 bytes this is the largest range in the file, covering 20994 through 21307. The title
 * below starts at 21309.
 */
val Res.string.visitor_delete_message: StringResource by lazy {
      StringResource("string:visitor_delete_message", "visitor_delete_message", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20994, 314)
      ))
    }

val Res.string.visitor_delete_title: StringResource by lazy {
      StringResource("string:visitor_delete_title", "visitor_delete_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21309, 64)
      ))
    }

val Res.string.visitor_details_title: StringResource by lazy {
      StringResource("string:visitor_details_title", "visitor_details_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21374, 61)
      ))
    }

val Res.string.visitor_name: StringResource by lazy {
      StringResource("string:visitor_name", "visitor_name", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21436, 64)
      ))
    }

val Res.string.visitor_no_appointments_subtitle: StringResource by lazy {
      StringResource("string:visitor_no_appointments_subtitle", "visitor_no_appointments_subtitle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21501, 156)
      ))
    }

val Res.string.visitor_no_appointments_title: StringResource by lazy {
      StringResource("string:visitor_no_appointments_title", "visitor_no_appointments_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21658, 149)
      ))
    }

val Res.string.visitor_selection_title: StringResource by lazy {
      StringResource("string:visitor_selection_title", "visitor_selection_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21808, 63)
      ))
    }

/**
 * 21808 + 63 + 1 = 21872, so the visitors tab entry comes right after the visitor selection title.
 */
val Res.string.visitors_tab: StringResource by lazy {
      StringResource("string:visitors_tab", "visitors_tab", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21872, 40)
      ))
    }

val Res.string.visitors_will_show_here: StringResource by lazy {
      StringResource("string:visitors_will_show_here", "visitors_will_show_here", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 21913, 131)
      ))
    }

/**
 * The three waiting_time entries run from 22045 through 22278 in key order. wednesday then starts
 * at 22280.
 */
val Res.string.waiting_time_arrived: StringResource by lazy {
      StringResource("string:waiting_time_arrived", "waiting_time_arrived", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22045, 76)
      ))
    }

val Res.string.waiting_time_less_than_minute: StringResource by lazy {
      StringResource("string:waiting_time_less_than_minute", "waiting_time_less_than_minute", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22122, 97)
      ))
    }

val Res.string.waiting_time_suffix: StringResource by lazy {
      StringResource("string:waiting_time_suffix", "waiting_time_suffix", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22220, 59)
      ))
    }

val Res.string.wednesday: StringResource by lazy {
      StringResource("string:wednesday", "wednesday", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22280, 41)
      ))
    }

/**
 * 22280 + 41 + 1 = 22322 for this entry, and whatsapp then starts at 22322 + 79 + 1 = 22402.
 */
val Res.string.welcome_to_belvirio: StringResource by lazy {
      StringResource("string:welcome_to_belvirio", "welcome_to_belvirio", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22322, 79)
      ))
    }

val Res.string.whatsapp: StringResource by lazy {
      StringResource("string:whatsapp", "whatsapp", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22402, 32)
      ))
    }

/**
 * whatsapp covers 22402 through 22433, so the end hour starts at 22435. The start hour follows at
 * 22435 + 57 + 1 = 22493.
 */
val Res.string.work_end_hour: StringResource by lazy {
      StringResource("string:work_end_hour", "work_end_hour", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22435, 57)
      ))
    }

val Res.string.work_start_hour: StringResource by lazy {
      StringResource("string:work_start_hour", "work_start_hour", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22493, 55)
      ))
    }

val Res.string.yes_force_create: StringResource by lazy {
      StringResource("string:yes_force_create", "yes_force_create", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22549, 56)
      ))
    }

/**
 * Declared last and also last by offset: yes_force_create covers 22549 through 22604, and this
 * entry starts at 22606. Alphabetically it would sit near the start, so neither the declaration
 * order nor the offsets follow key order for this entry.
 */
val Res.string.choose_date_button: StringResource by lazy {
      StringResource("string:choose_date_button", "choose_date_button", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22606, 58)
      ))
    }

/**
 * Fills the caller's map with all 88 keys declared above, one put per property, in declaration
 * order. Reading each Res.string property as an argument runs its lazy initializer if it has not
 * run yet, so after this call every handle here exists. Calling it again stores the same cached
 * instances again. Because put replaces any earlier value under an equal key, a key the caller
 * already placed would be overwritten. Callers must opt in to InternalResourceApi, and internal
 * keeps the function inside its module.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Each map key repeats the property name and the key given to its StringResource, so sms is
  // stored under "sms". Put order does not change the map's contents because no key is repeated in
  // this list.
  map.put("sms", Res.string.sms)
  map.put("sms_report_date_filter_all", Res.string.sms_report_date_filter_all)
  map.put("sms_report_date_filter_month", Res.string.sms_report_date_filter_month)
  map.put("sms_report_date_filter_today", Res.string.sms_report_date_filter_today)
  map.put("sms_report_date_filter_week", Res.string.sms_report_date_filter_week)
  map.put("sms_report_empty_subtitle", Res.string.sms_report_empty_subtitle)
  map.put("sms_report_empty_title", Res.string.sms_report_empty_title)
  map.put("sms_report_error_title", Res.string.sms_report_error_title)
  map.put("sms_report_filter_all", Res.string.sms_report_filter_all)
  map.put("sms_report_filter_failed", Res.string.sms_report_filter_failed)
  map.put("sms_report_filter_sent", Res.string.sms_report_filter_sent)
  map.put("sms_report_filter_skipped", Res.string.sms_report_filter_skipped)
  map.put("sms_report_owner_recipient", Res.string.sms_report_owner_recipient)
  map.put("sms_report_retry", Res.string.sms_report_retry)
  map.put("sms_report_search_clear", Res.string.sms_report_search_clear)
  map.put("sms_report_search_placeholder", Res.string.sms_report_search_placeholder)
  map.put("sms_report_settings_subtitle", Res.string.sms_report_settings_subtitle)
  map.put("sms_report_status_failed", Res.string.sms_report_status_failed)
  map.put("sms_report_status_sent", Res.string.sms_report_status_sent)
  map.put("sms_report_status_skipped", Res.string.sms_report_status_skipped)
  map.put("sms_report_summary_failed", Res.string.sms_report_summary_failed)
  map.put("sms_report_summary_remaining", Res.string.sms_report_summary_remaining)
  map.put("sms_report_summary_sent", Res.string.sms_report_summary_sent)
  map.put("sms_report_summary_title", Res.string.sms_report_summary_title)
  map.put("sms_report_summary_unlimited", Res.string.sms_report_summary_unlimited)
  map.put("sms_report_summary_used", Res.string.sms_report_summary_used)
  map.put("sms_report_summary_wallet", Res.string.sms_report_summary_wallet)
  map.put("sms_report_title", Res.string.sms_report_title)
  // The four social entries are stored in the same order as their offsets, 18064 through 18163,
  // because from here on declaration and byte order match.
  map.put("social_bale", Res.string.social_bale)
  map.put("social_eitaa", Res.string.social_eitaa)
  map.put("social_rubika", Res.string.social_rubika)
  map.put("social_website", Res.string.social_website)
  map.put("sort_created_newest_first", Res.string.sort_created_newest_first)
  map.put("sort_created_oldest_first", Res.string.sort_created_oldest_first)
  map.put("sort_date_farthest_first", Res.string.sort_date_farthest_first)
  map.put("sort_date_nearest_first", Res.string.sort_date_nearest_first)
  map.put("ssl_error", Res.string.ssl_error)
  map.put("status_cancelled", Res.string.status_cancelled)
  map.put("status_completed", Res.string.status_completed)
  map.put("status_no_show", Res.string.status_no_show)
  map.put("status_waiting", Res.string.status_waiting)
  map.put("subscription_active", Res.string.subscription_active)
  map.put("subscription_none", Res.string.subscription_none)
  map.put("subscription_vip", Res.string.subscription_vip)
  map.put("sunday", Res.string.sunday)
  map.put("telegram", Res.string.telegram)
  map.put("theme_appearance", Res.string.theme_appearance)
  // The theme keys are stored in declaration order, so theme_dark goes in before theme_dark_hint
  // even though the hint's bytes come first in the file. The map ignores offsets entirely.
  map.put("theme_dark", Res.string.theme_dark)
  map.put("theme_dark_hint", Res.string.theme_dark_hint)
  map.put("theme_light", Res.string.theme_light)
  map.put("theme_light_hint", Res.string.theme_light_hint)
  map.put("theme_preview_caption", Res.string.theme_preview_caption)
  map.put("theme_settings", Res.string.theme_settings)
  map.put("theme_system", Res.string.theme_system)
  map.put("theme_system_hint", Res.string.theme_system_hint)
  map.put("thursday", Res.string.thursday)
  map.put("to_label", Res.string.to_label)
  map.put("today_total_appointments", Res.string.today_total_appointments)
  map.put("too_many_requests", Res.string.too_many_requests)
  map.put("total_appointments_today", Res.string.total_appointments_today)
  map.put("total_visitors_count", Res.string.total_visitors_count)
  map.put("tracking_number_label", Res.string.tracking_number_label)
  map.put("tuesday", Res.string.tuesday)
  map.put("unauthorized", Res.string.unauthorized)
  map.put("unknown_error", Res.string.unknown_error)
  map.put("unprocessable_entity", Res.string.unprocessable_entity)
  map.put("update_app", Res.string.update_app)
  map.put("verify_receipt", Res.string.verify_receipt)
  map.put("version_label", Res.string.version_label)
  map.put("visitor_delete_message", Res.string.visitor_delete_message)
  map.put("visitor_delete_title", Res.string.visitor_delete_title)
  map.put("visitor_details_title", Res.string.visitor_details_title)
  map.put("visitor_name", Res.string.visitor_name)
  map.put("visitor_no_appointments_subtitle", Res.string.visitor_no_appointments_subtitle)
  map.put("visitor_no_appointments_title", Res.string.visitor_no_appointments_title)
  map.put("visitor_selection_title", Res.string.visitor_selection_title)
  map.put("visitors_tab", Res.string.visitors_tab)
  map.put("visitors_will_show_here", Res.string.visitors_will_show_here)
  map.put("waiting_time_arrived", Res.string.waiting_time_arrived)
  map.put("waiting_time_less_than_minute", Res.string.waiting_time_less_than_minute)
  map.put("waiting_time_suffix", Res.string.waiting_time_suffix)
  map.put("wednesday", Res.string.wednesday)
  map.put("welcome_to_belvirio", Res.string.welcome_to_belvirio)
  map.put("whatsapp", Res.string.whatsapp)
  map.put("work_end_hour", Res.string.work_end_hour)
  map.put("work_start_hour", Res.string.work_start_hour)
  map.put("yes_force_create", Res.string.yes_force_create)
  // Last put, matching the last declaration. Leaving out a put here while keeping the property
  // would leave that handle reachable only through Res.string, and never through this map.
  map.put("choose_date_button", Res.string.choose_date_button)
}
