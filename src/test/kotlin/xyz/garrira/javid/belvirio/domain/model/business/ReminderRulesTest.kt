/*
 * Checks the business reminder rules: template and delivery lookups falling back to defaults, SMS
 * part counting with the Unicode and GSM limits, and the footer appended to panel messages.
 */
package xyz.garrira.javid.belvirio.domain.model.business

import org.junit.Assert.assertEquals
import org.junit.Test

class ReminderRulesTest {

    @Test
    fun `an unknown template key or delivery falls back to the default`() {
        assertEquals("friendly", ReminderTemplates.byKey("friendly").key)
        // A missing key and a null key both return the default template.
        assertEquals(ReminderTemplates.DEFAULT_KEY, ReminderTemplates.byKey("missing").key)
        assertEquals(ReminderTemplates.DEFAULT_KEY, ReminderTemplates.byKey(null).key)
        assertEquals(ReminderDelivery.PANEL, ReminderDelivery.fromValue("PANEL"))
        // An unknown delivery value falls back to MANUAL.
        assertEquals(ReminderDelivery.MANUAL, ReminderDelivery.fromValue("EMAIL"))
    }

    @Test
    fun `sms parts follow the unicode and gsm limits`() {
        // An empty text takes no parts at all.
        assertEquals(0, SmsSegments.parts(""))
        // Persian text uses the Unicode limit of 70 characters for a single part, so 71 characters
        // need two.
        assertEquals(1, SmsSegments.parts("س".repeat(70)))
        assertEquals(2, SmsSegments.parts("س".repeat(71)))
        // Consistent with 67 characters per part once Unicode text is split: 2 × 67 − 71 = 63.
        assertEquals(63, SmsSegments.remainingInPart("س".repeat(71)))
        assertEquals(1, SmsSegments.parts("a".repeat(160)))
        assertEquals(2, SmsSegments.parts("a".repeat(161)))
        // For GSM text a split part holds 153 characters: 2 × 153 − 161 = 145.
        assertEquals(145, SmsSegments.remainingInPart("a".repeat(161)))
    }

    @Test
    fun `the panel footer is appended after dots and trailing spaces are removed`() {
        // Dots are removed without adding spaces and trailing spaces are trimmed; the footer then
        // follows after one blank line.
        assertEquals("سلام علی\n\nنوبت‌یار\nلغو11", PanelSmsSuffix.sign("سلام. علی.  "))
    }
}
