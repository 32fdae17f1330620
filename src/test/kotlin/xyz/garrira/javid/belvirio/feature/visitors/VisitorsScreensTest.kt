/*
 * Drives the visitor queue, the booking form, the calendar in picker mode and the date sheet
 * through Compose UI tests against one backend that is started once for the class. Each test signs
 * in with its own phone number and creates its own business, so tests sharing the server see
 * separate data. Each test seeds visitors and appointments straight into the server, then shows
 * one screen with show(). It clicks through the screen and checks the result either in the
 * server's stored records or in the screen's nodes. Waits poll with waitUntil, because the screens
 * load and save asynchronously.
 */
package xyz.garrira.javid.belvirio.feature.visitors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.AppThemeMode
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.DateBottomSheet
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.createBusiness
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.di.visitorsModule
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.feature.calendar.CalendarScreen
import xyz.garrira.javid.belvirio.feature.createAppointment.CreateAppointmentScreen
import xyz.garrira.javid.belvirio.feature.createAppointment.combineDateAndTime
import xyz.garrira.javid.belvirio.feature.lastVisitors.LastVisitorsScreen
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.signIn
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend
import xyz.garrira.javid.belvirio.ui.theme.AppTheme

// The queue, booking (and its quota dialog), date sheet and calendar picker screens,
// clicked as a user would.
@OptIn(ExperimentalTestApi::class)
class VisitorsScreensTest {

    private val today = DateTimeUtils.startOfTodayMillis()
    /**
     * Adding a day and a half lands in the middle of tomorrow, so flooring it to the start of the
     * day gives tomorrow's midnight even when a day is 23 or 25 hours long.
     */
    private val tomorrow = DateTimeUtils.startOfDayMillis(today + DAY + DAY / 2)

    @Test
    fun `the queue marks the overdue visitor, sends it the owner's text, completes it and approves the pending one`() = runComposeUiTest {
        val business = openBusiness("09150000001")
        // The expected SMS at the assertion below is this template with {visitor} replaced by the
        // visitor's name.
        PreferencesManager.setManualReminderTemplate(business.id, "{visitor} جان، منتظرتان هستیم")
        val ali = server.visitors.add(business.id, "علی", "09151000001")
        val sara = server.visitors.add(business.id, "سارا", "09151000002")
        // This appointment starts one minute after midnight and lasts one minute, so later in the
        // day it is already over and the queue marks it overdue.
        val late = server.appointments.add(business.id, ali.id, today + 60_000, "WAITING", serviceDuration = 1)
        // Midnight minus 20 minutes is 23:40 today, so the pending visitor is still in today's
        // queue, after Ali.
        val pending = server.appointments.add(business.id, sara.id, today + DAY - 20 * 60_000, "PENDING_APPROVAL")
        show {
            LastVisitorsScreen(onNavigateToVisitorSelection = {}, onNavigateToCreateAppointment = {}, onNavigateVisitorDetails = {})
        }
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("سارا").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("علی").assertExists()
        onNodeWithText("زمان گذشته").assertExists()
        // The first row's menu is expected to be Ali's; the check on late.id's message proves the
        // SMS went to that appointment.
        onAllNodesWithContentDescription("گزینه‌ها")[0].performClick()
        onNodeWithText("پیامک").performClick()
        // Sending happens off the UI thread, so this polls the server until the message is
        // recorded.
        waitUntil(timeoutMillis = 10_000) { server.messages.forAppointments(setOf(late.id)).isNotEmpty() }
        assertEquals("علی جان، منتظرتان هستیم", server.messages.forAppointments(setOf(late.id)).single().content)

        onNodeWithText("انجام شد", substring = true).performClick()
        waitUntil(timeoutMillis = 10_000) { server.appointments.get(late.id).status == "COMPLETED" }
        // A completed appointment must leave the queue, so the name disappears from every node.
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("علی").fetchSemanticsNodes().isEmpty() } // done: out of the queue
        onNodeWithText("تأیید").performClick()
        // Approving moves a pending appointment to WAITING on the server.
        waitUntil(timeoutMillis = 10_000) { server.appointments.get(pending.id).status == "WAITING" }
    }

    @Test
    fun `booking a visitor keeps what was typed across the calendar, saves it and goes home, a used-up quota shows its dialog`() =
        runComposeUiTest {
        val business = openBusiness("09150000002")
        val ali = server.visitors.add(business.id, "علی", "09152000001")
        var home = 0
        // This is state, so flipping it recomposes show's content and removes or restores the
        // form.
        var inCalendar by mutableStateOf(false)
        show {
            // The navigation entry keeps the form's saved state while the calendar is open, as the NavHost does.
            val entries = rememberSaveableStateHolder()
            // SaveableStateProvider keyed "form" keeps the form's rememberSaveable values while it
            // is out of composition and hands them back when it returns.
            if (!inCalendar) entries.SaveableStateProvider("form") {
                CreateAppointmentScreen(
                    visitorId = ali.id, selectedDate = tomorrow, selectedTime = "10:00",
                    onBack = {}, onNavigateToCalendar = {}, onNavigateToHome = { home++ }, onNavigateToVisitorSelection = {},
                )
            }
        }
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("علی").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("مدت زمان خدمت (دقیقه)").performTextReplacement("45")
        onNodeWithText("توضیحات نوبت (اختیاری)").performTextInput("رنگ مو")
        inCalendar = true
        // Without this idle wait, both flips could fall into one frame and the form would never
        // leave composition, so the restore would go untested.
        waitForIdle()
        inCalendar = false
        onNodeWithText("ایجاد نوبت").performClick()
        waitUntil(timeoutMillis = 10_000) { home == 1 }
        // single() also checks that exactly one appointment was saved.
        val booked = server.appointments.forBusiness(business.id).single()
        assertEquals(combineDateAndTime(tomorrow, "10:00"), booked.appointmentDate)
        assertEquals(45 to "رنگ مو", booked.serviceDuration to booked.description)

        // Together with the one booked above, this makes 100. The test relies on the server
        // counting these toward the month's quota even though they are cancelled and dated 40 days
        // back.
        repeat(99) { server.appointments.add(business.id, ali.id, today - 40 * DAY, "CANCELLED") } // 100 this month
        onNodeWithText("ایجاد نوبت").performClick()
        // The same slot again: the overlap is asked about first, then the server refuses the 101st of the month.
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("تداخل نوبت").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("بله، ثبت شود").performClick()
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("امکان ثبت نوبت نیست").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("متوجه شدم").performClick()
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("امکان ثبت نوبت نیست").fetchSemanticsNodes().isEmpty() }
        // The refused booking must not navigate home, so the counter stays at 1.
        assertEquals(1, home)
    }

    @Test
    fun `the calendar in picker mode frees the edited appointment's slot, shows one across the hour, returns the slot tapped`() =
        runComposeUiTest {
        // The 45-minute default duration sets the calendar's slot length.
        val business = openBusiness("09150000003", slotMinutes = 45) // slots at 9:00, 9:45, 10:30, ...
        val ali = server.visitors.add(business.id, "علی", "09153000001")
        // Excluding this appointment frees the 9:00 slot in the picker, so that slot shows as
        // empty.
        val edited = server.appointments.add(business.id, ali.id, today + 9 * HOUR, "WAITING", serviceDuration = 30)
        val sara = server.visitors.add(business.id, "سارا", "09153000002")
        // 10:00 to 10:30 falls inside the 9:45 slot, which runs from 9:45 to 10:30. That slot
        // therefore shows Sara even though she does not start on a slot boundary.
        server.appointments.add(business.id, sara.id, today + 10 * HOUR, "WAITING", serviceDuration = 30)
        var picked: Pair<Long, String>? = null
        show {
            CalendarScreen(
                isPicker = true, excludeAppointmentId = edited.id,
                onBackClick = {}, onNavigateToCreateAppointment = { _, _ -> }, onNavigateToCreateNewAppointment = {},
                onDatePicked = { date, time -> picked = date to time },
            )
        }
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("سارا", substring = true).fetchSemanticsNodes().isNotEmpty() }
        onAllNodesWithText("خالی — ثبت نوبت")[0].performClick()
        waitUntil(timeoutMillis = 10_000) { picked != null }
        // The first empty slot is 9:00, which is free only because of the exclusion. It comes back
        // as today's date plus that time.
        assertEquals(today to "09:00", picked)
    }

    @Test
    fun `the date sheet offers only the days of the chosen month`() = runComposeUiTest {
        val azar30 = DateTimeUtils.jalaliToGregorian(1405, 9, 30)
        var picked: Long? = null
        show { DateBottomSheet(initialDate = azar30, onDateSelected = { picked = it }, onDismiss = {}) }
        // The third "next" button steps the day wheel. Starting from the 30th of a 30-day month,
        // the picked date must stay the 30th.
        onAllNodesWithContentDescription("بعدی")[2].performClick() // the day wheel: Azar has no 31st
        waitForIdle()
        onNodeWithText("انتخاب تاریخ").performClick()
        waitUntil(timeoutMillis = 5_000) { picked != null }
        assertEquals(azar30, picked)
    }

    /**
     * Wraps content in the light app theme and supplies the lifecycle and ViewModel owners that
     * the screens' viewModel() and lifecycle-aware collection read.
     */
    private fun ComposeUiTest.show(content: @Composable () -> Unit) {
        // In the app the window and the navigation entry provide these; here a plain started owner stands in.
        val owner = object : LifecycleOwner, ViewModelStoreOwner {
            // createUnsafe skips the main-thread checks of LifecycleRegistry. RESUMED lets
            // collectors tied to STARTED or RESUMED run at once.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val viewModelStore = ViewModelStore()
        }
        setContent {
            CompositionLocalProvider(LocalLifecycleOwner provides owner, LocalViewModelStoreOwner provides owner) {
                AppTheme(AppThemeMode.LIGHT) { content() }
            }
        }
    }

    /**
     * Signs in, creates a business whose default service duration is slotMinutes, and makes it the
     * selected business that the screens read.
     */
    private fun openBusiness(phone: String, slotMinutes: Int = 30): Business {
        server.signIn(phone)
        val business = createBusiness("آرایشگاه $phone", defaultServiceDuration = slotMinutes)
        BusinessStateHolder.selectBusiness(business)
        return business
    }

    companion object {
        private const val HOUR = 60 * 60 * 1000L
        private const val DAY = 24 * HOUR
        /**
         * Assigned in start() before any test runs, and shared by all tests in the class.
         */
        private lateinit var server: Server

        @BeforeClass
        @JvmStatic
        fun start() {
            server = startBackend("belvirio-visitor-screens", listOf(appModule, businessModule, visitorsModule))
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            stopBackend(server)
        }
    }
}
