/*
 * Passes the enabled flag of an UpdateNoticeEnabled intent on, unchanged, as a SetNoticeEnabled
 * partial state.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.flow.FlowCollector

/**
 * The intent must be an UpdateNoticeEnabled; invoke casts it and throws ClassCastException
 * otherwise.
 */
internal class HandleIntentUpdateNoticeEnabled(
    private val intent: SettingsIntent
) : suspend (FlowCollector<in SettingsState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in SettingsState.PartialState>) {
        collector.emit(
            SettingsState.PartialState.SetNoticeEnabled(
                (intent as SettingsIntent.UpdateNoticeEnabled).enabled
            )
        )
    }
}
