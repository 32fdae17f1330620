/*
 * Exposes one hundred string entries as lazily built StringResource values on Res.string, and
 * registers them by key through a single collector function at the end. Each entry points at a
 * byte range of one shared strings.commonMain.cvr file. Each property builds its StringResource on
 * first read and returns that same instance afterwards. No file is read here; the offset and size
 * are only recorded for the resource library to read later. The ranges are packed back to back in
 * the file, each starting one byte past the previous end, but file order differs from declaration
 * order in several places.
 */
package belvirio.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below. Joined with "values/strings.commonMain.cvr", it
 * yields composeResources/belvirio.composeapp.generated.resources/values/strings.commonMain.cvr.
 * Changing it moves all hundred entries at once. Being private, it is visible only inside this
 * file.
 */
private const val MD = "composeResources/belvirio.composeapp.generated.resources/"

/**
 * The standard Kotlin lazy delegate synchronizes its first initialization by default, so
 * concurrent first reads still build a single StringResource and later reads reuse it. This entry
 * covers the byte range [7821, 7892). The next entry starts at 7893, and no range in this file
 * begins before 7821.
 */
public val Res.string.messages_ready_subtitle: StringResource by lazy {
      // The first argument is the id, which is the key prefixed with "string:". The second is the
      // bare key, which the collector also uses. The set holds one ResourceItem whose empty
      // qualifier set makes it the sole, unqualified variant, so there is no other candidate for
      // selection to pick.
      StringResource("string:messages_ready_subtitle", "messages_ready_subtitle", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 7821,
   size = 71,
), 
      ))
    }

/**
 * Range [7893, 7942), since 7893 + 49 = 7942. messages_tab begins at 7943, one byte past that end,
 * the same gap that separates every pair of stored neighbours here.
 */
public val Res.string.messages_save: StringResource by lazy {
      StringResource("string:messages_save", "messages_save", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 7893,
   size = 49,
), 
      ))
    }

/**
 * Range [7943, 7983). The size counts bytes of the stored entry in the .cvr file, not characters
 * of any displayed text, so it cannot be checked against a string's length.
 */
public val Res.string.messages_tab: StringResource by lazy {
      StringResource("string:messages_tab", "messages_tab", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 7943,
   size = 40,
), 
      ))
    }

/**
 * Range [7984, 8050). If any stored entry changed length, every range stored after it would shift,
 * and each later offset in this file would then point at the wrong bytes.
 */
public val Res.string.messages_title: StringResource by lazy {
      StringResource("string:messages_title", "messages_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 7984,
   size = 66,
), 
      ))
    }

/**
 * An extension property has no backing field, so the lazy delegate is held at file level, one per
 * property. The cached StringResource is therefore shared by every read of
 * Res.string.messages_tokens_label. Range [8051, 8120).
 */
public val Res.string.messages_tokens_label: StringResource by lazy {
      StringResource("string:messages_tokens_label", "messages_tokens_label", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8051,
   size = 69,
), 
      ))
    }

/**
 * minute_label at [8121, 8157) and minutes_label at [8158, 8199) are separate keys with separate
 * ranges. Both are plain StringResource values rather than plural resources, so choosing between
 * them is left to whoever reads them.
 */
public val Res.string.minute_label: StringResource by lazy {
      StringResource("string:minute_label", "minute_label", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8121,
   size = 36,
), 
      ))
    }

public val Res.string.minutes_label: StringResource by lazy {
      StringResource("string:minutes_label", "minutes_label", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8158,
   size = 41,
), 
      ))
    }

/**
 * Range [8200, 8230). saturday, the other day key in this file, sits far later at [14011, 14039),
 * because placement follows the file's own ordering and not this list.
 */
public val Res.string.monday: StringResource by lazy {
      StringResource("string:monday", "monday", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8200,
   size = 30,
), 
      ))
    }

/**
 * Declared right after monday but stored after month_12. month_10 [8231, 8259), month_11 [8260,
 * 8292) and month_12 [8293, 8329) come first, so month_1 starts at 8330. Each offset must
 * therefore be kept per entry and cannot be inferred from declaration order.
 */
public val Res.string.month_1: StringResource by lazy {
      StringResource("string:month_1", "month_1", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8330,
   size = 39,
), 
      ))
    }

/**
 * Starts at 8231, directly after monday's range ends at 8230, even though month_1 through month_9
 * lie later in the file.
 */
public val Res.string.month_10: StringResource by lazy {
      StringResource("string:month_10", "month_10", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8231,
   size = 28,
), 
      ))
    }

public val Res.string.month_11: StringResource by lazy {
      StringResource("string:month_11", "month_11", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8260,
   size = 32,
), 
      ))
    }

public val Res.string.month_12: StringResource by lazy {
      StringResource("string:month_12", "month_12", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8293,
   size = 36,
), 
      ))
    }

/**
 * Range [8370, 8413), one byte after month_1 ends at 8369. From here through month_9, file order
 * again matches declaration order.
 */
public val Res.string.month_2: StringResource by lazy {
      StringResource("string:month_2", "month_2", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8370,
   size = 43,
), 
      ))
    }

public val Res.string.month_3: StringResource by lazy {
      StringResource("string:month_3", "month_3", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8414,
   size = 35,
), 
      ))
    }

public val Res.string.month_4: StringResource by lazy {
      StringResource("string:month_4", "month_4", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8450,
   size = 31,
), 
      ))
    }

public val Res.string.month_5: StringResource by lazy {
      StringResource("string:month_5", "month_5", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8482,
   size = 35,
), 
      ))
    }

public val Res.string.month_6: StringResource by lazy {
      StringResource("string:month_6", "month_6", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8518,
   size = 39,
), 
      ))
    }

public val Res.string.month_7: StringResource by lazy {
      StringResource("string:month_7", "month_7", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8558,
   size = 31,
), 
      ))
    }

public val Res.string.month_8: StringResource by lazy {
      StringResource("string:month_8", "month_8", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8590,
   size = 31,
), 
      ))
    }

/**
 * Ends at 8622 + 31 = 8653. more_info starts at 8654, which closes the month block of twelve
 * consecutive ranges from 8231 to 8653.
 */
public val Res.string.month_9: StringResource by lazy {
      StringResource("string:month_9", "month_9", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8622,
   size = 31,
), 
      ))
    }

public val Res.string.more_info: StringResource by lazy {
      StringResource("string:more_info", "more_info", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8654,
   size = 53,
), 
      ))
    }

/**
 * Range [8708, 8804), size 96. The next stored entry is no_appointments_recorded_today at 8805,
 * not no, which is declared next.
 */
public val Res.string.new_update_available: StringResource by lazy {
      StringResource("string:new_update_available", "new_update_available", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8708,
   size = 96,
), 
      ))
    }

/**
 * Declared between new_update_available and no_appointments_recorded_today, yet its range [11474,
 * 11492) lies after notifications [11428, 11473) and before operation_error at 11493. Neighbouring
 * declarations therefore say nothing about this offset.
 */
public val Res.string.no: StringResource by lazy {
      StringResource("string:no", "no", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11474,
   size = 18,
), 
      ))
    }

/**
 * Range [8805, 8931) follows new_update_available's end at 8804 directly, because no is stored
 * elsewhere. At 126 bytes it is among the longer entries in this block.
 */
public val Res.string.no_appointments_recorded_today: StringResource by lazy {
      StringResource("string:no_appointments_recorded_today", "no_appointments_recorded_today", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8805,
   size = 126,
), 
      ))
    }

public val Res.string.no_business_found: StringResource by lazy {
      StringResource("string:no_business_found", "no_business_found", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 8932,
   size = 85,
), 
      ))
    }

/**
 * Stored after both of its siblings with longer keys. no_internet_message occupies [9018, 9261),
 * no_internet_title occupies [9262, 9339), and this entry follows at [9340, 9415), while the
 * declarations list it first.
 */
public val Res.string.no_internet: StringResource by lazy {
      StringResource("string:no_internet", "no_internet", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9340,
   size = 75,
), 
      ))
    }

/**
 * Size 243 makes this one of the longer entries here. Its offset 9018 follows no_business_found,
 * which ends at 9017.
 */
public val Res.string.no_internet_message: StringResource by lazy {
      StringResource("string:no_internet_message", "no_internet_message", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9018,
   size = 243,
), 
      ))
    }

public val Res.string.no_internet_title: StringResource by lazy {
      StringResource("string:no_internet_title", "no_internet_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9262,
   size = 77,
), 
      ))
    }

public val Res.string.no_show_action: StringResource by lazy {
      StringResource("string:no_show_action", "no_show_action", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9416,
   size = 50,
), 
      ))
    }

public val Res.string.no_visitors_found: StringResource by lazy {
      StringResource("string:no_visitors_found", "no_visitors_found", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9467,
   size = 73,
), 
      ))
    }

public val Res.string.no_visitors_yet: StringResource by lazy {
      StringResource("string:no_visitors_yet", "no_visitors_yet", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9541,
   size = 79,
), 
      ))
    }

/**
 * Range [9621, 9683). The key is spelled the same in the id, in the key argument and in the
 * collector's put. All three must change together if it is renamed, or lookups by name and by
 * property stop agreeing.
 */
public val Res.string.noobatyar_user: StringResource by lazy {
      StringResource("string:noobatyar_user", "noobatyar_user", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9621,
   size = 62,
), 
      ))
    }

public val Res.string.not_found: StringResource by lazy {
      StringResource("string:not_found", "not_found", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9684,
   size = 81,
), 
      ))
    }

public val Res.string.notice_message_label: StringResource by lazy {
      StringResource("string:notice_message_label", "notice_message_label", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9766,
   size = 68,
), 
      ))
    }

/**
 * Range [9835, 10052), size 217. notice_section_title then starts at 10053, so the notice_ keys
 * form one run from 9766 to 10748.
 */
public val Res.string.notice_message_public_warning: StringResource by lazy {
      StringResource("string:notice_message_public_warning", "notice_message_public_warning", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 9835,
   size = 217,
), 
      ))
    }

public val Res.string.notice_section_title: StringResource by lazy {
      StringResource("string:notice_section_title", "notice_section_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 10053,
   size = 60,
), 
      ))
    }

public val Res.string.notice_settings_subtitle: StringResource by lazy {
      StringResource("string:notice_settings_subtitle", "notice_settings_subtitle", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 10114,
   size = 140,
), 
      ))
    }

/**
 * Largest size in this file at 417 bytes, covering [10255, 10672). notice_switch_label then starts
 * at 10673 and ends at 10748, one byte before the notification_permission_ run at 10749.
 */
public val Res.string.notice_switch_description: StringResource by lazy {
      StringResource("string:notice_switch_description", "notice_switch_description", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 10255,
   size = 417,
), 
      ))
    }

public val Res.string.notice_switch_label: StringResource by lazy {
      StringResource("string:notice_switch_label", "notice_switch_label", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 10673,
   size = 75,
), 
      ))
    }

public val Res.string.notification_permission_prompt_allow: StringResource by lazy {
      StringResource("string:notification_permission_prompt_allow", "notification_permission_prompt_allow", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 10749,
   size = 68,
), 
      ))
    }

public val Res.string.notification_permission_prompt_later: StringResource by lazy {
      StringResource("string:notification_permission_prompt_later", "notification_permission_prompt_later", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 10818,
   size = 60,
), 
      ))
    }

/**
 * Range [10879, 11129), size 250. The four notification_permission_prompt_ entries are stored in
 * the declared order allow, later, message, title, from 10749 to 11217.
 */
public val Res.string.notification_permission_prompt_message: StringResource by lazy {
      StringResource("string:notification_permission_prompt_message", "notification_permission_prompt_message", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 10879,
   size = 250,
), 
      ))
    }

public val Res.string.notification_permission_prompt_title: StringResource by lazy {
      StringResource("string:notification_permission_prompt_title", "notification_permission_prompt_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11130,
   size = 88,
), 
      ))
    }

public val Res.string.notification_reminder_hint: StringResource by lazy {
      StringResource("string:notification_reminder_hint", "notification_reminder_hint", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11219,
   size = 50,
), 
      ))
    }

public val Res.string.notification_reminder_time: StringResource by lazy {
      StringResource("string:notification_reminder_time", "notification_reminder_time", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11270,
   size = 110,
), 
      ))
    }

public val Res.string.notification_title: StringResource by lazy {
      StringResource("string:notification_title", "notification_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11381,
   size = 46,
), 
      ))
    }

/**
 * Range [11428, 11473). The entry for no is stored right after it at 11474, which is why no's
 * offset is so far above its declared neighbours'.
 */
public val Res.string.notifications: StringResource by lazy {
      StringResource("string:notifications", "notifications", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11428,
   size = 45,
), 
      ))
    }

public val Res.string.operation_error: StringResource by lazy {
      StringResource("string:operation_error", "operation_error", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11493,
   size = 55,
), 
      ))
    }

public val Res.string.overdue_time: StringResource by lazy {
      StringResource("string:overdue_time", "overdue_time", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11549,
   size = 48,
), 
      ))
    }

/**
 * Range [11598, 11649), since 11598 + 51 = 11649. people_in_queue_count begins at 11650.
 */
public val Res.string.payment_receipt: StringResource by lazy {
      StringResource("string:payment_receipt", "payment_receipt", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11598,
   size = 51,
), 
      ))
    }

public val Res.string.people_in_queue_count: StringResource by lazy {
      StringResource("string:people_in_queue_count", "people_in_queue_count", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11650,
   size = 73,
), 
      ))
    }

public val Res.string.phone_call: StringResource by lazy {
      StringResource("string:phone_call", "phone_call", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11724,
   size = 46,
), 
      ))
    }

/**
 * phone_call is declared and stored before phone, at [11724, 11770) then [11771, 11796). The
 * collector, however, puts phone before phone_call, so map insertion order need not match file
 * order either.
 */
public val Res.string.phone: StringResource by lazy {
      StringResource("string:phone", "phone", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11771,
   size = 25,
), 
      ))
    }

public val Res.string.queue_tab: StringResource by lazy {
      StringResource("string:queue_tab", "queue_tab", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11797,
   size = 25,
), 
      ))
    }

public val Res.string.queue_title: StringResource by lazy {
      StringResource("string:queue_title", "queue_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11823,
   size = 27,
), 
      ))
    }

public val Res.string.quick_access: StringResource by lazy {
      StringResource("string:quick_access", "quick_access", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11851,
   size = 48,
), 
      ))
    }

public val Res.string.range_report_tab: StringResource by lazy {
      StringResource("string:range_report_tab", "range_report_tab", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11900,
   size = 48,
), 
      ))
    }

public val Res.string.refresh: StringResource by lazy {
      StringResource("string:refresh", "refresh", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11949,
   size = 39,
), 
      ))
    }

public val Res.string.register_visitor: StringResource by lazy {
      StringResource("string:register_visitor", "register_visitor", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 11989,
   size = 32,
), 
      ))
    }

public val Res.string.reject_action: StringResource by lazy {
      StringResource("string:reject_action", "reject_action", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 12022,
   size = 41,
), 
      ))
    }

public val Res.string.remind_later: StringResource by lazy {
      StringResource("string:remind_later", "remind_later", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 12064,
   size = 60,
), 
      ))
    }

/**
 * Range [12125, 12377), size 252. reminder_delivery_manual_title follows at 12378, and the
 * reminder_delivery_ entries then run unbroken up to 13434.
 */
public val Res.string.reminder_delivery_manual_description: StringResource by lazy {
      StringResource("string:reminder_delivery_manual_description", "reminder_delivery_manual_description", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 12125,
   size = 252,
), 
      ))
    }

public val Res.string.reminder_delivery_manual_title: StringResource by lazy {
      StringResource("string:reminder_delivery_manual_title", "reminder_delivery_manual_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 12378,
   size = 94,
), 
      ))
    }

/**
 * At 279 bytes, second only to notice_switch_description in size. It covers [12473, 12752), and
 * panel_forbidden starts at 12753.
 */
public val Res.string.reminder_delivery_panel_description: StringResource by lazy {
      StringResource("string:reminder_delivery_panel_description", "reminder_delivery_panel_description", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 12473,
   size = 279,
), 
      ))
    }

public val Res.string.reminder_delivery_panel_forbidden: StringResource by lazy {
      StringResource("string:reminder_delivery_panel_forbidden", "reminder_delivery_panel_forbidden", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 12753,
   size = 165,
), 
      ))
    }

public val Res.string.reminder_delivery_panel_locked: StringResource by lazy {
      StringResource("string:reminder_delivery_panel_locked", "reminder_delivery_panel_locked", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 12919,
   size = 122,
), 
      ))
    }

public val Res.string.reminder_delivery_panel_title: StringResource by lazy {
      StringResource("string:reminder_delivery_panel_title", "reminder_delivery_panel_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13042,
   size = 85,
), 
      ))
    }

public val Res.string.reminder_delivery_subtitle: StringResource by lazy {
      StringResource("string:reminder_delivery_subtitle", "reminder_delivery_subtitle", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13128,
   size = 230,
), 
      ))
    }

/**
 * Range [13359, 13434). It comes after reminder_delivery_subtitle [13128, 13358) in both the
 * declarations and the file, so these two agree.
 */
public val Res.string.reminder_delivery_title: StringResource by lazy {
      StringResource("string:reminder_delivery_title", "reminder_delivery_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13359,
   size = 75,
), 
      ))
    }

public val Res.string.reminder_lead_time_description: StringResource by lazy {
      StringResource("string:reminder_lead_time_description", "reminder_lead_time_description", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13435,
   size = 154,
), 
      ))
    }

public val Res.string.reminder_lead_time_title: StringResource by lazy {
      StringResource("string:reminder_lead_time_title", "reminder_lead_time_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13590,
   size = 92,
), 
      ))
    }

/**
 * Range [13683, 13743). Its neighbour reminders_notifications_item starts at 13744 even though its
 * key begins with reminders rather than reminder.
 */
public val Res.string.reminder_minutes: StringResource by lazy {
      StringResource("string:reminder_minutes", "reminder_minutes", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13683,
   size = 60,
), 
      ))
    }

public val Res.string.reminders_notifications_item: StringResource by lazy {
      StringResource("string:reminders_notifications_item", "reminders_notifications_item", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13744,
   size = 72,
), 
      ))
    }

public val Res.string.reminders_notifications_subtitle: StringResource by lazy {
      StringResource("string:reminders_notifications_subtitle", "reminders_notifications_subtitle", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13817,
   size = 148,
), 
      ))
    }

public val Res.string.retry_action: StringResource by lazy {
      StringResource("string:retry_action", "retry_action", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 13966,
   size = 44,
), 
      ))
    }

/**
 * Range [14011, 14039). save_settings follows at 14040, so this day entry sits among the s keys,
 * far from monday at 8200.
 */
public val Res.string.saturday: StringResource by lazy {
      StringResource("string:saturday", "saturday", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14011,
   size = 28,
), 
      ))
    }

public val Res.string.save_settings: StringResource by lazy {
      StringResource("string:save_settings", "save_settings", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14040,
   size = 57,
), 
      ))
    }

public val Res.string.search_placeholder: StringResource by lazy {
      StringResource("string:search_placeholder", "search_placeholder", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14098,
   size = 86,
), 
      ))
    }

/**
 * Stored after select_business_error at [14303, 14366), although it is declared before it.
 * select_theme then starts at 14367.
 */
public val Res.string.select_business: StringResource by lazy {
      StringResource("string:select_business", "select_business", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14303,
   size = 63,
), 
      ))
    }

/**
 * Stored before select_business, although declared after it. This range [14185, 14302) starts
 * right after search_placeholder ends at 14184, and select_business follows at 14303.
 */
public val Res.string.select_business_error: StringResource by lazy {
      StringResource("string:select_business_error", "select_business_error", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14185,
   size = 117,
), 
      ))
    }

public val Res.string.select_theme: StringResource by lazy {
      StringResource("string:select_theme", "select_theme", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14367,
   size = 44,
), 
      ))
    }

public val Res.string.select_visitor: StringResource by lazy {
      StringResource("string:select_visitor", "select_visitor", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14412,
   size = 54,
), 
      ))
    }

public val Res.string.send: StringResource by lazy {
      StringResource("string:send", "send", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14467,
   size = 28,
), 
      ))
    }

public val Res.string.server_connection_failed: StringResource by lazy {
      StringResource("string:server_connection_failed", "server_connection_failed", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14496,
   size = 92,
), 
      ))
    }

public val Res.string.server_error: StringResource by lazy {
      StringResource("string:server_error", "server_error", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14589,
   size = 104,
), 
      ))
    }

public val Res.string.service_catalog_add_new: StringResource by lazy {
      StringResource("string:service_catalog_add_new", "service_catalog_add_new", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14694,
   size = 71,
), 
      ))
    }

public val Res.string.service_catalog_add_placeholder: StringResource by lazy {
      StringResource("string:service_catalog_add_placeholder", "service_catalog_add_placeholder", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14766,
   size = 71,
), 
      ))
    }

public val Res.string.service_catalog_done: StringResource by lazy {
      StringResource("string:service_catalog_done", "service_catalog_done", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14838,
   size = 44,
), 
      ))
    }

/**
 * Range [14883, 15072), size 189. service_catalog_sheet_hint starts at 15073 with a similar size,
 * 190.
 */
public val Res.string.service_catalog_empty: StringResource by lazy {
      StringResource("string:service_catalog_empty", "service_catalog_empty", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 14883,
   size = 189,
), 
      ))
    }

public val Res.string.service_catalog_sheet_hint: StringResource by lazy {
      StringResource("string:service_catalog_sheet_hint", "service_catalog_sheet_hint", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15073,
   size = 190,
), 
      ))
    }

public val Res.string.service_catalog_sheet_title: StringResource by lazy {
      StringResource("string:service_catalog_sheet_title", "service_catalog_sheet_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15264,
   size = 67,
), 
      ))
    }

public val Res.string.service_catalog_title: StringResource by lazy {
      StringResource("string:service_catalog_title", "service_catalog_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15332,
   size = 73,
), 
      ))
    }

public val Res.string.service_duration_error: StringResource by lazy {
      StringResource("string:service_duration_error", "service_duration_error", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15406,
   size = 98,
), 
      ))
    }

public val Res.string.service_duration_minutes: StringResource by lazy {
      StringResource("string:service_duration_minutes", "service_duration_minutes", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15505,
   size = 84,
), 
      ))
    }

/**
 * Range [15590, 15753), size 163. service_duration_sheet_title follows at 15754, ending the
 * service_ entries at 15826.
 */
public val Res.string.service_duration_sheet_hint: StringResource by lazy {
      StringResource("string:service_duration_sheet_hint", "service_duration_sheet_hint", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15590,
   size = 163,
), 
      ))
    }

public val Res.string.service_duration_sheet_title: StringResource by lazy {
      StringResource("string:service_duration_sheet_title", "service_duration_sheet_title", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15754,
   size = 72,
), 
      ))
    }

public val Res.string.settings_menu_item: StringResource by lazy {
      StringResource("string:settings_menu_item", "settings_menu_item", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15827,
   size = 46,
), 
      ))
    }

public val Res.string.settings_saved: StringResource by lazy {
      StringResource("string:settings_saved", "settings_saved", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15874,
   size = 62,
), 
      ))
    }

public val Res.string.settings_sidebar_item: StringResource by lazy {
      StringResource("string:settings_sidebar_item", "settings_sidebar_item", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15937,
   size = 49,
), 
      ))
    }

/**
 * Last range here, [15987, 16089). No entry in this file reaches past byte 16089, and every gap
 * from 7821 up to that point is exactly one byte.
 */
public val Res.string.smart_queue_management: StringResource by lazy {
      StringResource("string:smart_queue_management", "smart_queue_management", setOf(
        ResourceItem(setOf(), 
   "${MD}values/strings.commonMain.cvr",
   offset = 15987,
   size = 102,
), 
      ))
    }

/**
 * Fills the given map with one entry per property above, keyed by the bare key. Each right-hand
 * side reads a lazy property, so one call initializes all hundred StringResource values. put
 * replaces any value already stored under the same key, so earlier entries with these names are
 * overwritten and other keys are left untouched. Callers must opt in to InternalResourceApi, and
 * internal visibility keeps the function inside its module.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // Each put pairs a key with the property of the same name, so the map key equals the second
  // StringResource argument, not the "string:"-prefixed id.
  map.put("messages_ready_subtitle", Res.string.messages_ready_subtitle)
  map.put("messages_save", Res.string.messages_save)
  map.put("messages_tab", Res.string.messages_tab)
  map.put("messages_title", Res.string.messages_title)
  map.put("messages_tokens_label", Res.string.messages_tokens_label)
  map.put("minute_label", Res.string.minute_label)
  map.put("minutes_label", Res.string.minutes_label)
  map.put("monday", Res.string.monday)
  // Month keys are put in the order month_1, month_10, month_11, month_12, month_2. This is
  // neither numeric order nor the file order, where month_10 comes first.
  map.put("month_1", Res.string.month_1)
  map.put("month_10", Res.string.month_10)
  map.put("month_11", Res.string.month_11)
  map.put("month_12", Res.string.month_12)
  map.put("month_2", Res.string.month_2)
  map.put("month_3", Res.string.month_3)
  map.put("month_4", Res.string.month_4)
  map.put("month_5", Res.string.month_5)
  map.put("month_6", Res.string.month_6)
  map.put("month_7", Res.string.month_7)
  map.put("month_8", Res.string.month_8)
  map.put("month_9", Res.string.month_9)
  map.put("more_info", Res.string.more_info)
  map.put("new_update_available", Res.string.new_update_available)
  // no is put here between new_update_available and no_appointments_recorded_today, matching its
  // declaration, even though its bytes sit after notifications.
  map.put("no", Res.string.no)
  map.put("no_appointments_recorded_today", Res.string.no_appointments_recorded_today)
  map.put("no_business_found", Res.string.no_business_found)
  map.put("no_internet", Res.string.no_internet)
  map.put("no_internet_message", Res.string.no_internet_message)
  map.put("no_internet_title", Res.string.no_internet_title)
  map.put("no_show_action", Res.string.no_show_action)
  map.put("no_visitors_found", Res.string.no_visitors_found)
  map.put("no_visitors_yet", Res.string.no_visitors_yet)
  map.put("noobatyar_user", Res.string.noobatyar_user)
  map.put("not_found", Res.string.not_found)
  map.put("notice_message_label", Res.string.notice_message_label)
  map.put("notice_message_public_warning", Res.string.notice_message_public_warning)
  map.put("notice_section_title", Res.string.notice_section_title)
  map.put("notice_settings_subtitle", Res.string.notice_settings_subtitle)
  map.put("notice_switch_description", Res.string.notice_switch_description)
  map.put("notice_switch_label", Res.string.notice_switch_label)
  map.put("notification_permission_prompt_allow", Res.string.notification_permission_prompt_allow)
  map.put("notification_permission_prompt_later", Res.string.notification_permission_prompt_later)
  map.put("notification_permission_prompt_message", Res.string.notification_permission_prompt_message)
  map.put("notification_permission_prompt_title", Res.string.notification_permission_prompt_title)
  map.put("notification_reminder_hint", Res.string.notification_reminder_hint)
  map.put("notification_reminder_time", Res.string.notification_reminder_time)
  map.put("notification_title", Res.string.notification_title)
  map.put("notifications", Res.string.notifications)
  map.put("operation_error", Res.string.operation_error)
  map.put("overdue_time", Res.string.overdue_time)
  map.put("payment_receipt", Res.string.payment_receipt)
  map.put("people_in_queue_count", Res.string.people_in_queue_count)
  // phone is put before phone_call, the reverse of their declaration and file order. This is
  // harmless for lookups by key but matters to anyone relying on iteration order of an
  // insertion-ordered map.
  map.put("phone", Res.string.phone)
  map.put("phone_call", Res.string.phone_call)
  map.put("queue_tab", Res.string.queue_tab)
  map.put("queue_title", Res.string.queue_title)
  map.put("quick_access", Res.string.quick_access)
  map.put("range_report_tab", Res.string.range_report_tab)
  map.put("refresh", Res.string.refresh)
  map.put("register_visitor", Res.string.register_visitor)
  map.put("reject_action", Res.string.reject_action)
  map.put("remind_later", Res.string.remind_later)
  map.put("reminder_delivery_manual_description", Res.string.reminder_delivery_manual_description)
  map.put("reminder_delivery_manual_title", Res.string.reminder_delivery_manual_title)
  map.put("reminder_delivery_panel_description", Res.string.reminder_delivery_panel_description)
  map.put("reminder_delivery_panel_forbidden", Res.string.reminder_delivery_panel_forbidden)
  map.put("reminder_delivery_panel_locked", Res.string.reminder_delivery_panel_locked)
  map.put("reminder_delivery_panel_title", Res.string.reminder_delivery_panel_title)
  map.put("reminder_delivery_subtitle", Res.string.reminder_delivery_subtitle)
  map.put("reminder_delivery_title", Res.string.reminder_delivery_title)
  map.put("reminder_lead_time_description", Res.string.reminder_lead_time_description)
  map.put("reminder_lead_time_title", Res.string.reminder_lead_time_title)
  map.put("reminder_minutes", Res.string.reminder_minutes)
  map.put("reminders_notifications_item", Res.string.reminders_notifications_item)
  map.put("reminders_notifications_subtitle", Res.string.reminders_notifications_subtitle)
  map.put("retry_action", Res.string.retry_action)
  map.put("saturday", Res.string.saturday)
  map.put("save_settings", Res.string.save_settings)
  map.put("search_placeholder", Res.string.search_placeholder)
  map.put("select_business", Res.string.select_business)
  map.put("select_business_error", Res.string.select_business_error)
  map.put("select_theme", Res.string.select_theme)
  map.put("select_visitor", Res.string.select_visitor)
  map.put("send", Res.string.send)
  map.put("server_connection_failed", Res.string.server_connection_failed)
  map.put("server_error", Res.string.server_error)
  map.put("service_catalog_add_new", Res.string.service_catalog_add_new)
  map.put("service_catalog_add_placeholder", Res.string.service_catalog_add_placeholder)
  map.put("service_catalog_done", Res.string.service_catalog_done)
  map.put("service_catalog_empty", Res.string.service_catalog_empty)
  map.put("service_catalog_sheet_hint", Res.string.service_catalog_sheet_hint)
  map.put("service_catalog_sheet_title", Res.string.service_catalog_sheet_title)
  map.put("service_catalog_title", Res.string.service_catalog_title)
  map.put("service_duration_error", Res.string.service_duration_error)
  map.put("service_duration_minutes", Res.string.service_duration_minutes)
  map.put("service_duration_sheet_hint", Res.string.service_duration_sheet_hint)
  map.put("service_duration_sheet_title", Res.string.service_duration_sheet_title)
  map.put("settings_menu_item", Res.string.settings_menu_item)
  map.put("settings_saved", Res.string.settings_saved)
  map.put("settings_sidebar_item", Res.string.settings_sidebar_item)
  // The final put is the hundredth, matching the hundred properties above. Adding a property
  // without a put here leaves it readable through Res.string but absent from the map.
  map.put("smart_queue_management", Res.string.smart_queue_management)
}
