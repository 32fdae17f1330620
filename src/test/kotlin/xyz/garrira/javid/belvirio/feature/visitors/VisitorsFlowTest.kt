/*
 * Drives the visitor, appointment, report and calendar screens through their view models against a
 * shared backend server, and checks the result both in each view model's state and in the server's
 * records or the local DAOs. Each test signs in a new owner with a unique phone number, so all
 * tests share one server started once per class without seeing each other's data. View models come
 * from Koin through the koin helper, which records them so tearDown can cancel their scopes. State
 * is awaited by polling rather than by fixed sleeps. Virtual time is advanced by hand only where a
 * debounce is tested.
 */
package xyz.garrira.javid.belvirio.feature.visitors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.URI
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.ToastyType
import xyz.garrira.javid.belvirio.core.ui.components.isOverdue
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.callLink
import xyz.garrira.javid.belvirio.core.utils.smsLink
import xyz.garrira.javid.belvirio.core.utils.telegramLink
import xyz.garrira.javid.belvirio.core.utils.whatsAppLink
import xyz.garrira.javid.belvirio.createBusiness
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.AppointmentDao
import xyz.garrira.javid.belvirio.data.localDataSource.message.MessageDao
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorDao
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.di.visitorsModule
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.CustomerOrdering
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.business.fillReminder
import xyz.garrira.javid.belvirio.domain.model.business.manualReminderText
import xyz.garrira.javid.belvirio.domain.usecase.appointment.SyncAppointmentsUseCase
import xyz.garrira.javid.belvirio.feature.calendar.CalendarEvent
import xyz.garrira.javid.belvirio.feature.calendar.CalendarIntent
import xyz.garrira.javid.belvirio.feature.calendar.CalendarViewModel
import xyz.garrira.javid.belvirio.feature.createAppointment.CreateAppointmentEvent
import xyz.garrira.javid.belvirio.feature.createAppointment.CreateAppointmentIntent
import xyz.garrira.javid.belvirio.feature.createAppointment.CreateAppointmentViewModel
import xyz.garrira.javid.belvirio.feature.createAppointment.combineDateAndTime
import xyz.garrira.javid.belvirio.feature.createVisitor.CreateVisitorEvent
import xyz.garrira.javid.belvirio.feature.createVisitor.CreateVisitorIntent
import xyz.garrira.javid.belvirio.feature.createVisitor.CreateVisitorViewModel
import xyz.garrira.javid.belvirio.feature.home.QueueItem
import xyz.garrira.javid.belvirio.feature.lastVisitors.AppointmentFilter
import xyz.garrira.javid.belvirio.feature.lastVisitors.DateRanges
import xyz.garrira.javid.belvirio.feature.lastVisitors.LastVisitorsEvent
import xyz.garrira.javid.belvirio.feature.lastVisitors.LastVisitorsIntent
import xyz.garrira.javid.belvirio.feature.lastVisitors.LastVisitorsViewModel
import xyz.garrira.javid.belvirio.feature.lastVisitors.withResolvedDates
import xyz.garrira.javid.belvirio.feature.visitorDetails.VisitorDetailsIntent
import xyz.garrira.javid.belvirio.feature.visitorDetails.VisitorDetailsViewModel
import xyz.garrira.javid.belvirio.feature.visitorSelection.VisitorSelectionEvent
import xyz.garrira.javid.belvirio.feature.visitorSelection.VisitorSelectionIntent
import xyz.garrira.javid.belvirio.feature.visitorSelection.VisitorSelectionViewModel
import xyz.garrira.javid.belvirio.next
import xyz.garrira.javid.belvirio.server.AppointmentRecord
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.server.VisitorRecord
import xyz.garrira.javid.belvirio.signIn
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend
import xyz.garrira.javid.belvirio.until

// The Visitors tab, visitors, appointments and the calendar through the view models as Koin wires them, against the
// backend stand-in on a free port; then the rules they rest on.
class VisitorsFlowTest {

    /**
     * Start of the local day, so test times are written as this base plus whole hours.
     */
    private val today = DateTimeUtils.startOfTodayMillis()
    /**
     * Taking the start of the day after adding a day and a half reaches tomorrow's start even when
     * a day is 23 or 25 hours long. For example, today plus 36 hours still lies inside tomorrow in
     * either case.
     */
    private val tomorrow = DateTimeUtils.startOfDayMillis(today + DAY + DAY / 2)

    /**
     * The selected business lives in a global holder, so it is cleared first. Each test then
     * selects only the business it opened.
     */
    @Before
    fun setUp() {
        // Without this, a business left selected by the previous test would start loading before
        // openBusiness selects the new one.
        BusinessStateHolder.clearBusiness()
    }

    /**
     * The 5-second bound keeps a view model that will not finish cancelling from hanging the whole
     * run.
     */
    @After
    fun tearDown() {
        // The test's view models stop, so none of their pending work runs in the next test's time.
        runBlocking { withTimeoutOrNull(5_000) { viewModels.forEach { it.viewModelScope.coroutineContext.job.cancelAndJoin() } } }
    }

    /**
     * With no filter, the list covers today through six days ahead, so only the appointments dated
     * today and tomorrow show. The one ten days out and the one twenty days back are left out.
     */
    @Test
    fun `appointments of the range by status and ordering - default week, presets, custom range`() {
        val business = openBusiness("09140000001")
        val ali = visitor(business, "علی", "09141000001")
        val sara = visitor(business, "سارا", "09141000002")
        val todayOne = appointment(business, ali, today + 10 * HOUR)
        val tomorrowOne = appointment(business, sara, tomorrow + 11 * HOUR, "COMPLETED")
        val later = appointment(business, ali, DateTimeUtils.startOfDayMillis(today + 10 * DAY + DAY / 2) + 9 * HOUR)
        val past = appointment(business, sara, DateTimeUtils.startOfDayMillis(today - 20 * DAY + DAY / 2) + 9 * HOUR, "COMPLETED")

        val list = koin<LastVisitorsViewModel>()
        list.uiState.until { it.appointments.map { a -> a.appointment.id } == listOf(todayOne.id, tomorrowOne.id) }

        // lastMonth runs from 29 days back to the end of today. The past COMPLETED appointment
        // falls inside it. Tomorrow's COMPLETED one falls outside it, which leaves exactly one
        // match.
        val (monthFrom, monthTo) = DateRanges.lastMonth()
        list.sendIntent(
            LastVisitorsIntent.OnFilterChanged(
                AppointmentFilter("COMPLETED", dateFrom = monthFrom, dateTo = monthTo, ordering = AppointmentOrdering.DATE_DESC),
            ),
        )
        list.uiState.until { it.appointments.map { a -> a.appointment.id } == listOf(past.id) && it.totalCount == 1 }
        // Applying a filter also closes the filter sheet.
        assertFalse(list.uiState.value.showFilterSheet)

        // A custom range with no status keeps every status. Only the appointment ten days out lies
        // between day 9 and day 12.
        list.sendIntent(LastVisitorsIntent.OnFilterChanged(AppointmentFilter(dateFrom = today + 9 * DAY, dateTo = today + 12 * DAY)))
        list.uiState.until { it.appointments.map { a -> a.appointment.id } == listOf(later.id) }

        list.sendIntent(LastVisitorsIntent.ClearFilter)
        // Clearing the filter returns to the default week, so the same two appointments as at the
        // start come back.
        list.uiState.until { it.filter.status == null && it.appointments.size == 2 }
    }

    /**
     * The queue takes only WAITING and PENDING_APPROVAL appointments, so the COMPLETED one is left
     * out. Only a WAITING item whose end has passed is marked overdue.
     */
    @Test
    fun `today's queue holds the waiting and pending ones, the waiting one past its end marked overdue`() {
        val business = openBusiness("09140000002")
        val ali = visitor(business, "علی", "09142000001")
        // A one-minute appointment one minute after midnight ends at today plus two minutes, which
        // is already past for a run later in the day.
        val overdue = appointment(business, ali, today + 60_000, duration = 1)
        val pending = appointment(business, ali, today + DAY - 20 * 60_000, "PENDING_APPROVAL")
        appointment(business, ali, today + 2 * 60_000, "COMPLETED")

        val list = koin<LastVisitorsViewModel>()
        list.uiState.until { it.appointments.size == 3 }
        val queue = list.uiState.value.queue()
        assertEquals(setOf(overdue.id, pending.id), queue.map { it.appointment.id }.toSet())
        val now = System.currentTimeMillis()
        // The end time comes from the appointment's own duration, or the business default when
        // that is null. This mirrors how the queueItem helper builds it.
        val marks = queue.associate { it.appointment.id to queueItem(it.appointment, it.business.defaultServiceDuration).isOverdue(now) }
        assertEquals(mapOf(overdue.id to true, pending.id to false), marks)
    }

    /**
     * The four intents are sent back to back without waiting between them. The list must still
     * reach all four statuses, and the server must hold the same ones.
     */
    @Test
    fun `complete, no-show, approve and reject change the status on the server and in the list`() {
        val business = openBusiness("09140000003")
        val ali = visitor(business, "علی", "09143000001")
        val done = appointment(business, ali, today + 9 * HOUR)
        val absent = appointment(business, ali, today + 10 * HOUR)
        val approve = appointment(business, ali, today + 11 * HOUR, "PENDING_APPROVAL")
        val reject = appointment(business, ali, today + 12 * HOUR, "PENDING_VERIFICATION")
        val list = koin<LastVisitorsViewModel>()
        list.uiState.until { it.appointments.size == 4 }

        list.sendIntent(LastVisitorsIntent.OnMarkCompleted(done.id))
        list.sendIntent(LastVisitorsIntent.OnMarkNoShow(absent.id))
        list.sendIntent(LastVisitorsIntent.OnUpdateStatus(approve.id, "WAITING"))
        list.sendIntent(LastVisitorsIntent.OnUpdateStatus(reject.id, "CANCELLED"))
        val expected = mapOf(done.id to "COMPLETED", absent.id to "NO_SHOW", approve.id to "WAITING", reject.id to "CANCELLED")
        list.uiState.until { state -> state.appointments.associate { it.appointment.id to it.appointment.status } == expected }
        // Reads each status back from the server, so the change was sent and not only applied to
        // local state.
        assertEquals(expected, expected.keys.associateWith { server.appointments.get(it).status })
    }

    @Test
    fun `a deleted appointment leaves the server, the local store and the list`() {
        val business = openBusiness("09140000004")
        val ali = visitor(business, "علی", "09144000001")
        val gone = appointment(business, ali, today + 9 * HOUR)
        val kept = appointment(business, ali, today + 10 * HOUR)
        val list = koin<LastVisitorsViewModel>()
        list.uiState.until { it.appointments.size == 2 }

        // Opening the options dialog records which appointment is selected. Deleting then has to
        // close the dialog as well as remove the row.
        list.sendIntent(LastVisitorsIntent.OnAppointmentOptionsClick(gone.id))
        list.uiState.until { it.showOptionsDialog && it.selectedAppointmentId == gone.id }
        list.sendIntent(LastVisitorsIntent.OnDeleteAppointment(gone.id))
        list.uiState.until { !it.showOptionsDialog && it.appointments.map { a -> a.appointment.id } == listOf(kept.id) }
        assertTrue(server.appointments.forBusiness(business.id).none { it.id == gone.id })
        // The local DAO must also lose the row. Otherwise a later local read could bring it back.
        assertNull(runBlocking { koin<AppointmentDao>().getAppointmentById(gone.id) })
    }

    @Test
    fun `a message is sent with the filled template and recorded on the server and here`() {
        val business = openBusiness("09140000005")
        val ali = visitor(business, "علی", "09145000001")
        // The appointment at 15:30 gives the filled template a known time to check.
        val booked = appointment(business, ali, today + 15 * HOUR + 30 * 60_000)
        val list = koin<LastVisitorsViewModel>()
        list.uiState.until { it.appointments.size == 1 }

        val text = manualReminderText(business.id).fillReminder(ali.fullName, business.title, booked.appointmentDate)
        // The filled text shows the time with Persian digits, as in ۱۵:۳۰.
        assertTrue(text.startsWith("علی عزیز، نوبت شما در ${business.title} ساعت ۱۵:۳۰"))
        // The SMS link keeps the number as entered. The WhatsApp link drops the leading 0 and adds
        // 98. The Telegram link prefixes +98, which is encoded as %2B.
        assertEquals(URI("sms:09145000001?body=" + encoded(text)), smsLink(ali.phoneNumber, text))
        assertEquals(URI("https://wa.me/989145000001?text=" + encoded(text)), whatsAppLink(ali.phoneNumber, text))
        assertEquals(URI("tg://msg?to=%2B989145000001&text=" + encoded(text)), telegramLink(ali.phoneNumber, text))

        // Sending through the view model must record the message on the server with the given type
        // and text.
        list.sendIntent(LastVisitorsIntent.OnSendMessage(booked.id, "WHATSAPP", text, business.title))
        // Polls the server until the message appears, since the send runs on the view model's own
        // coroutine.
        val logged = until { server.messages.forAppointments(setOf(booked.id)).singleOrNull() }
        assertEquals("WHATSAPP" to text, logged.messageType to logged.content)
        // The local copy must carry the server's id, so the two records are the same message.
        val local = until { runBlocking { koin<MessageDao>().getMessagesForVisitor(ali.id) }.singleOrNull() }
        assertEquals(logged.id, local.id)
    }

    @Test
    fun `the call link dials the visitor's number`() {
        // Persian digits and spaces in the number become a plain ASCII tel URI.
        assertEquals(URI("tel:09121234567"), callLink("۰۹۱۲ ۱۲۳ ۴۵۶۷"))
    }

    /**
     * Twenty-two customers each have a COMPLETED appointment yesterday. The sixth has three of
     * them. The first also has a NO_SHOW, which does not make it count twice.
     */
    @Test
    fun `the range report lists the customers who came, ordered and a page at a time`() {
        val business = openBusiness("09140000007")
        // Names and phone numbers are zero-padded to two digits. Sorting by name therefore matches
        // the numeric order, with 01 first.
        val many = (1..22).map { visitor(business, "مشتری ${it.toString().padStart(2, '0')}", "091470000" + it.toString().padStart(2, '0')) }
        // Index 5 repeats three times at 9:00, 10:00 and 11:00 yesterday. Every other index books
        // a single 9:00 slot.
        many.forEachIndexed { i, v -> repeat(if (i == 5) 3 else 1) { appointment(business, v, today - DAY + 9 * HOUR + it * HOUR, "COMPLETED") } }
        appointment(business, many[0], today - DAY + 20 * HOUR, "NO_SHOW")

        val list = koin<LastVisitorsViewModel>()
        // The range ends at the start of today, which still covers all of yesterday's
        // appointments.
        list.sendIntent(LastVisitorsIntent.OnFilterChanged(AppointmentFilter(dateFrom = today - 3 * DAY, dateTo = today)))
        // Tab index 2 shows the report. The report is built from the filter set just before.
        list.sendIntent(LastVisitorsIntent.OnTabSelected(2))
        val report = list.uiState.until { it.report != null && !it.isReportLoading }.report!!
        // The total counts all 22 customers, while the first page holds 20. The customer with
        // three appointments comes first under the default ordering.
        assertEquals(22, report.customersTotal)
        assertEquals(20, report.customers.size)
        assertEquals("مشتری 06" to 3, report.customers.first().let { it.fullName to it.appointmentCount })

        list.sendIntent(LastVisitorsIntent.LoadMoreReportCustomers)
        list.uiState.until { it.report!!.customers.size == 22 && !it.report!!.hasMoreCustomers }

        // Changing the ordering reloads from the first page, which brings the count back down to
        // 20.
        list.sendIntent(LastVisitorsIntent.OnCustomerOrderingChanged(CustomerOrdering.NAME))
        list.uiState.until { it.report!!.customers.size == 20 && it.report!!.customers.first().fullName == "مشتری 01" }
        list.sendIntent(LastVisitorsIntent.OnAppointmentClick(many[0].id))
        assertEquals(LastVisitorsEvent.NavigateToVisitorDetails(many[0].id), list.events.next())

        // A 23rd customer added on the server only shows up after the refresh. This checks that
        // refreshing the tab also rebuilds the report.
        appointment(business, visitor(business, "مشتری 23", "09147000023"), today - DAY + 21 * HOUR, "COMPLETED")
        list.sendIntent(LastVisitorsIntent.LoadAppointments) // the tab's refresh
        list.uiState.until { it.report!!.customersTotal == 23 }
    }

    @Test
    fun `visitors are searched after a pause and paged, and a pick opens the booking`() {
        // Fifty-five numbered visitors plus one more make 56, which is more than the first page of
        // 50.
        val business = openBusiness("09140000008")
        (1..55).forEach { visitor(business, "مراجع $it", "091480000" + it.toString().padStart(2, '0')) }
        val reza = visitor(business, "رضا رضایی", "09148100000")

        val selection = koin<VisitorSelectionViewModel>()
        selection.sendIntent(VisitorSelectionIntent.LoadVisitors)
        selection.uiState.until { it.visitors.size == 50 && it.canLoadMore }
        selection.sendIntent(VisitorSelectionIntent.LoadMore)
        selection.uiState.until { it.visitors.size == 56 && !it.canLoadMore }

        // Two quick searches in a row. Only the last one may run, and only once the typing has
        // paused.
        selection.sendIntent(VisitorSelectionIntent.SearchVisitors("رض"))
        selection.sendIntent(VisitorSelectionIntent.SearchVisitors("رضا"))
        // At 400 ms of virtual time the debounce has not fired, so the full list is still shown.
        scheduler.advanceTimeBy(400)
        scheduler.runCurrent()
        assertEquals(56, selection.uiState.value.visitors.size) // still typing
        // Another 200 ms puts the total at 600 ms, past the pause. The search then returns only
        // the one matching visitor.
        scheduler.advanceTimeBy(200)
        scheduler.runCurrent()
        selection.uiState.until { it.visitors.map { v -> v.id } == listOf(reza.id) }

        selection.sendIntent(VisitorSelectionIntent.SelectVisitor(reza.id))
        assertEquals(VisitorSelectionEvent.NavigateToCreateAppointment(reza.id), selection.events.next())
    }

    @Test
    fun `a new visitor is created on the server and kept here`() {
        val business = openBusiness("09140000009")
        val form = koin<CreateVisitorViewModel>()
        // Surrounding spaces in the name are trimmed and Persian digits in the phone become ASCII
        // before the visitor is saved.
        form.sendIntent(CreateVisitorIntent.CreateVisitor(" مریم احمدی ", "۰۹۱۴۹۰۰۰۰۰۱"))
        val created = form.events.next() as CreateVisitorEvent.VisitorCreated
        // The server must hold the visitor under the selected business, with the cleaned name and
        // phone.
        val stored = server.visitors.active(created.visitorId)
        assertEquals(Triple(business.id, "مریم احمدی", "09149000001"), Triple(stored.businessId, stored.fullName, stored.phoneNumber))
        // The same visitor is kept in the local store too, with the normalized number.
        assertEquals("09149000001", runBlocking { koin<VisitorDao>().getVisitorById(created.visitorId) }!!.phoneNumber)
    }

    @Test
    fun `an edited visitor keeps its id and takes the new name and phone`() {
        val business = openBusiness("09140000010")
        val old = visitor(business, "حسن", "09140100001")
        val form = koin<CreateVisitorViewModel>()
        // Loading the visitor first fills the form with its current values. The edit is then sent
        // with the same id.
        form.sendIntent(CreateVisitorIntent.LoadVisitor(old.id))
        form.uiState.until { it.loadedVisitor?.fullName == "حسن" }
        form.sendIntent(CreateVisitorIntent.EditVisitor("حسن کریمی", "09140100002", old.id))
        assertEquals(CreateVisitorEvent.VisitorUpdated(old.id), form.events.next())
        // The server record under the old id now carries the new name and phone.
        assertEquals("حسن کریمی" to "09140100002", server.visitors.active(old.id).let { it.fullName to it.phoneNumber })
    }

    @Test
    fun `an archived visitor leaves the list, the server's lists and the local store`() {
        val business = openBusiness("09140000011")
        val gone = visitor(business, "بهرام", "09140110001")
        val kept = visitor(business, "نگار", "09140110002")
        val selection = koin<VisitorSelectionViewModel>()
        selection.sendIntent(VisitorSelectionIntent.LoadVisitors)
        selection.uiState.until { it.visitors.size == 2 }
        selection.sendIntent(VisitorSelectionIntent.DeleteVisitor(gone.id))
        selection.uiState.until { it.visitors.map { v -> v.id } == listOf(kept.id) }
        // On the server the visitor is kept but flagged archived. Locally the row is removed
        // entirely.
        assertTrue(server.visitors.get(gone.id).archived)
        assertNull(runBlocking { koin<VisitorDao>().getVisitorById(gone.id) })
    }

    @Test
    fun `the details show the visitor, its history and messages, and a message record can be deleted`() {
        val business = openBusiness("09140000012")
        val ali = visitor(business, "علی", "09140120001")
        val first = appointment(business, ali, today - 30 * DAY + 9 * HOUR, "COMPLETED")
        val second = appointment(business, ali, tomorrow + 9 * HOUR)
        // The message is added straight on the server. The details screen must fetch it even
        // though the app never sent it.
        val note = server.messages.add(second.id, "SMS", "یادآوری نوبت فردا", business.title)

        val details = koin<VisitorDetailsViewModel>()
        details.sendIntent(VisitorDetailsIntent.LoadVisitorDetails(ali.id))
        val state = details.uiState.until { it.visitor != null && !it.isLoading }
        assertEquals("علی", state.visitor!!.fullName)
        // The history is listed newest first, so tomorrow's appointment comes before the one from
        // thirty days ago.
        assertEquals(listOf(second.id, first.id), state.appointments.map { it.appointment.id })
        assertEquals(listOf(note.id), state.messages.map { it.id })

        // Sends a second message on the older appointment. The screen's message list then grows to
        // two.
        details.sendIntent(VisitorDetailsIntent.OnSendMessage(first.id, "TELEGRAM", "ممنون از حضورتان", business.title))
        details.uiState.until { it.messages.size == 2 }
        details.sendIntent(VisitorDetailsIntent.DeleteMessage(note.id))
        details.uiState.until { it.messages.map { m -> m.content } == listOf("ممنون از حضورتان") }
        // Deleting the message record also removes it from the server for its appointment.
        assertTrue(server.messages.forAppointments(setOf(second.id)).isEmpty())
    }

    @Test
    fun `an appointment is booked, an overlap asks first, forcing books it anyway`() {
        val business = openBusiness("09140000013")
        val ali = visitor(business, "علی", "09140130001")
        val sara = visitor(business, "سارا", "09140130002")

        // A 45-minute booking at 10:00 runs until 10:45, so a later booking at 10:30 overlaps it.
        val first = book(ali, tomorrow, "10:00", duration = 45, services = listOf("کوتاهی مو"), description = "اولین نوبت")
        assertEquals(CreateAppointmentEvent.AppointmentCreated, first.events.next())
        val stored = server.appointments.forBusiness(business.id).single()
        // The stored record must keep the visitor, the combined date and time, the duration, the
        // services and the description that were submitted.
        assertEquals(
            listOf<Any?>(ali.id, combineDateAndTime(tomorrow, "10:00"), 45, "کوتاهی مو", "اولین نوبت"),
            listOf(stored.visitorId, stored.appointmentDate, stored.serviceDuration, stored.selectedServices, stored.description),
        )

        // The overlapping booking first shows a dialog naming the other visitor. The server still
        // holds a single appointment at this point.
        val second = book(sara, tomorrow, "10:30")
        second.uiState.until { it.showConflictDialog && it.conflictingVisitorName == "علی" }
        assertEquals(1, server.appointments.forBusiness(business.id).size)
        second.sendIntent(CreateAppointmentIntent.DismissConflictDialog)
        // Resubmitting from the same form state with force set books it despite the overlap.
        second.sendIntent(createIntent(second, force = true))
        assertEquals(CreateAppointmentEvent.AppointmentCreated, second.events.next())
        assertEquals(2, server.appointments.forBusiness(business.id).size)
    }

    @Test
    fun `editing an appointment in its own slot is no conflict, moving it onto another is`() {
        val business = openBusiness("09140000014")
        val ali = visitor(business, "علی", "09140140001")
        val sara = visitor(business, "سارا", "09140140002")
        assertEquals(CreateAppointmentEvent.AppointmentCreated, book(ali, tomorrow, "10:00").events.next())
        assertEquals(CreateAppointmentEvent.AppointmentCreated, book(sara, tomorrow, "12:00").events.next())
        val own = server.appointments.forBusiness(business.id).first { it.visitorId == ali.id }

        // Loading an existing appointment fills the form, including the time as HH:mm.
        val edit = koin<CreateAppointmentViewModel>()
        edit.sendIntent(CreateAppointmentIntent.LoadAppointment(own.id))
        edit.uiState.until { it.editingAppointmentId == own.id && it.visitor?.id == ali.id && it.selectedTime == "10:00" }
        // A null date keeps the loaded day and changes only the time.
        edit.sendIntent(CreateAppointmentIntent.UpdateDateTime(null, "10:15"))
        // Moving from 10:00 to 10:15 overlaps only the appointment's own slot. The overlap check
        // must leave that slot out, so no dialog appears.
        edit.sendIntent(createIntent(edit, description = "کمی دیرتر"))
        assertEquals(CreateAppointmentEvent.AppointmentCreated, edit.events.next())
        assertEquals(combineDateAndTime(tomorrow, "10:15") to "کمی دیرتر", server.appointments.get(own.id).let { it.appointmentDate to it.description })

        // A fresh form reloads the now-moved appointment. Moving it to 12:10 lands on the other
        // visitor's 12:00 booking, which must raise the conflict.
        val again = koin<CreateAppointmentViewModel>()
        again.sendIntent(CreateAppointmentIntent.LoadAppointment(own.id))
        again.uiState.until { it.editingAppointmentId == own.id && it.visitor != null }
        again.sendIntent(CreateAppointmentIntent.UpdateDateTime(null, "12:10"))
        again.sendIntent(createIntent(again))
        again.uiState.until { it.showConflictDialog && it.conflictingVisitorName == "سارا" }
    }

    @Test
    fun `a service added while booking joins the catalog and is selected`() {
        val business = openBusiness("09140000015", services = listOf("کوتاهی مو"))
        val form = koin<CreateAppointmentViewModel>()
        form.sendIntent(CreateAppointmentIntent.LoadServiceCatalog)
        form.uiState.until { it.serviceCatalog == listOf("کوتاهی مو") }
        // The new name is trimmed and added after the existing catalog items. It is also selected
        // for the current booking.
        form.sendIntent(CreateAppointmentIntent.AddServiceCatalogItem("  اصلاح ریش "))
        form.uiState.until { it.serviceCatalog == listOf("کوتاهی مو", "اصلاح ریش") && it.selectedServices == listOf("اصلاح ریش") }

        // A second form sees the added service, so the catalog change was stored, not just kept in
        // the first form.
        val later = koin<CreateAppointmentViewModel>()
        later.sendIntent(CreateAppointmentIntent.LoadServiceCatalog)
        later.uiState.until { it.serviceCatalog == listOf("کوتاهی مو", "اصلاح ریش") }
        // The Business object returned at setup is not changed by the addition.
        assertEquals(listOf("کوتاهی مو"), business.services)
    }

    @Test
    fun `the chosen day's appointments are listed while booking`() {
        val business = openBusiness("09140000016")
        val ali = visitor(business, "علی", "09140160001")
        val one = appointment(business, ali, tomorrow + 9 * HOUR)
        val two = appointment(business, ali, tomorrow + 17 * HOUR)
        appointment(business, ali, today + 9 * HOUR)

        val form = koin<CreateAppointmentViewModel>()
        // Any time within tomorrow picks the whole day. Today's appointment is left out, and the
        // two remaining ones come in time order.
        form.sendIntent(CreateAppointmentIntent.LoadDailyAppointments(tomorrow + 5 * HOUR))
        form.uiState.until { it.dailyAppointments.map { a -> a.appointment.id } == listOf(one.id, two.id) }
    }

    @Test
    fun `the calendar shows the chosen day and an empty slot books there`() {
        val business = openBusiness("09140000017")
        val ali = visitor(business, "علی", "09140170001")
        val todays = appointment(business, ali, today + 9 * HOUR)
        val tomorrows = appointment(business, ali, tomorrow + 10 * HOUR)

        val calendar = koin<CalendarViewModel>()
        // With no date chosen, the calendar opens on today and shows only today's appointment.
        calendar.uiState.until { it.appointments.map { a -> a.appointment.id } == listOf(todays.id) }
        // The slots run from 09:00 to 20:30.
        assertEquals("09:00", calendar.uiState.value.slots().first())
        assertEquals("20:30", calendar.uiState.value.slots().last())

        // A time three hours into tomorrow is stored as tomorrow's start, and the list switches to
        // that day.
        calendar.sendIntent(CalendarIntent.SelectDate(tomorrow + 3 * HOUR))
        calendar.uiState.until { it.selectedDate == tomorrow && it.appointments.map { a -> a.appointment.id } == listOf(tomorrows.id) }
        calendar.sendIntent(CalendarIntent.OnTimeSlotClick("11:30"))
        // Tapping an empty slot passes the selected day and the slot's time on to booking.
        assertEquals(CalendarEvent.NavigateToCreateAppointment(tomorrow, "11:30"), calendar.events.next())
        calendar.sendIntent(CalendarIntent.OnAppointmentClick(tomorrows.id))
        assertEquals(CalendarEvent.NavigateToAppointmentDetails(tomorrows.id), calendar.events.next())
    }

    // Rules

    @Test
    fun `an empty name or a malformed phone is refused before any call, a duplicate phone is answered`() {
        // Blank names and short phone numbers are rejected in the form with a Warning. The
        // server's visitor count stays at the one visitor made here.
        val business = openBusiness("09140000021")
        visitor(business, "نسرین", "09140210001")
        val form = koin<CreateVisitorViewModel>()
        form.sendIntent(CreateVisitorIntent.CreateVisitor("  ", "09140210002"))
        form.uiState.until { it.message?.text == "نام و نام خانوادگی را وارد کنید" && it.message?.type == ToastyType.Warning }
        form.sendIntent(CreateVisitorIntent.CreateVisitor("رضا", "0914021"))
        form.uiState.until { it.message?.text == "شماره موبایل معتبر نیست (مانند ۰۹۱۲۳۴۵۶۷۸۹)" }
        // Searching with an empty query returns every visitor of the business. One means neither
        // rejected form reached the server.
        assertEquals(1, server.visitors.search(business.id, "").size)

        // The number is well-formed but already used. The server refuses it, and this shows as an
        // Error toast rather than a Warning.
        form.sendIntent(CreateVisitorIntent.CreateVisitor("نسرین دوم", "09140210001"))
        form.uiState.until { it.message?.text == "مراجعی با این شماره موبایل قبلاً ثبت شده است" && it.message?.type == ToastyType.Error }
        assertEquals(1, server.visitors.search(business.id, "").size)
    }

    @Test
    fun `a used-up monthly quota answers 409 and shows the quota dialog`() {
        val business = openBusiness("09140000022")
        val ali = visitor(business, "علی", "09140220001")
        // These hundred CANCELLED appointments are dated forty days back. The form still hits the
        // quota, so they count against it.
        repeat(100) { appointment(business, ali, today - 40 * DAY, "CANCELLED") } // the trial's 100 of this month
        val form = book(ali, tomorrow, "10:00")
        val state = form.uiState.until { it.showQuotaDialog }
        assertTrue(state.quotaMessage!!.startsWith("سهمیه‌ی نوبت‌های این ماه شما تمام شده است"))
        // The refused booking adds no record, so the count stays at the hundred set up here.
        assertEquals(100, server.appointments.forBusiness(business.id).size)
        form.sendIntent(CreateAppointmentIntent.DismissQuotaDialog)
        form.uiState.until { !it.showQuotaDialog }
    }

    /**
     * The first load is held until a filter chosen later has already shown its result. Once
     * released, the late answer must not overwrite that list.
     */
    @Test
    fun `the list of a filter set from Home is not replaced by the first load's list that answers later`() {
        val business = openBusiness("09140000023")
        val done = appointment(business, visitor(business, "سیما", "09140230001"), today + 9 * HOUR, "COMPLETED")
        appointment(business, visitor(business, "حمید", "09140230002"), today + 10 * HOUR, "NO_SHOW")
        val firstLoadHeld = CompletableDeferred<Unit>()
        val real = koin<AppointmentRepository>()
        // Delegates every call to the real repository. Only syncAppointments with a null status is
        // made to wait.
        val repository = object : AppointmentRepository by real {
            override suspend fun syncAppointments(
                businessId: Long, visitorId: Long?, status: String?, date: Long?, dateFrom: Long?, dateTo: Long?,
                ordering: AppointmentOrdering?,
            ): ApiResponse<Unit> {
                if (status == null) firstLoadHeld.await() // the business's first load, with the default filter
                return real.syncAppointments(businessId, visitorId, status, date, dateFrom, dateTo, ordering)
            }
        }
        // Built by hand so it uses the wrapped repository. It is added to viewModels so tearDown
        // still cancels its scope.
        val list = LastVisitorsViewModel(SyncAppointmentsUseCase(repository), repository, koin(), koin(), koin(), koin())
        viewModels += list

        val (from, to) = DateRanges.today()
        list.sendIntent(LastVisitorsIntent.OnFilterChanged(AppointmentFilter("COMPLETED", dateFrom = from, dateTo = to)))
        // The filtered list shows only the COMPLETED appointment, while the first load is still
        // held.
        list.uiState.until { it.appointments.map { a -> a.appointment.id } == listOf(done.id) }
        // Releasing the held load lets its late answer arrive after the filtered one.
        firstLoadHeld.complete(Unit)
        // Polls until the released load's coroutine has ended and one child job is left.
        until { list.viewModelScope.coroutineContext.job.children.singleOrNull() } // only the business collector runs
        assertEquals(listOf(done.id), list.uiState.value.appointments.map { it.appointment.id })
    }

    @Test
    fun `filters and presets resolve to whole days`() {
        // Each preset runs from a day's start to the last millisecond before a later day's start.
        // lastMonth covers 30 days including today, and nextWeek covers 7 days from today.
        assertEquals(today to today + DAY - 1, DateRanges.today())
        assertEquals(today to today + 7 * DAY - 1, DateRanges.nextWeek())
        assertEquals(today - 29 * DAY to today + DAY - 1, DateRanges.lastMonth())
        val noon = tomorrow + 12 * HOUR
        // A single date widens to that whole day.
        assertEquals(AppointmentFilter(dateFrom = tomorrow, dateTo = tomorrow + DAY - 1), AppointmentFilter(date = noon).withResolvedDates())
        // A start with no end is closed at the end of its own day. An end with no start is opened
        // at the start of its own day.
        assertEquals(AppointmentFilter(dateFrom = noon, dateTo = tomorrow + DAY - 1), AppointmentFilter(dateFrom = noon).withResolvedDates())
        assertEquals(AppointmentFilter(dateFrom = tomorrow, dateTo = noon), AppointmentFilter(dateTo = noon).withResolvedDates())
        val (from, to) = DateRanges.nextWeek()
        // A filter with a status but no dates gets the next-week range.
        assertEquals(AppointmentFilter(status = "WAITING", dateFrom = from, dateTo = to), AppointmentFilter("WAITING").withResolvedDates())
    }

    @Test
    fun `only a waiting appointment past its end is overdue`() {
        // Start one hour ago. With 30 minutes the appointment ended half an hour ago. With 90
        // minutes it ends half an hour from now.
        val start = System.currentTimeMillis() - HOUR
        // Builds a queue item with a default duration of 30 minutes, which is used only when the
        // appointment's own duration is null.
        fun item(status: String, minutes: Int) = queueItem(
            xyz.garrira.javid.belvirio.domain.model.appointment.Appointment(1, 1, 1, start, minutes, status), 30,
        )
        val now = System.currentTimeMillis()
        assertTrue(item("WAITING", 30).isOverdue(now))
        assertFalse(item("WAITING", 90).isOverdue(now))
        assertFalse(item("COMPLETED", 30).isOverdue(now))
        assertFalse(item("PENDING_APPROVAL", 30).isOverdue(now))
    }

    // Helpers

    private fun queueItem(appointment: xyz.garrira.javid.belvirio.domain.model.appointment.Appointment, defaultDuration: Int) =
        QueueItem(
            appointment, "علی", "09120000000", appointment.appointmentDate,
            appointment.appointmentDate + (appointment.serviceDuration ?: defaultDuration) * 60_000L,
        )

    /** A booking form for [visitor] on [day] at [time], submitted once. */
    private fun book(
        visitor: VisitorRecord,
        day: Long,
        time: String,
        duration: Int? = null,
        services: List<String> = emptyList(),
        description: String? = null,
    ): CreateAppointmentViewModel {
        // Selecting the visitor, date and time are separate intents. The form is awaited until
        // both show in state, because createIntent copies them from the current state.
        val form = koin<CreateAppointmentViewModel>()
        form.sendIntent(CreateAppointmentIntent.SelectVisitor(visitor.id))
        form.sendIntent(CreateAppointmentIntent.UpdateDateTime(day, time))
        form.sendIntent(CreateAppointmentIntent.LoadDailyAppointments(day))
        form.uiState.until { it.visitor?.id == visitor.id && it.appointmentDate > 0 }
        // Services are sent only when given, so the form keeps its own selection otherwise.
        if (services.isNotEmpty()) form.sendIntent(CreateAppointmentIntent.UpdateSelectedServices(services))
        // The form is returned without waiting for the answer. Callers read the created event, the
        // conflict dialog or the quota dialog from it.
        form.sendIntent(createIntent(form, duration = duration, description = description))
        return form
    }

    /**
     * Builds the create intent from a snapshot of the form's current state. A given duration or
     * description overrides the state's value.
     */
    private fun createIntent(
        form: CreateAppointmentViewModel,
        force: Boolean = false,
        duration: Int? = null,
        description: String? = null,
    ): CreateAppointmentIntent.CreateAppointment {
        // The visitor must already be loaded, or the !! below fails.
        val state = form.uiState.value
        return CreateAppointmentIntent.CreateAppointment(
            visitorId = state.visitor!!.id,
            appointmentDate = state.appointmentDate,
            serviceDuration = duration ?: state.serviceDuration,
            description = description ?: state.description,
            selectedServices = state.selectedServices,
            force = force,
        )
    }

    /** A new owner signed in with a business of their own, selected. */
    private fun openBusiness(phone: String, services: List<String> = emptyList()): Business {
        // Each test passes its own phone number, so each one signs in a different owner on the
        // shared server.
        server.signIn(phone)
        val business = createBusiness("آرایشگاه $phone", services)
        BusinessStateHolder.selectBusiness(business)
        return business
    }

    /**
     * Adds the visitor on the server only. The app sees it once a view model loads from the
     * server.
     */
    private fun visitor(business: Business, name: String, phone: String): VisitorRecord = server.visitors.add(business.id, name, phone)

    /**
     * Defaults to a WAITING appointment lasting 30 minutes. Passing a null duration leaves the
     * business default to apply.
     */
    private fun appointment(
        business: Business,
        visitor: VisitorRecord,
        date: Long,
        status: String = "WAITING",
        duration: Int? = 30,
    ): AppointmentRecord = server.appointments.add(business.id, visitor.id, date, status, serviceDuration = duration)

    /**
     * URLEncoder form-encodes a space as +, so + is replaced with %20 to match the encoding the
     * link builders are compared against.
     */
    private fun encoded(text: String) = java.net.URLEncoder.encode(text, Charsets.UTF_8).replace("+", "%20")

    /**
     * Every view model created in a test, so tearDown can cancel its scope.
     */
    private val viewModels = mutableListOf<ViewModel>()

    /**
     * Gets a fresh instance from the global Koin context. View models are recorded for tearDown,
     * while DAOs and repositories are not.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get<T>().also { if (it is ViewModel) viewModels += it }

    /**
     * Polls the value every 20 ms until it is not null and returns it. After 10 seconds without a
     * value it fails the test with an AssertionError.
     */
    private fun <T : Any> until(value: () -> T?): T = runBlocking {
        withTimeoutOrNull(10_000) {
            // Checked once before any delay, so a value that is already there returns at once.
            var found = value()
            while (found == null) {
                kotlinx.coroutines.delay(20)
                found = value()
            }
            found
        } ?: throw AssertionError("not reached")
    }

    companion object {
        /**
         * Milliseconds in an hour. DAY is a fixed 24 hours, which is why tomorrow is found by
         * rounding to a day's start.
         */
        private const val HOUR = 60 * 60 * 1000L
        private const val DAY = 24 * HOUR
        /**
         * Shared by the main dispatcher for the whole class, so advanceTimeBy in the search test
         * moves the debounce of any view model created here.
         */
        private val scheduler = TestCoroutineScheduler()
        /**
         * Set in start before any test runs, and used by the tests and helpers to add and read
         * records.
         */
        private lateinit var server: Server

        @BeforeClass
        @JvmStatic
        fun start() {
            // Set once: surefire gives each test class its own JVM, and a view model's work that ends on another
            // thread after its test must not meet the main dispatcher being swapped.
            Dispatchers.setMain(UnconfinedTestDispatcher(scheduler))
            // Starts the server with the app, business and visitors Koin modules, so the view
            // models resolved by koin talk to this server.
            server = startBackend("belvirio-visitors", listOf(appModule, businessModule, visitorsModule))
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // Shuts the server down once all tests in the class have run.
            stopBackend(server)
        }
    }
}
