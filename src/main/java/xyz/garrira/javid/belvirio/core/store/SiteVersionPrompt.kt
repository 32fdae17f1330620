package xyz.garrira.javid.belvirio.core.store

/**
 * Decides whether the "visit the site for the latest version" sheet should
 * be shown on launch.
 */
interface SiteVersionPrompt {
    /** True when it's time to show the nudge (3‑day first run, then weekly after postponing). */
    fun isDue(): Boolean

    /** Hide for a week, then ask again. */
    fun postpone()
}
