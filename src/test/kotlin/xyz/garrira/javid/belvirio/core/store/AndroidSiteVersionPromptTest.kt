/*
 * Checks on Robolectric that the site version prompt on Android first comes due three days after
 * first use, and then a week after each postpone. The prompt keeps its clock in the
 * site_version_prompt shared preferences (first_seen and next_at), so the test moves time by
 * rewriting those values instead of waiting. The order matters: the first isDue call is the one
 * that records first_seen.
 */
package xyz.garrira.javid.belvirio.core.store

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xyz.garrira.javid.belvirio.BelviRioApp

// The site version prompt on the Android host: the application is BelviRioApp, named by the manifest.
@RunWith(RobolectricTestRunner::class)
class AndroidSiteVersionPromptTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1 000 = 86 400 000.
     */
    private val day = 24L * 60 * 60 * 1_000

    @Test
    fun `due three days after first use, postponed a week by later`() {
        // Robolectric builds the manifest's application class, and BelviRioApp.appContext must
        // point at that same instance.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BelviRioApp)
        assertSame(app, BelviRioApp.appContext)
        val prompt = SiteVersionPromptProvider.prompt as AndroidSiteVersionPrompt
        val prefs = app.getSharedPreferences("site_version_prompt", Context.MODE_PRIVATE)

        // The first check is not due, and it stores the current time as first_seen, which the next
        // assertion reads back.
        assertFalse(prompt.isDue())
        val firstSeen = prefs.getLong("first_seen", 0L)
        assertTrue(firstSeen > 0L)

        // Time passes by moving the stored first use back.
        prefs.edit().putLong("first_seen", firstSeen - 3 * day + 60_000).apply()
        assertFalse(prompt.isDue())
        // Exactly three days is due, so the boundary is inclusive.
        prefs.edit().putLong("first_seen", firstSeen - 3 * day).apply()
        assertTrue(prompt.isDue())

        val before = System.currentTimeMillis()
        prompt.postpone()
        val nextAt = prefs.getLong("next_at", 0L)
        // Before and after timestamps bound the call, so next_at must be now plus 7 days, give or
        // take the call's own duration.
        assertTrue(nextAt in before + 7 * day..System.currentTimeMillis() + 7 * day)
        assertFalse(prompt.isDue())

        // A week later it asks again.
        prefs.edit().putLong("next_at", nextAt - 7 * day).apply()
        assertTrue(prompt.isDue())
    }
}
