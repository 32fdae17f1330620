/*
 * Declares 100 string resources that all live in one strings.commonMain.cvr file. Each is exposed
 * as an extension property on Res.string. Each private lazy delegate builds a StringResource from
 * an id, a bare key and one ResourceItem whose two numbers locate the entry inside that file. The
 * public property only forwards to its delegate, so the object is built on the first read and the
 * same instance is returned after that. _collectCommonMainString0Resources reads every property in
 * turn and stores it in a caller-supplied map under its key, which forces all 100 delegates to
 * initialize. No property depends on another, so no call order is required.
 */
package belvirio.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix that every ResourceItem path below also begins with; those paths spell it out
 * in full and then add values/strings.commonMain.cvr.
 */
private const val MD: String = "composeResources/belvirio.composeapp.generated.resources/"

/**
 * Kotlin's lazy runs this block once, on the first read of Res.string.about_us_app_description,
 * and caches the result. In the default synchronized mode, concurrent first reads still build only
 * one StringResource. The block only records where the text lives; it does not read the .cvr file.
 */
private val about_us_app_description_delegate = lazy {
      // The first argument is the key prefixed with string:, and the second is the bare key, which
      // is also the map key used further down. The single ResourceItem has an empty qualifier set,
      // so there is no other variant to choose between. Its last two numbers are the start and the
      // length of the entry in strings.commonMain.cvr. Here 10 + 104 = 114 marks the end, and
      // about_us_app_name starts at 115, one position later.
      StringResource(
    "string:about_us_app_description", "about_us_app_description",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        10, 104
      ),
    )
  )
    }

/**
 * An extension property cannot hold a backing field, so `by` forwards every get to the delegate's
 * cached value. The property name, the two key strings and the map.put key are written separately,
 * so a rename has to keep all of them in step.
 */
public val Res.string.about_us_app_description: StringResource by about_us_app_description_delegate

/**
 * about_us_app_name covers 115 up to 164 (115 + 49), and about_us_description follows at 165.
 */
private val about_us_app_name_delegate = lazy {
      // Each offset and length pair must match the bytes in strings.commonMain.cvr. Across all 100
      // entries the spans never overlap and each one begins one position after the previous one
      // ends. A text whose length changed would therefore shift the start of every entry stored
      // after it.
      StringResource(
    "string:about_us_app_name", "about_us_app_name",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        115, 49
      ),
    )
  )
    }

public val Res.string.about_us_app_name: StringResource by about_us_app_name_delegate

/**
 * At 792, about_us_description is the longest span here: 165 + 792 = 957, and the next entry in
 * the file begins at 958.
 */
private val about_us_description_delegate = lazy {
      StringResource(
    "string:about_us_description", "about_us_description",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        165, 792
      ),
    )
  )
    }

public val Res.string.about_us_description: StringResource by about_us_description_delegate

/**
 * This entry is declared before about_us_developer_instagram but sits after it in the file. That
 * one covers 958 up to 1054, and this one starts at 1055 and ends at 1113 (1055 + 58). Source
 * order and file order can differ, so don't infer an offset from the neighbouring declaration.
 */
private val about_us_developer_delegate = lazy {
      StringResource(
    "string:about_us_developer", "about_us_developer",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1055, 58
      ),
    )
  )
    }

public val Res.string.about_us_developer: StringResource by about_us_developer_delegate

/**
 * 958 + 96 = 1054, just before about_us_developer at 1055; this span fills the room right after
 * about_us_description ends at 957.
 */
private val about_us_developer_instagram_delegate = lazy {
      StringResource(
    "string:about_us_developer_instagram", "about_us_developer_instagram",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        958, 96
      ),
    )
  )
    }

public val Res.string.about_us_developer_instagram: StringResource by
    about_us_developer_instagram_delegate

/**
 * Picks up after about_us_developer ends at 1113; 1114 + 66 = 1180.
 */
private val about_us_follow_us_delegate = lazy {
      StringResource(
    "string:about_us_follow_us", "about_us_follow_us",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1114, 66
      ),
    )
  )
    }

public val Res.string.about_us_follow_us: StringResource by about_us_follow_us_delegate

/**
 * about_us_label: 1181 + 46 = 1227, and about_us_subtitle starts at 1228.
 */
private val about_us_label_delegate = lazy {
      StringResource(
    "string:about_us_label", "about_us_label",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1181, 46
      ),
    )
  )
    }

public val Res.string.about_us_label: StringResource by about_us_label_delegate

/**
 * 1228 + 109 = 1337, then about_us_title at 1338.
 */
private val about_us_subtitle_delegate = lazy {
      StringResource(
    "string:about_us_subtitle", "about_us_subtitle",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1228, 109
      ),
    )
  )
    }

public val Res.string.about_us_subtitle: StringResource by about_us_subtitle_delegate

/**
 * about_us_title: 1338 + 46 = 1384, leaving accept to start at 1385.
 */
private val about_us_title_delegate = lazy {
      StringResource(
    "string:about_us_title", "about_us_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1338, 46
      ),
    )
  )
    }

public val Res.string.about_us_title: StringResource by about_us_title_delegate

/**
 * At 22, accept ties with delete for the shortest span here: 1385 + 22 = 1407.
 */
private val accept_delegate = lazy {
      StringResource(
    "string:accept", "accept",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1385, 22
      ),
    )
  )
    }

public val Res.string.accept: StringResource by accept_delegate

/**
 * 1408 + 59 = 1467, leaving 1468 for add_customer.
 */
private val active_business_delegate = lazy {
      StringResource(
    "string:active_business", "active_business",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1408, 59
      ),
    )
  )
    }

public val Res.string.active_business: StringResource by active_business_delegate

/**
 * add_customer: 1468 + 52 = 1520, then address at 1521.
 */
private val add_customer_delegate = lazy {
      StringResource(
    "string:add_customer", "add_customer",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1468, 52
      ),
    )
  )
    }

public val Res.string.add_customer: StringResource by add_customer_delegate

/**
 * address: 1521 + 27 = 1548, and advanced_settings_promo follows at 1549.
 */
private val address_delegate = lazy {
      StringResource(
    "string:address", "address",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1521, 27
      ),
    )
  )
    }

public val Res.string.address: StringResource by address_delegate

/**
 * A 119-long entry: 1549 up to 1668, with advanced_settings_title at 1669.
 */
private val advanced_settings_promo_delegate = lazy {
      StringResource(
    "string:advanced_settings_promo", "advanced_settings_promo",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1549, 119
      ),
    )
  )
    }

public val Res.string.advanced_settings_promo: StringResource by advanced_settings_promo_delegate

/**
 * 1669 + 71 = 1740, then and_label at 1741.
 */
private val advanced_settings_title_delegate = lazy {
      StringResource(
    "string:advanced_settings_title", "advanced_settings_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1669, 71
      ),
    )
  )
    }

public val Res.string.advanced_settings_title: StringResource by advanced_settings_title_delegate

/**
 * and_label starts at 1741 and is 25 long, so it ends at 1766; appName begins at 1767.
 */
private val and_label_delegate = lazy {
      StringResource(
    "string:and_label", "and_label",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1741, 25
      ),
    )
  )
    }

public val Res.string.and_label: StringResource by and_label_delegate

/**
 * appName keeps its camelCase spelling in the id, the key, the property name and the map key. A
 * string-keyed lookup has to use that exact spelling to find it.
 */
private val appName_delegate = lazy {
      StringResource(
    "string:appName", "appName",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1767, 35
      ),
    )
  )
    }

public val Res.string.appName: StringResource by appName_delegate

/**
 * app_version: 1803 + 31 = 1834, just before appointment_create_action at 1835.
 */
private val app_version_delegate = lazy {
      StringResource(
    "string:app_version", "app_version",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1803, 31
      ),
    )
  )
    }

public val Res.string.app_version: StringResource by app_version_delegate

/**
 * 1835 + 61 = 1896, followed by appointment_date at 1897.
 */
private val appointment_create_action_delegate = lazy {
      StringResource(
    "string:appointment_create_action", "appointment_create_action",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1835, 61
      ),
    )
  )
    }

public val Res.string.appointment_create_action: StringResource by
    appointment_create_action_delegate

/**
 * 1897 + 52 = 1949; appointment_description follows at 1950.
 */
private val appointment_date_delegate = lazy {
      StringResource(
    "string:appointment_date", "appointment_date",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1897, 52
      ),
    )
  )
    }

public val Res.string.appointment_date: StringResource by appointment_date_delegate

/**
 * appointment_description: 1950 + 87 = 2037, then appointment_not_found at 2038.
 */
private val appointment_description_delegate = lazy {
      StringResource(
    "string:appointment_description", "appointment_description",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        1950, 87
      ),
    )
  )
    }

public val Res.string.appointment_description: StringResource by appointment_description_delegate

/**
 * 2038 + 61 = 2099, just ahead of appointment_time at 2100.
 */
private val appointment_not_found_delegate = lazy {
      StringResource(
    "string:appointment_not_found", "appointment_not_found",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2038, 61
      ),
    )
  )
    }

public val Res.string.appointment_not_found: StringResource by appointment_not_found_delegate

/**
 * 2100 + 48 = 2148, then appointments_recorded_today at 2149.
 */
private val appointment_time_delegate = lazy {
      StringResource(
    "string:appointment_time", "appointment_time",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2100, 48
      ),
    )
  )
    }

public val Res.string.appointment_time: StringResource by appointment_time_delegate

/**
 * 103 long: 2149 up to 2252, with appointments_tab at 2253.
 */
private val appointments_recorded_today_delegate = lazy {
      StringResource(
    "string:appointments_recorded_today", "appointments_recorded_today",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2149, 103
      ),
    )
  )
    }

public val Res.string.appointments_recorded_today: StringResource by
    appointments_recorded_today_delegate

/**
 * appointments_tab: 2253 + 44 = 2297, then approve_action at 2298.
 */
private val appointments_tab_delegate = lazy {
      StringResource(
    "string:appointments_tab", "appointments_tab",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2253, 44
      ),
    )
  )
    }

public val Res.string.appointments_tab: StringResource by appointments_tab_delegate

/**
 * approve_action: 2298 + 38 = 2336, then archive at 2337.
 */
private val approve_action_delegate = lazy {
      StringResource(
    "string:approve_action", "approve_action",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2298, 38
      ),
    )
  )
    }

public val Res.string.approve_action: StringResource by approve_action_delegate

/**
 * archive: 2337 + 35 = 2372, followed by back at 2373.
 */
private val archive_delegate = lazy {
      StringResource(
    "string:archive", "archive",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2337, 35
      ),
    )
  )
    }

public val Res.string.archive: StringResource by archive_delegate

/**
 * back is 28 long: 2373 up to 2401, and business_list starts at 2402.
 */
private val back_delegate = lazy {
      StringResource(
    "string:back", "back",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2373, 28
      ),
    )
  )
    }

public val Res.string.back: StringResource by back_delegate

/**
 * 2402 + 61 = 2463, then business_name at 2464.
 */
private val business_list_delegate = lazy {
      StringResource(
    "string:business_list", "business_list",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2402, 61
      ),
    )
  )
    }

public val Res.string.business_list: StringResource by business_list_delegate

/**
 * 2464 + 53 = 2517, so cancel starts at 2518.
 */
private val business_name_delegate = lazy {
      StringResource(
    "string:business_name", "business_name",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2464, 53
      ),
    )
  )
    }

public val Res.string.business_name: StringResource by business_name_delegate

/**
 * cancel: 2518 + 30 = 2548, then change_appointment at 2549.
 */
private val cancel_delegate = lazy {
      StringResource(
    "string:cancel", "cancel",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2518, 30
      ),
    )
  )
    }

public val Res.string.cancel: StringResource by cancel_delegate

/**
 * change_appointment: 2549 + 54 = 2603, followed by change_business at 2604.
 */
private val change_appointment_delegate = lazy {
      StringResource(
    "string:change_appointment", "change_appointment",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2549, 54
      ),
    )
  )
    }

public val Res.string.change_appointment: StringResource by change_appointment_delegate

/**
 * 2604 + 63 = 2667, then changelog_title at 2668.
 */
private val change_business_delegate = lazy {
      StringResource(
    "string:change_business", "change_business",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2604, 63
      ),
    )
  )
    }

public val Res.string.change_business: StringResource by change_business_delegate

/**
 * 2668 + 67 = 2735; choose_time starts at 2736.
 */
private val changelog_title_delegate = lazy {
      StringResource(
    "string:changelog_title", "changelog_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2668, 67
      ),
    )
  )
    }

public val Res.string.changelog_title: StringResource by changelog_title_delegate

/**
 * choose_time: 2736 + 47 = 2783, then click_to_view_full at 2784.
 */
private val choose_time_delegate = lazy {
      StringResource(
    "string:choose_time", "choose_time",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2736, 47
      ),
    )
  )
    }

public val Res.string.choose_time: StringResource by choose_time_delegate

/**
 * click_to_view_full: 2784 + 110 = 2894, then coming_soon_badge at 2895.
 */
private val click_to_view_full_delegate = lazy {
      StringResource(
    "string:click_to_view_full", "click_to_view_full",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2784, 110
      ),
    )
  )
    }

public val Res.string.click_to_view_full: StringResource by click_to_view_full_delegate

/**
 * 2895 + 45 = 2940, with coming_soon_hint right after at 2941.
 */
private val coming_soon_badge_delegate = lazy {
      StringResource(
    "string:coming_soon_badge", "coming_soon_badge",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2895, 45
      ),
    )
  )
    }

public val Res.string.coming_soon_badge: StringResource by coming_soon_badge_delegate

/**
 * coming_soon_hint is 168 long: 2941 + 168 = 3109, and coming_soon_message starts at 3110.
 */
private val coming_soon_hint_delegate = lazy {
      StringResource(
    "string:coming_soon_hint", "coming_soon_hint",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        2941, 168
      ),
    )
  )
    }

public val Res.string.coming_soon_hint: StringResource by coming_soon_hint_delegate

/**
 * 3110 + 111 = 3221, then complete_action at 3222.
 */
private val coming_soon_message_delegate = lazy {
      StringResource(
    "string:coming_soon_message", "coming_soon_message",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3110, 111
      ),
    )
  )
    }

public val Res.string.coming_soon_message: StringResource by coming_soon_message_delegate

/**
 * 3222 + 47 = 3269; completed_visitors follows at 3270.
 */
private val complete_action_delegate = lazy {
      StringResource(
    "string:complete_action", "complete_action",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3222, 47
      ),
    )
  )
    }

public val Res.string.complete_action: StringResource by complete_action_delegate

/**
 * completed_visitors: 3270 + 62 = 3332, then confirm at 3333.
 */
private val completed_visitors_delegate = lazy {
      StringResource(
    "string:completed_visitors", "completed_visitors",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3270, 62
      ),
    )
  )
    }

public val Res.string.completed_visitors: StringResource by completed_visitors_delegate

/**
 * confirm: 3333 + 31 = 3364, just before the conflict_dialog entries begin at 3365.
 */
private val confirm_delegate = lazy {
      StringResource(
    "string:confirm", "confirm",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3333, 31
      ),
    )
  )
    }

public val Res.string.confirm: StringResource by confirm_delegate

/**
 * The prefix and the suffix are separate resources with their own spans. The prefix covers 3365 up
 * to 3467 and the suffix starts at 3468, so the two sit back to back in the file.
 */
private val conflict_dialog_message_prefix_delegate = lazy {
      StringResource(
    "string:conflict_dialog_message_prefix", "conflict_dialog_message_prefix",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3365, 102
      ),
    )
  )
    }

public val Res.string.conflict_dialog_message_prefix: StringResource by
    conflict_dialog_message_prefix_delegate

/**
 * At 226 this is the third-longest span, after about_us_description and
 * home_sms_quota_exhausted_warning: 3468 + 226 = 3694, then conflict_dialog_title at 3695.
 */
private val conflict_dialog_message_suffix_delegate = lazy {
      StringResource(
    "string:conflict_dialog_message_suffix", "conflict_dialog_message_suffix",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3468, 226
      ),
    )
  )
    }

public val Res.string.conflict_dialog_message_suffix: StringResource by
    conflict_dialog_message_suffix_delegate

/**
 * 3695 + 57 = 3752, and conflict_error follows at 3753.
 */
private val conflict_dialog_title_delegate = lazy {
      StringResource(
    "string:conflict_dialog_title", "conflict_dialog_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3695, 57
      ),
    )
  )
    }

public val Res.string.conflict_dialog_title: StringResource by conflict_dialog_title_delegate

/**
 * conflict_error: 3753 + 122 = 3875; connection_timeout starts at 3876.
 */
private val conflict_error_delegate = lazy {
      StringResource(
    "string:conflict_error", "conflict_error",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3753, 122
      ),
    )
  )
    }

public val Res.string.conflict_error: StringResource by conflict_error_delegate

/**
 * 3876 + 134 = 4010, with contact_me at 4011.
 */
private val connection_timeout_delegate = lazy {
      StringResource(
    "string:connection_timeout", "connection_timeout",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        3876, 134
      ),
    )
  )
    }

public val Res.string.connection_timeout: StringResource by connection_timeout_delegate

/**
 * contact_me: 4011 + 42 = 4053, then contact_options at 4054.
 */
private val contact_me_delegate = lazy {
      StringResource(
    "string:contact_me", "contact_me",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4011, 42
      ),
    )
  )
    }

public val Res.string.contact_me: StringResource by contact_me_delegate

/**
 * contact_options ends at 4117 (4054 + 63). The next entry in the file, at 4118, is
 * create_appointment_title rather than create_appointment.
 */
private val contact_options_delegate = lazy {
      StringResource(
    "string:contact_options", "contact_options",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4054, 63
      ),
    )
  )
    }

public val Res.string.contact_options: StringResource by contact_options_delegate

/**
 * Declared before create_appointment_title but stored after it: that entry covers 4118 up to 4190,
 * and this one starts at 4191 and ends at 4257 (4191 + 66).
 */
private val create_appointment_delegate = lazy {
      StringResource(
    "string:create_appointment", "create_appointment",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4191, 66
      ),
    )
  )
    }

public val Res.string.create_appointment: StringResource by create_appointment_delegate

/**
 * 4118 + 72 = 4190, just before create_appointment at 4191.
 */
private val create_appointment_title_delegate = lazy {
      StringResource(
    "string:create_appointment_title", "create_appointment_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4118, 72
      ),
    )
  )
    }

public val Res.string.create_appointment_title: StringResource by
    create_appointment_title_delegate

/**
 * create_business picks up after create_appointment: 4258 + 63 = 4321, then create_first_business
 * at 4322.
 */
private val create_business_delegate = lazy {
      StringResource(
    "string:create_business", "create_business",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4258, 63
      ),
    )
  )
    }

public val Res.string.create_business: StringResource by create_business_delegate

/**
 * 109 long: 4322 up to 4431, with create_first_visitor at 4432.
 */
private val create_first_business_delegate = lazy {
      StringResource(
    "string:create_first_business", "create_first_business",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4322, 109
      ),
    )
  )
    }

public val Res.string.create_first_business: StringResource by create_first_business_delegate

/**
 * 4432 + 92 = 4524, then create_new_visitor at 4525.
 */
private val create_first_visitor_delegate = lazy {
      StringResource(
    "string:create_first_visitor", "create_first_visitor",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4432, 92
      ),
    )
  )
    }

public val Res.string.create_first_visitor: StringResource by create_first_visitor_delegate

/**
 * 4525 + 66 = 4591; create_visitor follows at 4592.
 */
private val create_new_visitor_delegate = lazy {
      StringResource(
    "string:create_new_visitor", "create_new_visitor",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4525, 66
      ),
    )
  )
    }

public val Res.string.create_new_visitor: StringResource by create_new_visitor_delegate

/**
 * create_visitor: 4592 + 54 = 4646, then default_time_service at 4647.
 */
private val create_visitor_delegate = lazy {
      StringResource(
    "string:create_visitor", "create_visitor",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4592, 54
      ),
    )
  )
    }

public val Res.string.create_visitor: StringResource by create_visitor_delegate

/**
 * default_time_service: 4647 + 104 = 4751. The delete group opens at 4752 with delete_appointment.
 */
private val default_time_service_delegate = lazy {
      StringResource(
    "string:default_time_service", "default_time_service",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4647, 104
      ),
    )
  )
    }

public val Res.string.default_time_service: StringResource by default_time_service_delegate

/**
 * delete is declared first of its group but comes last in the file. It follows delete_appointment
 * (4752), delete_business_confirmation (4799) and delete_business (4980), starting at 5036 and
 * ending at 5058 (5036 + 22).
 */
private val delete_delegate = lazy {
      StringResource(
    "string:delete", "delete",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5036, 22
      ),
    )
  )
    }

public val Res.string.delete: StringResource by delete_delegate

/**
 * 4752 + 46 = 4798. The confirmation text, not delete_business, comes next at 4799.
 */
private val delete_appointment_delegate = lazy {
      StringResource(
    "string:delete_appointment", "delete_appointment",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4752, 46
      ),
    )
  )
    }

public val Res.string.delete_appointment: StringResource by delete_appointment_delegate

/**
 * 4980 + 55 = 5035, just before delete at 5036.
 */
private val delete_business_delegate = lazy {
      StringResource(
    "string:delete_business", "delete_business",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4980, 55
      ),
    )
  )
    }

public val Res.string.delete_business: StringResource by delete_business_delegate

/**
 * 180 long: 4799 up to 4979. It sits between delete_appointment and delete_business in the file
 * even though it is declared after both.
 */
private val delete_business_confirmation_delegate = lazy {
      StringResource(
    "string:delete_business_confirmation", "delete_business_confirmation",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        4799, 180
      ),
    )
  )
    }

public val Res.string.delete_business_confirmation: StringResource by
    delete_business_confirmation_delegate

/**
 * deposit_method_card: 5059 + 59 = 5118, then deposit_method_gateway at 5119.
 */
private val deposit_method_card_delegate = lazy {
      StringResource(
    "string:deposit_method_card", "deposit_method_card",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5059, 59
      ),
    )
  )
    }

public val Res.string.deposit_method_card: StringResource by deposit_method_card_delegate

/**
 * 5119 + 82 = 5201, then deposit_paid_label at 5202.
 */
private val deposit_method_gateway_delegate = lazy {
      StringResource(
    "string:deposit_method_gateway", "deposit_method_gateway",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5119, 82
      ),
    )
  )
    }

public val Res.string.deposit_method_gateway: StringResource by deposit_method_gateway_delegate

/**
 * 5202 + 70 = 5272. The next entry in the file, at 5273, is edit_appointment, not edit.
 */
private val deposit_paid_label_delegate = lazy {
      StringResource(
    "string:deposit_paid_label", "deposit_paid_label",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5202, 70
      ),
    )
  )
    }

public val Res.string.deposit_paid_label: StringResource by deposit_paid_label_delegate

/**
 * Same layout as delete: edit is declared first but stored last in its group. It starts at 5447,
 * one position after edit_visitor ends (5394 + 52 = 5446), and ends at 5475 (5447 + 28).
 */
private val edit_delegate = lazy {
      StringResource(
    "string:edit", "edit",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5447, 28
      ),
    )
  )
    }

public val Res.string.edit: StringResource by edit_delegate

/**
 * edit_appointment: 5273 + 52 = 5325, then edit_business_title at 5326.
 */
private val edit_appointment_delegate = lazy {
      StringResource(
    "string:edit_appointment", "edit_appointment",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5273, 52
      ),
    )
  )
    }

public val Res.string.edit_appointment: StringResource by edit_appointment_delegate

/**
 * 5326 + 67 = 5393, with edit_visitor at 5394.
 */
private val edit_business_title_delegate = lazy {
      StringResource(
    "string:edit_business_title", "edit_business_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5326, 67
      ),
    )
  )
    }

public val Res.string.edit_business_title: StringResource by edit_business_title_delegate

/**
 * edit_visitor: 5394 + 52 = 5446, just before edit at 5447.
 */
private val edit_visitor_delegate = lazy {
      StringResource(
    "string:edit_visitor", "edit_visitor",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5394, 52
      ),
    )
  )
    }

public val Res.string.edit_visitor: StringResource by edit_visitor_delegate

/**
 * 143 long: 5476 up to 5619, starting one position after edit ends at 5475.
 */
private val empty_appointments_subtitle_delegate = lazy {
      StringResource(
    "string:empty_appointments_subtitle", "empty_appointments_subtitle",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5476, 143
      ),
    )
  )
    }

public val Res.string.empty_appointments_subtitle: StringResource by
    empty_appointments_subtitle_delegate

/**
 * 5620 + 80 = 5700, then empty_messages_subtitle at 5701.
 */
private val empty_appointments_title_delegate = lazy {
      StringResource(
    "string:empty_appointments_title", "empty_appointments_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5620, 80
      ),
    )
  )
    }

public val Res.string.empty_appointments_title: StringResource by
    empty_appointments_title_delegate

/**
 * empty_messages_subtitle: 5701 + 155 = 5856, then empty_messages_title at 5857.
 */
private val empty_messages_subtitle_delegate = lazy {
      StringResource(
    "string:empty_messages_subtitle", "empty_messages_subtitle",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5701, 155
      ),
    )
  )
    }

public val Res.string.empty_messages_subtitle: StringResource by empty_messages_subtitle_delegate

/**
 * 5857 + 76 = 5933, followed by enable_notifications at 5934.
 */
private val empty_messages_title_delegate = lazy {
      StringResource(
    "string:empty_messages_title", "empty_messages_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5857, 76
      ),
    )
  )
    }

public val Res.string.empty_messages_title: StringResource by empty_messages_title_delegate

/**
 * 5934 + 80 = 6014; error_loading_appointment starts at 6015.
 */
private val enable_notifications_delegate = lazy {
      StringResource(
    "string:enable_notifications", "enable_notifications",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        5934, 80
      ),
    )
  )
    }

public val Res.string.enable_notifications: StringResource by enable_notifications_delegate

/**
 * 6015 + 85 = 6100, then error_loading_visitors at 6101.
 */
private val error_loading_appointment_delegate = lazy {
      StringResource(
    "string:error_loading_appointment", "error_loading_appointment",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6015, 85
      ),
    )
  )
    }

public val Res.string.error_loading_appointment: StringResource by
    error_loading_appointment_delegate

/**
 * 6101 + 102 = 6203, with error_saving_appointment at 6204.
 */
private val error_loading_visitors_delegate = lazy {
      StringResource(
    "string:error_loading_visitors", "error_loading_visitors",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6101, 102
      ),
    )
  )
    }

public val Res.string.error_loading_visitors: StringResource by error_loading_visitors_delegate

/**
 * 6204 + 76 = 6280, then example_30 at 6281.
 */
private val error_saving_appointment_delegate = lazy {
      StringResource(
    "string:error_saving_appointment", "error_saving_appointment",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6204, 76
      ),
    )
  )
    }

public val Res.string.error_saving_appointment: StringResource by
    error_saving_appointment_delegate

/**
 * example_30 runs from 6281: 6281 + 34 = 6315, and example_work_end begins at 6316.
 */
private val example_30_delegate = lazy {
      StringResource(
    "string:example_30", "example_30",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6281, 34
      ),
    )
  )
    }

public val Res.string.example_30: StringResource by example_30_delegate

/**
 * 6316 + 40 = 6356, then example_work_start at 6357.
 */
private val example_work_end_delegate = lazy {
      StringResource(
    "string:example_work_end", "example_work_end",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6316, 40
      ),
    )
  )
    }

public val Res.string.example_work_end: StringResource by example_work_end_delegate

/**
 * 6357 + 42 = 6399; forbidden follows at 6400.
 */
private val example_work_start_delegate = lazy {
      StringResource(
    "string:example_work_start", "example_work_start",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6357, 42
      ),
    )
  )
    }

public val Res.string.example_work_start: StringResource by example_work_start_delegate

/**
 * forbidden: 6400 + 93 = 6493, then friday at 6494.
 */
private val forbidden_delegate = lazy {
      StringResource(
    "string:forbidden", "forbidden",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6400, 93
      ),
    )
  )
    }

public val Res.string.forbidden: StringResource by forbidden_delegate

/**
 * friday: 6494 + 26 = 6520, then generic_error at 6521.
 */
private val friday_delegate = lazy {
      StringResource(
    "string:friday", "friday",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6494, 26
      ),
    )
  )
    }

public val Res.string.friday: StringResource by friday_delegate

/**
 * 6521 + 65 = 6586, followed by history_title at 6587.
 */
private val generic_error_delegate = lazy {
      StringResource(
    "string:generic_error", "generic_error",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6521, 65
      ),
    )
  )
    }

public val Res.string.generic_error: StringResource by generic_error_delegate

/**
 * 6587 + 37 = 6624, just ahead of home_menu_item at 6625.
 */
private val history_title_delegate = lazy {
      StringResource(
    "string:history_title", "history_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6587, 37
      ),
    )
  )
    }

public val Res.string.history_title: StringResource by history_title_delegate

/**
 * home_menu_item: 6625 + 34 = 6659, then the quota warning at 6660.
 */
private val home_menu_item_delegate = lazy {
      StringResource(
    "string:home_menu_item", "home_menu_item",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6625, 34
      ),
    )
  )
    }

public val Res.string.home_menu_item: StringResource by home_menu_item_delegate

/**
 * The second-longest span at 260: it starts at 6660 and ends at 6920 (6660 + 260), with hour_label
 * at 6921.
 */
private val home_sms_quota_exhausted_warning_delegate = lazy {
      StringResource(
    "string:home_sms_quota_exhausted_warning", "home_sms_quota_exhausted_warning",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6660, 260
      ),
    )
  )
    }

public val Res.string.home_sms_quota_exhausted_warning: StringResource by
    home_sms_quota_exhausted_warning_delegate

/**
 * hour_label: 6921 + 30 = 6951, then hours_label at 6952.
 */
private val hour_label_delegate = lazy {
      StringResource(
    "string:hour_label", "hour_label",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6921, 30
      ),
    )
  )
    }

public val Res.string.hour_label: StringResource by hour_label_delegate

/**
 * hours_label is a separate resource from hour_label: 6952 + 35 = 6987, then instagram at 6988.
 */
private val hours_label_delegate = lazy {
      StringResource(
    "string:hours_label", "hours_label",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6952, 35
      ),
    )
  )
    }

public val Res.string.hours_label: StringResource by hours_label_delegate

/**
 * instagram: 6988 + 45 = 7033, then invalid_input at 7034.
 */
private val instagram_delegate = lazy {
      StringResource(
    "string:instagram", "instagram",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        6988, 45
      ),
    )
  )
    }

public val Res.string.instagram: StringResource by instagram_delegate

/**
 * 7034 + 89 = 7123; last_visitors_menu_item begins at 7124.
 */
private val invalid_input_delegate = lazy {
      StringResource(
    "string:invalid_input", "invalid_input",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7034, 89
      ),
    )
  )
    }

public val Res.string.invalid_input: StringResource by invalid_input_delegate

/**
 * 7124 + 63 = 7187, then last_visitors_title at 7188.
 */
private val last_visitors_menu_item_delegate = lazy {
      StringResource(
    "string:last_visitors_menu_item", "last_visitors_menu_item",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7124, 63
      ),
    )
  )
    }

public val Res.string.last_visitors_menu_item: StringResource by last_visitors_menu_item_delegate

/**
 * 7188 + 59 = 7247. The next entry in the file, at 7248, is logout_label, not logout.
 */
private val last_visitors_title_delegate = lazy {
      StringResource(
    "string:last_visitors_title", "last_visitors_title",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7188, 59
      ),
    )
  )
    }

public val Res.string.last_visitors_title: StringResource by last_visitors_title_delegate

/**
 * Stored after logout_label: that entry covers 7248 up to 7300, and this one starts at 7301 and
 * ends at 7363 (7301 + 62).
 */
private val logout_delegate = lazy {
      StringResource(
    "string:logout", "logout",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7301, 62
      ),
    )
  )
    }

public val Res.string.logout: StringResource by logout_delegate

/**
 * 7248 + 52 = 7300, just before logout at 7301.
 */
private val logout_label_delegate = lazy {
      StringResource(
    "string:logout_label", "logout_label",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7248, 52
      ),
    )
  )
    }

public val Res.string.logout_label: StringResource by logout_label_delegate

/**
 * manage_notifications picks up after logout: 7364 + 68 = 7432, then market at 7433.
 */
private val manage_notifications_delegate = lazy {
      StringResource(
    "string:manage_notifications", "manage_notifications",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7364, 68
      ),
    )
  )
    }

public val Res.string.manage_notifications: StringResource by manage_notifications_delegate

/**
 * market: 7433 + 50 = 7483, followed by message_text at 7484.
 */
private val market_delegate = lazy {
      StringResource(
    "string:market", "market",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7433, 50
      ),
    )
  )
    }

public val Res.string.market: StringResource by market_delegate

/**
 * 7484 + 40 = 7524; messages_auto_item follows at 7525.
 */
private val message_text_delegate = lazy {
      StringResource(
    "string:message_text", "message_text",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7484, 40
      ),
    )
  )
    }

public val Res.string.message_text: StringResource by message_text_delegate

/**
 * 7525 + 66 = 7591, then messages_auto_subtitle at 7592.
 */
private val messages_auto_item_delegate = lazy {
      StringResource(
    "string:messages_auto_item", "messages_auto_item",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7525, 66
      ),
    )
  )
    }

public val Res.string.messages_auto_item: StringResource by messages_auto_item_delegate

/**
 * 122 long: 7592 up to 7714, with messages_menu_item at 7715.
 */
private val messages_auto_subtitle_delegate = lazy {
      StringResource(
    "string:messages_auto_subtitle", "messages_auto_subtitle",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7592, 122
      ),
    )
  )
    }

public val Res.string.messages_auto_subtitle: StringResource by messages_auto_subtitle_delegate

/**
 * messages_menu_item: 7715 + 46 = 7761, then messages_preview_label at 7762.
 */
private val messages_menu_item_delegate = lazy {
      StringResource(
    "string:messages_menu_item", "messages_menu_item",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7715, 46
      ),
    )
  )
    }

public val Res.string.messages_menu_item: StringResource by messages_menu_item_delegate

/**
 * Highest offset of the 100 entries: 7762 + 58 = 7820. Together the entries reach from 10 up to
 * 7820 with no overlap.
 */
private val messages_preview_label_delegate = lazy {
      StringResource(
    "string:messages_preview_label", "messages_preview_label",
    setOf(
      ResourceItem(
        setOf(),
        "composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr",
        7762, 58
      ),
    )
  )
    }

/**
 * Last property declared, and also the last one read by _collectCommonMainString0Resources.
 */
public val Res.string.messages_preview_label: StringResource by messages_preview_label_delegate

/**
 * Stores all 100 resources in the caller's map, each under the same bare key its StringResource
 * carries. Reading each Res.string property forces its lazy delegate, so after this call every
 * StringResource declared here exists. map.put replaces any value already stored under a key, so a
 * key present before the call ends up pointing at the object from here. Callers must opt in to
 * InternalResourceApi.
 */
@InternalResourceApi
public fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // All 100 keys are distinct, so the order of these puts does not change the final map contents.
  // If nothing has read this property yet, this first read also triggers its lazy construction.
  map.put("about_us_app_description", Res.string.about_us_app_description)
  map.put("about_us_app_name", Res.string.about_us_app_name)
  map.put("about_us_description", Res.string.about_us_description)
  map.put("about_us_developer", Res.string.about_us_developer)
  map.put("about_us_developer_instagram", Res.string.about_us_developer_instagram)
  map.put("about_us_follow_us", Res.string.about_us_follow_us)
  map.put("about_us_label", Res.string.about_us_label)
  map.put("about_us_subtitle", Res.string.about_us_subtitle)
  map.put("about_us_title", Res.string.about_us_title)
  map.put("accept", Res.string.accept)
  map.put("active_business", Res.string.active_business)
  map.put("add_customer", Res.string.add_customer)
  map.put("address", Res.string.address)
  map.put("advanced_settings_promo", Res.string.advanced_settings_promo)
  map.put("advanced_settings_title", Res.string.advanced_settings_title)
  map.put("and_label", Res.string.and_label)
  // The key string here must match the camelCase property name exactly; map lookups by String are
  // case-sensitive.
  map.put("appName", Res.string.appName)
  map.put("app_version", Res.string.app_version)
  map.put("appointment_create_action", Res.string.appointment_create_action)
  map.put("appointment_date", Res.string.appointment_date)
  map.put("appointment_description", Res.string.appointment_description)
  map.put("appointment_not_found", Res.string.appointment_not_found)
  map.put("appointment_time", Res.string.appointment_time)
  map.put("appointments_recorded_today", Res.string.appointments_recorded_today)
  map.put("appointments_tab", Res.string.appointments_tab)
  map.put("approve_action", Res.string.approve_action)
  map.put("archive", Res.string.archive)
  map.put("back", Res.string.back)
  map.put("business_list", Res.string.business_list)
  map.put("business_name", Res.string.business_name)
  map.put("cancel", Res.string.cancel)
  map.put("change_appointment", Res.string.change_appointment)
  map.put("change_business", Res.string.change_business)
  map.put("changelog_title", Res.string.changelog_title)
  map.put("choose_time", Res.string.choose_time)
  map.put("click_to_view_full", Res.string.click_to_view_full)
  map.put("coming_soon_badge", Res.string.coming_soon_badge)
  map.put("coming_soon_hint", Res.string.coming_soon_hint)
  map.put("coming_soon_message", Res.string.coming_soon_message)
  map.put("complete_action", Res.string.complete_action)
  map.put("completed_visitors", Res.string.completed_visitors)
  map.put("confirm", Res.string.confirm)
  map.put("conflict_dialog_message_prefix", Res.string.conflict_dialog_message_prefix)
  map.put("conflict_dialog_message_suffix", Res.string.conflict_dialog_message_suffix)
  map.put("conflict_dialog_title", Res.string.conflict_dialog_title)
  map.put("conflict_error", Res.string.conflict_error)
  map.put("connection_timeout", Res.string.connection_timeout)
  map.put("contact_me", Res.string.contact_me)
  map.put("contact_options", Res.string.contact_options)
  map.put("create_appointment", Res.string.create_appointment)
  map.put("create_appointment_title", Res.string.create_appointment_title)
  map.put("create_business", Res.string.create_business)
  map.put("create_first_business", Res.string.create_first_business)
  map.put("create_first_visitor", Res.string.create_first_visitor)
  map.put("create_new_visitor", Res.string.create_new_visitor)
  map.put("create_visitor", Res.string.create_visitor)
  map.put("default_time_service", Res.string.default_time_service)
  // The puts follow declaration order, so delete goes in before delete_appointment even though the
  // .cvr file stores delete last in that group. A map that keeps insertion order reflects these
  // lines, not the file offsets.
  map.put("delete", Res.string.delete)
  map.put("delete_appointment", Res.string.delete_appointment)
  map.put("delete_business", Res.string.delete_business)
  map.put("delete_business_confirmation", Res.string.delete_business_confirmation)
  map.put("deposit_method_card", Res.string.deposit_method_card)
  map.put("deposit_method_gateway", Res.string.deposit_method_gateway)
  map.put("deposit_paid_label", Res.string.deposit_paid_label)
  map.put("edit", Res.string.edit)
  map.put("edit_appointment", Res.string.edit_appointment)
  map.put("edit_business_title", Res.string.edit_business_title)
  map.put("edit_visitor", Res.string.edit_visitor)
  map.put("empty_appointments_subtitle", Res.string.empty_appointments_subtitle)
  map.put("empty_appointments_title", Res.string.empty_appointments_title)
  map.put("empty_messages_subtitle", Res.string.empty_messages_subtitle)
  map.put("empty_messages_title", Res.string.empty_messages_title)
  map.put("enable_notifications", Res.string.enable_notifications)
  map.put("error_loading_appointment", Res.string.error_loading_appointment)
  map.put("error_loading_visitors", Res.string.error_loading_visitors)
  map.put("error_saving_appointment", Res.string.error_saving_appointment)
  map.put("example_30", Res.string.example_30)
  map.put("example_work_end", Res.string.example_work_end)
  map.put("example_work_start", Res.string.example_work_start)
  map.put("forbidden", Res.string.forbidden)
  map.put("friday", Res.string.friday)
  map.put("generic_error", Res.string.generic_error)
  map.put("history_title", Res.string.history_title)
  map.put("home_menu_item", Res.string.home_menu_item)
  map.put("home_sms_quota_exhausted_warning", Res.string.home_sms_quota_exhausted_warning)
  map.put("hour_label", Res.string.hour_label)
  map.put("hours_label", Res.string.hours_label)
  map.put("instagram", Res.string.instagram)
  map.put("invalid_input", Res.string.invalid_input)
  map.put("last_visitors_menu_item", Res.string.last_visitors_menu_item)
  map.put("last_visitors_title", Res.string.last_visitors_title)
  // logout is put before logout_label here, the reverse of their order in the .cvr file; the map
  // entries are unaffected because the keys differ.
  map.put("logout", Res.string.logout)
  map.put("logout_label", Res.string.logout_label)
  map.put("manage_notifications", Res.string.manage_notifications)
  map.put("market", Res.string.market)
  map.put("message_text", Res.string.message_text)
  map.put("messages_auto_item", Res.string.messages_auto_item)
  map.put("messages_auto_subtitle", Res.string.messages_auto_subtitle)
  map.put("messages_menu_item", Res.string.messages_menu_item)
  // After this last put, each map value is the same cached instance its Res.string property
  // returns on any later read.
  map.put("messages_preview_label", Res.string.messages_preview_label)
}
