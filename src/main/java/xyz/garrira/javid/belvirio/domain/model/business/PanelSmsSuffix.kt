package xyz.garrira.javid.belvirio.domain.model.business

/**
 * Footer appended to every SMS sent through the panel: the app name and the
 * opt-out line, separated from the body by a blank line.
 */
object PanelSmsSuffix {
    const val FOOTER = "نوبت‌یار"
    const val OPT_OUT = "لغو11"

    const val TEXT = "\n\n$FOOTER\n$OPT_OUT"

    /**
     * Removes every "." from the body, trims trailing whitespace and appends [TEXT].
     */
    fun sign(body: String): String {
        // Every "." is removed, not only a trailing one. Trimming before appending keeps exactly
        // one blank line above the footer.
        val signedBody = body.replace(".", "").trimEnd()
        return "$signedBody$TEXT"
    }
}
