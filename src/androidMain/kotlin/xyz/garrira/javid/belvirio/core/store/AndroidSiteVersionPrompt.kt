package xyz.garrira.javid.belvirio.core.store

import android.content.Context
import android.content.SharedPreferences

/**
 * Decides whether to show the "visit the site for the latest version" sheet.
 * Shows the first time after [FIRST_AFTER_MS] (3 days) of first use, and — after
 * [postpone] — again only after [REPEAT_AFTER_MS] (a week).
 *
 * Stores timestamps in SharedPreferences.
 */
class AndroidSiteVersionPrompt(context: Context) : SiteVersionPrompt {

    private val prefs = context.applicationContext
        .getSharedPreferences("site_version_prompt", Context.MODE_PRIVATE)

    override fun isDue(): Boolean {
        val now = System.currentTimeMillis()
        // A stored 0 counts as unset, so the first call records now and the three-day wait starts
        // from it.
        val firstSeen = prefs.getLong(KEY_FIRST_SEEN, 0L).takeIf { it > 0L }
            ?: now.also { prefs.edit().putLong(KEY_FIRST_SEEN, it).apply() }
        if (now - firstSeen < FIRST_AFTER_MS) return false
        // Until postpone runs, next_at reads 0, so the sheet stays due on every check after day
        // three.
        return now >= prefs.getLong(KEY_NEXT_AT, 0L)
    }

    override fun postpone() {
        prefs.edit()
            .putLong(KEY_NEXT_AT, System.currentTimeMillis() + REPEAT_AFTER_MS)
            .apply()
    }

    private companion object {
        const val KEY_FIRST_SEEN = "first_seen"
        const val KEY_NEXT_AT = "next_at"
        const val FIRST_AFTER_MS = 3L * 24 * 60 * 60 * 1_000
        const val REPEAT_AFTER_MS = 7L * 24 * 60 * 60 * 1_000
    }
}
