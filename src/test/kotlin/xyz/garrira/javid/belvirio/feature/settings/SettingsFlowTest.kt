/*
 * Drives the settings-area view models, resolved from Koin, against a backend started once for the
 * class, and checks both the state they publish and what the server then stores. Each test signs
 * in its own owner, creates a business, selects it in BusinessStateHolder, sends intents, then
 * waits for state with `until` or takes one-off events with `next`. The companion's scheduler
 * backs the main dispatcher, so debounced and periodic view-model work runs only when a test
 * advances it. An HttpSend interceptor counts add-on payment requests and can hold one open
 * through paymentGate. The helpers at the end buy plans and read back through BusinessRepository.
 */
package xyz.garrira.javid.belvirio.feature.settings

import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import xyz.garrira.javid.belvirio.core.network.ApiClient
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.ToastyType
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.createBusiness
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsLogStatus
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.di.settingsModule
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.business.PanelSmsSuffix
import xyz.garrira.javid.belvirio.domain.model.business.ReminderDelivery
import xyz.garrira.javid.belvirio.domain.usecase.GetLatestVersionUseCase
import xyz.garrira.javid.belvirio.feature.addons.AddonsEvent
import xyz.garrira.javid.belvirio.feature.addons.AddonsIntent
import xyz.garrira.javid.belvirio.feature.addons.AddonsViewModel
import xyz.garrira.javid.belvirio.feature.messages.MessagesIntent
import xyz.garrira.javid.belvirio.feature.messages.MessagesViewModel
import xyz.garrira.javid.belvirio.feature.notifications.NotificationsEvent
import xyz.garrira.javid.belvirio.feature.notifications.NotificationsIntent
import xyz.garrira.javid.belvirio.feature.notifications.NotificationsViewModel
import xyz.garrira.javid.belvirio.feature.profile.UserViewModel
import xyz.garrira.javid.belvirio.feature.promo.PromoCampaignEvent
import xyz.garrira.javid.belvirio.feature.promo.PromoCampaignIntent
import xyz.garrira.javid.belvirio.feature.promo.PromoCampaignViewModel
import xyz.garrira.javid.belvirio.feature.smsReport.ReportChannel
import xyz.garrira.javid.belvirio.feature.smsReport.SmsReportDateRange
import xyz.garrira.javid.belvirio.feature.smsReport.SmsReportIntent
import xyz.garrira.javid.belvirio.feature.smsReport.SmsReportViewModel
import xyz.garrira.javid.belvirio.next
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.server.User
import xyz.garrira.javid.belvirio.signIn
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend
import xyz.garrira.javid.belvirio.until

// Settings, reminders, the SMS report, promo campaigns, add-ons and the version check through the view models as Koin
// wires them, against the backend stand-in; then the rules they rest on. The share card, about us and the theme run on
// screen (SettingsScreensTest), the payment result in AppTest.
class SettingsFlowTest {

    @Before
    fun setUp() {
        // Every test selects its own business, so clearing first keeps a view model from loading
        // the business the previous test left selected.
        BusinessStateHolder.clearBusiness()
    }

    @Test
    fun `the hub shows the active business and each entry opens its screen`() {
        // Each test signs in with a different number, so owners, businesses, plans and wallets
        // never carry over between tests on the shared server.
        server.signIn("09140000001")
        val business = createBusiness("آرایشگاه سپید")
        BusinessStateHolder.selectBusiness(business)
        val settings = koin<SettingsViewModel>()
        // The view model fills the business asynchronously and it is null at first, so the test
        // waits for it instead of reading the current state.
        assertEquals("آرایشگاه سپید", settings.uiState.until { it.business != null }.business!!.title)
        listOf(
            SettingsEvent.NavigateToAbout, SettingsEvent.NavigateToChangeBusiness,
            SettingsEvent.NavigateToEditBusiness(business.id), SettingsEvent.NavigateToBusinessList,
            SettingsEvent.NavigateToNotifications, SettingsEvent.NavigateToMessages, SettingsEvent.NavigateToSmsReport,
            SettingsEvent.NavigateToEmergencyNotice, SettingsEvent.NavigateToAdvancedSettings(business.id),
            SettingsEvent.NavigateToTheme, SettingsEvent.NavigateToPromoCampaign,
        ).forEach { entry ->
            settings.sendIntent(SettingsIntent.OpenEntry(entry))
            // OpenEntry must hand back the very event it was given. Each event is read as it
            // comes, so an extra or missing event shows up as a mismatch on the next entry.
            assertEquals(entry, settings.events.next())
        }
        // UserViewModel loads the signed-in owner's name on its own, with no intent needed.
        assertEquals("مالک", koin<UserViewModel>().uiState.until { it.userName != null }.userName)
    }

    @Test
    fun `notification settings - permission, minutes, client SMS and delivery are saved to the business`() {
        server.signIn("09140000002")
        // Starting with the permission denied makes LoadSettings report no permission, so turning
        // notifications on has to ask for it.
        PreferencesManager.setNotificationPermissionGranted(false)
        val business = createBusiness("مطب دکتر راد").also(BusinessStateHolder::selectBusiness)
        val vm = koin<NotificationsViewModel>()
        vm.sendIntent(NotificationsIntent.LoadSettings)
        // The wait covers the plans loading as well, because the delivery and upgrade choices
        // depend on them.
        vm.uiState.until { !it.isLoading && it.plans.isNotEmpty() && !it.hasPermission }

        // Turning on without permission does not enable anything yet; it only emits
        // RequestPermission for the screen's launcher.
        vm.sendIntent(NotificationsIntent.ToggleNotifications(true))
        assertEquals(NotificationsEvent.RequestPermission, vm.events.next())
        vm.sendIntent(NotificationsIntent.PermissionResult(false))
        // A denial keeps notifications off and shows a warning toast.
        assertEquals(ToastyType.Warning, (vm.events.next() as NotificationsEvent.ShowToast).message.type)
        vm.sendIntent(NotificationsIntent.PermissionResult(true)) // what the launcher answers once allowed
        vm.sendIntent(NotificationsIntent.UpdateReminderMinutes("45"))
        // This value is rejected, so the minutes stay "45", which is what the wait below checks.
        vm.sendIntent(NotificationsIntent.UpdateReminderMinutes("4x")) // digits only
        vm.sendIntent(NotificationsIntent.ToggleRemindClient(true))
        // MANUAL needs no plan entitlement, so it is accepted on the trial plan, unlike PANEL in
        // the rule tests.
        vm.sendIntent(NotificationsIntent.SetDelivery(ReminderDelivery.MANUAL.value))
        // The intents run in order, and this wait proves all of them landed before SaveSettings
        // reads the state.
        vm.uiState.until { it.isNotificationsEnabled && it.reminderMinutes == "45" && it.remindClient }
        vm.sendIntent(NotificationsIntent.SaveSettings)
        assertEquals(NotificationsEvent.ShowSavedConfirmation, vm.events.next())

        // refreshed reads the business back from the server, so the assertions check what was
        // stored and not just the screen's copy.
        val saved = refreshed(business.id)
        assertTrue(saved.hasNotification)
        assertEquals(45, saved.notificationMinutesBefore)
        assertTrue(saved.enableReminderSms)
        // Saving also pushes the stored business into BusinessStateHolder, and it must equal what
        // the server now returns.
        assertEquals(saved, BusinessStateHolder.selectedBusiness.value)
    }

    @Test
    fun `with the plan paid, panel delivery is allowed and saved`() {
        val owner = server.signIn("09140000003")
        val business = createBusiness("کلینیک آرام").also(BusinessStateHolder::selectBusiness)
        // The plan is paid first because PANEL delivery depends on the plan's entitlement; payPlan
        // confirms the payment before returning.
        payPlan(owner, 3)
        val vm = koin<NotificationsViewModel>()
        vm.sendIntent(NotificationsIntent.LoadSettings)
        // canUsePanelDelivery turns true only once the load has seen the paid plan.
        vm.uiState.until { it.canUsePanelDelivery }
        vm.sendIntent(NotificationsIntent.SetDelivery(ReminderDelivery.PANEL.value))
        vm.uiState.until { it.delivery == ReminderDelivery.PANEL.value }
        vm.sendIntent(NotificationsIntent.SaveSettings)
        assertEquals(NotificationsEvent.ShowSavedConfirmation, vm.events.next())
        assertEquals(ReminderDelivery.PANEL.value, refreshed(business.id).reminderDelivery)
    }

    @Test
    fun `reminder messages - panel template, lead time, manual text with tokens, previews and save`() {
        server.signIn("09140000004")
        val business = createBusiness("سالن گلاره").also(BusinessStateHolder::selectBusiness)
        val vm = koin<MessagesViewModel>()
        vm.sendIntent(MessagesIntent.Load)
        // Four previews come back, one for each panel template.
        vm.uiState.until { !it.isLoading && it.panelPreviews.size == 4 }

        vm.sendIntent(MessagesIntent.SelectPanelTemplate("no-such-template"))
        // After an unknown template name the state holds "classic".
        vm.uiState.until { it.panelTemplate == "classic" }
        vm.sendIntent(MessagesIntent.SelectPanelTemplate("friendly"))
        vm.sendIntent(MessagesIntent.SetReminder(60))
        // The text stops just before the time, so the inserted token lands at its end.
        vm.sendIntent(MessagesIntent.UpdateTemplate("سلام {visitor}، {minutes} دقیقه‌ی دیگر نوبت شما در {business} است، ساعت "))
        vm.sendIntent(MessagesIntent.InsertToken("{time}"))
        val state = vm.uiState.until { it.panelTemplate == "friendly" && it.template.endsWith("{time}") }
        // The preview fills every token: the visitor with a sample name, {minutes} with 60 in
        // Persian digits, {business} with the title and {time} with a sample time.
        assertEquals("سلام علی رضایی، ۶۰ دقیقه‌ی دیگر نوبت شما در سالن گلاره است، ساعت ۱۰:۳۰", state.preview)
        val friendly = state.panelPreviews.getValue("friendly")
        // A panel preview ends with the fixed suffix, carries the chosen lead time and has no
        // period. The preview itself is the failure message.
        assertTrue(friendly, friendly.endsWith(PanelSmsSuffix.TEXT) && "۶۰ دقیقه" in friendly && "." !in friendly)

        vm.sendIntent(MessagesIntent.Save)
        // Save reports a success message in the state instead of sending an event.
        assertEquals(ToastyType.Success, vm.uiState.until { it.message != null }.message!!.type)
        val saved = refreshed(business.id)
        assertEquals("friendly", saved.reminderTemplate)
        assertEquals(60, saved.notificationMinutesBefore)
        // The template key and minutes are stored on the business. The manual text is kept in
        // PreferencesManager under the business id.
        assertEquals(state.template, PreferencesManager.manualReminderTemplate(business.id))
    }

    @Test
    fun `reminders are logged, and the report filters, searches, pages and sums them`() {
        val owner = server.signIn("09140000005")
        payPlan(owner, 3)
        // The server sends reminders only for a business with notifications, reminder SMS and
        // PANEL delivery on, so all three are stored before it is selected.
        val business = createBusiness("آرایشگاه مهتاب").let { b ->
            updated(b.copy(hasNotification = true, enableReminderSms = true, reminderDelivery = ReminderDelivery.PANEL.value))
        }.also(BusinessStateHolder::selectBusiness)
        val now = System.currentTimeMillis()
        // Visitors 1 to 22. %04d pads the index to four digits, e.g. 7 becomes 0007, so each phone
        // number is unique.
        val visitors = (1..22).map { server.visitors.add(business.id, "مشتری $it", "0912000%04d".format(it)) }
        // Each visitor's appointment is ten minutes ahead, which is inside the reminder window for
        // the sendDueReminders call at now.
        visitors.forEach { server.appointments.add(business.id, it.id, now + 10 * 60_000, "WAITING") }
        // An appointment for visitor 9,999, which does not exist, gives one failed log with no
        // visitor.
        server.appointments.add(business.id, 9_999, now + 10 * 60_000, "WAITING") // no such visitor: fails
        server.appointments.add(business.id, visitors[0].id, now - 10 * DAY + 10 * 60_000, "WAITING")
        // The clock passed in is ten days back, so only the appointment set ten days back plus ten
        // minutes is due in this run. Its log lies outside TODAY.
        server.messaging.sendDueReminders(now - 10 * DAY) // a reminder sent ten days ago
        // At now: 22 sent and 1 failed. Together with the old one that makes 24 logs, 23 of them
        // sent.
        server.messaging.sendDueReminders(now)

        val report = koin<SmsReportViewModel>()
        report.sendIntent(SmsReportIntent.Load)
        // The first page holds 20 of the 24 logs. The summary counts all 23 sent and the 1 failed.
        var state = report.uiState.until { it.smsLogs.size == 20 && it.smsSummary != null }
        assertTrue(state.hasMore)
        assertEquals(23, state.smsSummary!!.sent)
        assertEquals(1, state.smsSummary!!.failed)
        // The remaining count is 500 minus the used count.
        assertTrue(state.smsSummary!!.used > 0 && state.smsSummary!!.remaining == 500 - state.smsSummary!!.used)
        // Panel delivery appends PanelSmsSuffix.TEXT to each reminder.
        assertTrue(state.smsLogs.first().messageText.endsWith(PanelSmsSuffix.TEXT))

        report.sendIntent(SmsReportIntent.LoadMore)
        // The second page brings the last 4 logs, 20 + 4 = 24, and hasMore turns false.
        report.uiState.until { it.smsLogs.size == 24 && !it.hasMore }
        report.sendIntent(SmsReportIntent.SetDateRange(SmsReportDateRange.TODAY))
        // TODAY drops the ten-day-old log: 23 logs, of which 20 are on the first page, and 22
        // sent.
        report.uiState.until { it.smsLogs.size == 20 && it.smsSummary!!.sent == 22 }
        report.sendIntent(SmsReportIntent.SetStatus(SmsLogStatus.FAILED))
        state = report.uiState.until { it.smsLogs.size == 1 }
        // The only failed log is the one for the missing visitor, so its visitor is null.
        assertNull(state.smsLogs.single().visitor)
        // An empty status clears the filter.
        report.sendIntent(SmsReportIntent.SetStatus(""))
        report.uiState.until { it.status == "" && it.smsLogs.size == 20 }
        report.sendIntent(SmsReportIntent.SetSearchQuery("مشتری 17"))
        // The search is debounced on the main dispatcher, and that dispatcher runs on this
        // scheduler. Moving virtual time 600 ms and running what is due fires it.
        scheduler.advanceTimeBy(600) // the search waits for typing to pause
        scheduler.runCurrent()
        // Only the 17th visitor's name matches, among 1 to 22.
        assertEquals("مشتری 17", report.uiState.until { it.smsLogs.size == 1 }.smsLogs.single().visitor)

        report.sendIntent(SmsReportIntent.SetSearchQuery(""))
        scheduler.advanceTimeBy(600)
        // Clearing the search is debounced too, so it has to fire before the channel switch, so
        // that the PUSH load runs unfiltered.
        scheduler.runCurrent()
        report.sendIntent(SmsReportIntent.SetChannel(ReportChannel.PUSH))
        state = report.uiState.until { it.channel == ReportChannel.PUSH && it.pushLogs.size == 20 && it.pushSummary?.sent == 23 }
        // In the PUSH channel the first page also holds 20 logs, with 23 sent. Each log has no
        // visitor and status SENT.
        assertTrue(state.pushLogs.all { it.visitor == null && it.status == SmsLogStatus.SENT })
    }

    @Test
    fun `a promo campaign is composed, previewed, confirmed, sent in the background and opened`() {
        val owner = server.signIn("09140000006")
        payPlan(owner, 3)
        val business = createBusiness("قنادی شیرین").also(BusinessStateHolder::selectBusiness)
        // Three visitors with valid numbers make the "all" audience 3.
        listOf("سارا", "نگار", "بهار").forEachIndexed { i, name -> server.visitors.add(business.id, name, "0935000000$i") }
        val promo = koin<PromoCampaignViewModel>()
        promo.sendIntent(PromoCampaignIntent.Load)
        var state = promo.uiState.until { !it.isLoading && it.overview != null }
        assertEquals(3, state.overview!!.audiences.first { it.key == "all" }.count)
        // The composer starts with the first ready text.
        assertEquals(state.overview!!.readyTexts.first(), state.message)

        promo.sendIntent(PromoCampaignIntent.ApplyReadyText("عید شما مبارک "))
        // InsertName appends the {name} token after the ready text.
        promo.sendIntent(PromoCampaignIntent.InsertName)
        promo.uiState.until { it.message == "عید شما مبارک {name}" }
        promo.sendIntent(PromoCampaignIntent.RequestSend)
        val preview = promo.uiState.until { it.confirm != null }.confirm!!
        assertEquals(3, preview.recipientCount)
        // RequestSend does not send. It builds a confirmation that shows the recipient count and
        // whether the credit is enough.
        assertTrue(preview.enough)
        promo.sendIntent(PromoCampaignIntent.ConfirmSend)
        state = promo.uiState.until { it.toast?.type == ToastyType.Success && !it.isSending }
        assertNull(state.confirm)
        val campaign = state.overview!!.campaigns.single()
        // ConfirmSend closes the confirmation and reports success as soon as the campaign exists.
        // The campaign is still SENDING.
        assertEquals("SENDING", campaign.status)

        // The server sends one by one; the screen refreshes every 4 s while a campaign is sending.
        runBlocking { withTimeout(10_000) { while (!server.messaging.campaign(owner, business.id, campaign.id).toString().contains("DONE")) delay(100) } }
        // The server has finished, but the view model sees it only when its 4 s refresh runs.
        // Advancing virtual time past 4 s triggers that refresh.
        scheduler.advanceTimeBy(4_100)
        scheduler.runCurrent()
        promo.uiState.until { it.overview!!.campaigns.single().status == "DONE" }
        promo.sendIntent(PromoCampaignIntent.OpenCampaign(campaign.id))
        // The opened campaign reports 3 messages sent.
        assertEquals(3, promo.uiState.until { it.openedCampaign != null }.openedCampaign!!.sentCount)
        promo.sendIntent(PromoCampaignIntent.CloseCampaign)
        promo.uiState.until { it.openedCampaign == null }
        val sms = logs(business.id)
        // The SMS logs carry the text with {name} filled in separately for each recipient.
        assertTrue(sms, "عید شما مبارک سارا" in sms && "عید شما مبارک بهار" in sms)

        promo.sendIntent(PromoCampaignIntent.GetCredit)
        // GetCredit emits NavigateToAddons.
        assertEquals(PromoCampaignEvent.NavigateToAddons, promo.events.next())
    }

    @Test
    fun `packs are listed, and buying one opens its payment page`() {
        server.signIn("09140000007")
        val addons = koin<AddonsViewModel>()
        addons.sendIntent(AddonsIntent.Load)
        val packs = addons.uiState.until { it.packs.isNotEmpty() && !it.isLoading }.packs
        // The packs come in this order of kinds: three SMS packs, two appointment packs, one
        // combo.
        assertEquals(listOf("sms", "sms", "sms", "appointment", "appointment", "combo"), packs.map { it.kind })
        addons.sendIntent(AddonsIntent.Buy(packs.first().id))
        val url = (addons.events.next() as AddonsEvent.OpenPaymentUrl).url
        // The payment page is served by the local server under /pay/.
        assertTrue(url, url.startsWith("http://127.0.0.1:${server.port}/pay/"))
        // The purchase flag is cleared once the URL has been sent.
        assertNull(addons.uiState.until { it.purchasingPackId == null }.purchasingPackId)
    }

    @Test
    fun `the latest version comes from the server as configured`() {
        // The server reads these properties for its version answer. The finally block clears them,
        // so other tests see the defaults.
        System.setProperty("belvirio.server.latestVersionCode", "7")
        System.setProperty("belvirio.server.forceUpdate", "true")
        try {
            // The use case is called through its invoke operator. Anything but Success fails the
            // cast.
            val latest = runBlocking { koin<GetLatestVersionUseCase>()() } as ApiResponse.Success
            assertEquals(7, latest.data.versionCode)
            assertTrue(latest.data.forceUpdate)
            assertTrue(latest.data.changelog!!.changes.isNotEmpty())
        } finally {
            System.clearProperty("belvirio.server.latestVersionCode")
            System.clearProperty("belvirio.server.forceUpdate")
        }
    }

    // ---- Rules ----

    @Test
    fun `panel delivery is refused without the plan's entitlement, here and on the server`() {
        // With no payPlan the owner stays on the trial plan, which lacks the panel-delivery
        // entitlement.
        server.signIn("09140000008")
        val business = createBusiness("خیاطی نو").also(BusinessStateHolder::selectBusiness)
        val messages = koin<MessagesViewModel>()
        messages.sendIntent(MessagesIntent.Load)
        messages.uiState.until { !it.isLoading && it.panelPreviews.isNotEmpty() }
        messages.sendIntent(MessagesIntent.SetDelivery(ReminderDelivery.PANEL.value))
        val refused = messages.uiState.until { it.message != null }
        assertEquals(UiMessage.warning("ارسال خودکار یادآوری در پلن فعلی شما نیست."), refused.message)
        // MessagesViewModel refuses PANEL with a warning and keeps MANUAL.
        assertEquals(ReminderDelivery.MANUAL.value, refused.delivery)

        val notifications = koin<NotificationsViewModel>()
        notifications.sendIntent(NotificationsIntent.LoadSettings)
        notifications.uiState.until { !it.isLoading && it.plans.isNotEmpty() }
        notifications.sendIntent(NotificationsIntent.SetDelivery(ReminderDelivery.PANEL.value))
        assertEquals(ToastyType.Warning, notifications.uiState.until { it.message != null }.message!!.type)
        // NotificationsViewModel enforces the same rule on its own.
        assertEquals(ReminderDelivery.MANUAL.value, notifications.uiState.value.delivery)

        // The update goes to the repository directly, past both view models, and the server
        // refuses it with 403.
        val direct = runBlocking { koin<BusinessRepository>().updateBusiness(business.copy(reminderDelivery = "PANEL")) }
        assertEquals(403, (direct as ApiResponse.Error).code)
    }

    @Test
    fun `a blank promo text or no recipients is refused, and the text is clamped to the maximum`() {
        val owner = server.signIn("09140000009")
        payPlan(owner, 3)
        val business = createBusiness("کافه گل").also(BusinessStateHolder::selectBusiness)
        server.visitors.add(business.id, "مینا", "09360000001")
        val promo = koin<PromoCampaignViewModel>()
        promo.sendIntent(PromoCampaignIntent.Load)
        promo.uiState.until { !it.isLoading && it.overview != null }

        promo.sendIntent(PromoCampaignIntent.UpdateMessage("الف".repeat(100)))
        // 100 copies of a three-letter string make 300 characters, and the view model cuts that to
        // 250.
        assertEquals(250, promo.uiState.until { it.message.length > 100 }.message.length)
        // Whitespace alone counts as blank.
        promo.sendIntent(PromoCampaignIntent.UpdateMessage("   "))
        promo.sendIntent(PromoCampaignIntent.RequestSend)
        assertEquals(UiMessage.warning("متن پیامک را بنویسید."), promo.uiState.until { it.toast != null }.toast)
        // ToastShown clears the toast, so the next wait sees a new toast and not the old one.
        promo.sendIntent(PromoCampaignIntent.ToastShown)

        promo.sendIntent(PromoCampaignIntent.UpdateMessage("تخفیف ویژه"))
        promo.sendIntent(PromoCampaignIntent.SelectAudience("recent")) // nobody visited in the last 30 days
        promo.sendIntent(PromoCampaignIntent.RequestSend)
        assertEquals(
            UiMessage.warning("در این گروه مشتری‌ای با شماره‌ی معتبر نیست."),
            promo.uiState.until { it.toast != null }.toast,
        )
        // A refused send never opens the confirmation.
        assertNull(promo.uiState.value.confirm)
        val direct = runBlocking { koin<BusinessRepository>().sendPromo(business.id, "recent", "تخفیف ویژه") }
        // The server refuses an empty audience with 400.
        assertEquals(400, (direct as ApiResponse.Error).code)
    }

    @Test
    fun `a trial plan sends no promo`() {
        server.signIn("09140000010")
        val business = createBusiness("نانوایی سنگک").also(BusinessStateHolder::selectBusiness)
        server.visitors.add(business.id, "رضا", "09360000002")
        // A trial plan cannot send promos, so the server refuses with 403 even though there is one
        // valid visitor.
        val direct = runBlocking { koin<BusinessRepository>().sendPromo(business.id, "all", "تخفیف ویژه") }
        assertEquals(403, (direct as ApiResponse.Error).code)
    }

    @Test
    fun `one pack purchase at a time, and an unpaid purchase grants nothing`() {
        val owner = server.signIn("09140000011")
        val business = createBusiness("آتلیه نور").also(BusinessStateHolder::selectBusiness)
        val addons = koin<AddonsViewModel>()
        addons.sendIntent(AddonsIntent.Load)
        val packs = addons.uiState.until { it.packs.isNotEmpty() }.packs
        // The counter is shared across the class, so the test measures growth from its current
        // value.
        val before = addonPayments.get()
        // The interceptor suspends the next add-on payment request on this gate until it is
        // completed.
        val gate = CompletableDeferred<Unit>().also { paymentGate = it } // the first purchase stays open
        addons.sendIntent(AddonsIntent.Buy(packs[0].id))
        // While the request is held, purchasingPackId names the pack being bought.
        assertEquals(packs[0].id, addons.uiState.until { it.purchasingPackId != null }.purchasingPackId)
        addons.sendIntent(AddonsIntent.Buy(packs[1].id)) // while the first is open: ignored
        // Releasing the gate lets the request through, so the URL event follows.
        gate.complete(Unit)
        val url = (addons.events.next() as AddonsEvent.OpenPaymentUrl).url
        assertNull(addons.uiState.until { it.purchasingPackId == null }.purchasingPackId)
        // No second event comes within a second.
        assertNull(runBlocking { withTimeoutOrNull(1_000) { addons.events.first() } })
        // The counter rose by exactly one, so the second Buy never sent a request.
        assertEquals(before + 1, addonPayments.get())

        // The gateway's page answers unpaid; nothing is credited and the plan stays the trial.
        val page = runBlocking { ApiClient.http.get(url) }
        assertEquals(402, page.status.value)
        // The body carries the unpaid notice.
        assertTrue(runBlocking { page.bodyAsText() }.contains("پرداخت‌نشده"))
        val summary = runBlocking { koin<BusinessRepository>().getSmsSummary(business.id, null, null) } as ApiResponse.Success
        assertEquals(0, summary.data.wallet)
        assertEquals(0, server.billing.smsWallet(owner))
        val entitlements = runBlocking { koin<UserRepository>().getEntitlements() } as ApiResponse.Success
        assertFalse(entitlements.data.hasFeature("promotional_sms"))
        // Plan 1 is the trial plan the owner started on.
        assertEquals(1, owner.subscription.plan.id)
    }

    // ---- Helpers ----

    /** Buys the plan through the app's upgrade; the test plays the gateway that confirms the payment. */
    private fun payPlan(owner: User, planId: Int) {
        // The upgrade starts from NotificationsViewModel, which emits OpenUrl instead of changing
        // the plan.
        val vm = koin<NotificationsViewModel>()
        vm.sendIntent(NotificationsIntent.UpgradePlan(planId))
        val url = (vm.events.next() as NotificationsEvent.OpenUrl).url
        assertEquals(1, owner.subscription.plan.id) // opening the page changes nothing
        // The URL's last path segment is the payment id. Confirming it plays the gateway's
        // callback.
        server.billing.confirmPaid(url.substringAfterLast('/').toLong())
        assertEquals(planId, owner.subscription.plan.id)
    }

    /**
     * Stores the business through the repository and returns the server's copy. Any error fails
     * the test at the cast.
     */
    private fun updated(business: Business): Business =
        (runBlocking { koin<BusinessRepository>().updateBusiness(business) } as ApiResponse.Success).data

    /**
     * Fetches the business again from the server. A non-Success answer fails at the cast.
     */
    private fun refreshed(id: Long): Business =
        (runBlocking { koin<BusinessRepository>().refreshBusiness(id) } as ApiResponse.Success).data

    /**
     * Joins the message texts of the first page of logs, with all filters empty, one per line, for
     * substring checks.
     */
    private fun logs(businessId: Long): String = runBlocking {
        (koin<BusinessRepository>().getSmsLogs(businessId, 1, "", null, null, "") as ApiResponse.Success)
            .data.results.joinToString("\n") { it.messageText }
    }

    /**
     * Resolves the type from the global Koin context. start() hands the app's modules to
     * startBackend, so this works only after start().
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    companion object {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        private const val DAY = 24 * 60 * 60 * 1000L
        // A single scheduler for the whole class, so tests advance the same virtual clock the main
        // dispatcher uses.
        private val scheduler = TestCoroutineScheduler()
        private lateinit var server: Server
        private val addonPayments = AtomicInteger()
        // The interceptor reads and clears the gate on the HTTP client's coroutine while the test
        // thread sets it, so it is @Volatile.
        @Volatile private var paymentGate: CompletableDeferred<Unit>? = null

        @BeforeClass
        @JvmStatic
        fun start() {
            // Set once: surefire gives each test class its own JVM, and a view model's work that ends on another
            // thread after its test must not meet the main dispatcher being swapped.
            Dispatchers.setMain(UnconfinedTestDispatcher(scheduler))
            // Koin gets the app, business and settings modules here, which koin() later resolves
            // from.
            server = startBackend("belvirio-settings", listOf(appModule, businessModule, settingsModule))
            // Counts the add-on payments the app asks for, and can hold one open.
            ApiClient.http.plugin(HttpSend).intercept { request ->
                if (request.url.buildString().endsWith("api/payments/addon")) {
                    // The request is counted before any wait, so a held request is already
                    // counted.
                    addonPayments.incrementAndGet()
                    paymentGate?.await()
                    // Clearing the gate after the wait means only one request is held. Later ones
                    // pass straight through.
                    paymentGate = null
                }
                // execute sends the request on unchanged.
                execute(request)
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // Stops the server started in start().
            stopBackend(server)
        }
    }
}
