/*
 * Passes the text of an UpdateNoticeMessage intent on as a SetNoticeMessage partial state, after
 * shortening it.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.flow.FlowCollector

/**
 * The intent must be an UpdateNoticeMessage; invoke casts it and throws ClassCastException
 * otherwise.
 */
internal class HandleIntentUpdateNoticeMessage(
    private val intent: SettingsIntent
) : suspend (FlowCollector<in SettingsState.PartialState>) -> Unit {
    /**
     * take keeps the leading Chars, so a 350-Char message becomes its first 300, and shorter or
     * empty messages pass through unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<in SettingsState.PartialState>) {
        // The notice message is limited to 300 characters.
        collector.emit(
            SettingsState.PartialState.SetNoticeMessage(
                (intent as SettingsIntent.UpdateNoticeMessage).message.take(300)
            )
        )
    }
}
