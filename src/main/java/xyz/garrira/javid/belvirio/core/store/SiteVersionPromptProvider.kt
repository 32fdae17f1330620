package xyz.garrira.javid.belvirio.core.store

/** Holds the app-wide [SiteVersionPrompt]; null until set. */
object SiteVersionPromptProvider {
    /** Address of the app's website. */
    const val SITE_URL = "https://queue-app.example"

    /**
     * Null until an implementation is assigned, so every caller must handle null.
     */
    var prompt: SiteVersionPrompt? = null
}
