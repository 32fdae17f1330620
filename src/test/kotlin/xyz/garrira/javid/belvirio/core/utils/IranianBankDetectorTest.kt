/*
 * Checks that detectIranianBank maps a card number's prefix to a bank name and logo, and returns
 * null when the prefix is unknown or too short.
 */
package xyz.garrira.javid.belvirio.core.utils

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.bank_edbi
import belvirio.composeapp.generated.resources.bank_melli
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IranianBankDetectorTest {

    @Test
    fun `a card prefix maps to its bank and logo`() {
        // Dashes and spaces in the number do not stop detection.
        assertEquals(BankInfo("بانک ملی ایران", Res.drawable.bank_melli), detectIranianBank("6037-9912 3456 7890"))
        // Six digits are enough to detect the bank; the safe call turns a null result into a
        // failed comparison.
        assertEquals(Res.drawable.bank_edbi, detectIranianBank("207177")?.logo)
    }

    @Test
    fun `an unknown or short number has no bank`() {
        assertNull(detectIranianBank("1234 5678 9012 3456"))
        // These are the first five digits of the card above, one too few to detect it.
        assertNull(detectIranianBank("60379"))
    }
}
