/*
 * On Android start-up, stores the Application as the global appContext and installs
 * AndroidSiteVersionPrompt as SiteVersionPromptProvider's prompt. appContext is lateinit, so
 * reading it before onCreate runs throws.
 */
package xyz.garrira.javid.belvirio

import android.app.Application
import android.content.Context
import xyz.garrira.javid.belvirio.core.store.AndroidSiteVersionPrompt
import xyz.garrira.javid.belvirio.core.store.SiteVersionPromptProvider

class BelviRioApp : Application() {
    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        SiteVersionPromptProvider.prompt = AndroidSiteVersionPrompt(this)
    }
}
