package belvirio.composeapp.generated.resources

import androidx.compose.ui.test.junit4.createComposeRule
import kotlinx.coroutines.test.runTest
import org.jetbrains.compose.resources.ResourceEnvironment
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.rememberResourceEnvironment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

// Reads strings.commonMain.cvr through the generated accessors: a wrong offset or size would not decode.
class StringResourcesTest {
    /**
     * The rule provides the composition whose resource environment the test reads.
     */
    @get:Rule val compose = createComposeRule()

    @Test
    fun accessorsReadThePersianTextAtTheirOffsets() = runTest {
        // getString(res) alone asks AWT for the screen DPI, which throws under java.awt.headless=true;
        // the environment of a (headless) composition works instead.
        lateinit var env: ResourceEnvironment
        // setContent composes before returning, so env is set before the first assertion reads it.
        compose.setContent { env = rememberResourceEnvironment() }
        assertEquals("مدیریت ساده و هوشمند نوبت\u200cها", getString(env, Res.string.about_us_app_description)) // first line
        assertEquals("دوشنبه", getString(env, Res.string.monday)) // middle (String1)
        assertEquals("بله، ثبت شود", getString(env, Res.string.yes_force_create)) // last generated line
        assertEquals("انتخاب تاریخ", getString(env, Res.string.choose_date_button)) // appended at 22606
    }
}
