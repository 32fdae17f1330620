/*
 * Checks business list paging, deletion, the create and edit stepper, advanced settings, the
 * emergency notice, plan upgrades and the Home dashboard. A test signs in with its own phone and
 * drives a view model with intents or field changes. It then waits on uiState with until or takes
 * the next one-off event with next, and reads the owner's businesses back from the server through
 * onServer. BusinessStateHolder is shared by all tests, so setUp clears its selection, and the
 * Settings and Home tests select a business there before resolving their view model.
 */
package xyz.garrira.javid.belvirio.feature.business

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.setMain
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import xyz.garrira.javid.belvirio.core.network.ApiClient
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.ToastyType
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.cropImageToSquare
import xyz.garrira.javid.belvirio.createBusiness
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.business.CategoryOption
import xyz.garrira.javid.belvirio.domain.usecase.user.SyncSubscriptionUseCase
import xyz.garrira.javid.belvirio.feature.businessList.BusinessListEvent
import xyz.garrira.javid.belvirio.feature.businessList.BusinessListIntent
import xyz.garrira.javid.belvirio.feature.businessList.BusinessListViewModel
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessEvent
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessField
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessIntent
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessViewModel
import xyz.garrira.javid.belvirio.feature.home.DashboardStats
import xyz.garrira.javid.belvirio.feature.home.HomeEvent
import xyz.garrira.javid.belvirio.feature.home.HomeIntent
import xyz.garrira.javid.belvirio.feature.home.HomeViewModel
import xyz.garrira.javid.belvirio.feature.home.VisitorsNavArgs
import xyz.garrira.javid.belvirio.feature.settings.SettingsIntent
import xyz.garrira.javid.belvirio.feature.settings.SettingsViewModel
import xyz.garrira.javid.belvirio.next
import xyz.garrira.javid.belvirio.pngOf
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.signIn
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend
import xyz.garrira.javid.belvirio.until

// The businesses and Home through the view models as Koin wires them, against the backend stand-in on a free port.
class BusinessFlowTest {

    @Before
    fun setUp() {
        // Without this, a business selected by an earlier test would still be the current one when
        // the next Settings or Home view model is created.
        BusinessStateHolder.clearBusiness()
    }

    @Test
    fun `the list is fetched a page at a time into the local store, also after a delete, and empty shows nothing`() {
        // Each test signs in with a different phone, so the server's businesses for the signed-in
        // owner are only this test's, which lets onServer().single() work.
        server.signIn("09130000001")
        runBlocking { koin<BusinessDao>().clearAllBusinesses() } // the other tests' owners' businesses
        val empty = koin<BusinessListViewModel>()
        // until returns once a state matches; with the local store emptied and no businesses on
        // the server, loading ends with an empty list.
        empty.uiState.until { !it.isLoading }
        assertTrue(empty.uiState.value.businesses.isEmpty())

        // Forty-one businesses are made, numbered 0 to 40, and first() is number 0, the oldest.
        // After one delete forty remain, exactly two pages of twenty.
        val oldest = (0..40).map { createBusiness("کسب‌وکار $it") }.first()
        koin<BusinessDao>().let { dao -> runBlocking { dao.clearAllBusinesses() } }
        val list = koin<BusinessListViewModel>()
        list.uiState.until { it.businesses.size == 20 }
        // A delete moves the later businesses up a place: paging still brings every one, the oldest too.
        list.sendIntent(BusinessListIntent.DeleteBusiness(list.uiState.value.businesses.first().id))
        // The newest, number 40, is gone, so the page is refilled to twenty from the server, now
        // 39 down to 20; loading must be done before the next page is asked for.
        list.uiState.until { it.businesses.size == 20 && !it.isLoading }
        list.sendIntent(BusinessListIntent.LoadNextPage)
        // Page two must bring 19 down to 0 for the list to reach forty in all.
        list.uiState.until { it.businesses.size == 40 && it.currentPage == 2 && !it.isPaginating }
        // Number 39 heads the list because number 40 was the one deleted.
        assertEquals("کسب‌وکار 39", list.uiState.value.businesses.first().title) // newest first
        assertEquals(oldest.id, list.uiState.value.businesses.last().id)
        list.sendIntent(BusinessListIntent.LoadNextPage) // the server said page 2 was the last: nothing is asked
        assertFalse(list.uiState.value.isPaginating)
    }

    @Test
    fun `tapping a business asks for the main screens with it`() {
        server.signIn("09130000002")
        val business = createBusiness("آرایشگاه رضا")
        val list = koin<BusinessListViewModel>()
        list.sendIntent(BusinessListIntent.OnBusinessClick(business))
        // Events are compared with equals, so the navigation must carry the business that was
        // tapped.
        assertEquals(BusinessListEvent.NavigateToMain(business), list.events.next())
    }

    @Test
    fun `the stepper checks each step, and the new business with its cropped logo goes to review`() {
        server.signIn("09130000003")
        // With no LoadBusiness sent, the form describes a new business and starts at step 0.
        val form = koin<CreateBusinessViewModel>()
        form.sendIntent(CreateBusinessIntent.NextStep)
        // Next on an empty first step marks both the title and the category as errors and leaves
        // the step at 0.
        form.uiState.until { CreateBusinessField.TITLE in it.errors && CreateBusinessField.CATEGORY in it.errors }
        assertEquals(0, form.uiState.value.currentStep)

        form.onFieldChange(CreateBusinessField.TITLE, "سالن مینا")
        form.onFieldChange(CreateBusinessField.CATEGORY, CategoryOption("beauty_salon", "سالن زیبایی"))
        form.sendIntent(CreateBusinessIntent.NextStep)
        form.uiState.until { it.currentStep == 1 }
        // Phone digits may be Persian: four of them fail the step, while the eleven given next
        // pass it; the still-empty address fails alongside.
        form.onFieldChange(CreateBusinessField.PHONE, "۰۹۱۲")
        form.sendIntent(CreateBusinessIntent.NextStep)
        form.uiState.until { CreateBusinessField.PHONE in it.errors && CreateBusinessField.ADDRESS in it.errors }
        form.onFieldChange(CreateBusinessField.PHONE, "۰۹۱۲۱۲۳۴۵۶۷")
        form.onFieldChange(CreateBusinessField.ADDRESS, "تهران، خیابان ولیعصر")
        form.sendIntent(CreateBusinessIntent.NextStep)
        form.uiState.until { it.currentStep == 2 }
        // Work hours go in as hour and minute strings; a start of 22:00 puts the error on
        // WORK_END, not on the start, and the stepper stays on step 2.
        form.onFieldChange(CreateBusinessField.WORK_START, "22" to "0")
        form.sendIntent(CreateBusinessIntent.NextStep)
        form.uiState.until { CreateBusinessField.WORK_END in it.errors && it.currentStep == 2 }
        form.onFieldChange(CreateBusinessField.WORK_START, "10" to "30")
        form.onFieldChange(CreateBusinessField.CLOSED_WEEKDAYS, setOf(5))
        form.sendIntent(CreateBusinessIntent.NextStep)
        form.uiState.until { it.currentStep == 3 }

        // The double-bang fails the test at once if the crop gives null.
        val logo = cropImageToSquare(pngOf(200, 100), 0.25f, 0f, 0.5f, 1f)!!
        form.onFieldChange(CreateBusinessField.LOGO, logo)
        form.onFieldChange(CreateBusinessField.SERVICES, listOf("کوتاهی مو"))
        form.sendIntent(CreateBusinessIntent.Submit)
        // Submit only opens the created dialog; the navigation event comes once the dialog is
        // confirmed.
        form.uiState.until { it.showCreatedDialog }
        form.sendIntent(CreateBusinessIntent.CreatedDialogConfirmed)
        assertEquals(CreateBusinessEvent.NavigateToBusiness, form.events.next())

        val stored = onServer().single()
        assertEquals("PENDING", stored.moderationStatus)
        assertEquals(listOf(5), stored.closedWeekdays)
        assertEquals(10 to 30, stored.workStartHour to stored.workStartMinute)
        // logoPath is a path on the backend, so a 200 from the test server's port shows the logo
        // was uploaded and is served.
        val served = runBlocking { ApiClient.http.get("http://127.0.0.1:${server.port}${stored.logoPath}") }
        assertEquals(200, served.status.value)
    }

    @Test
    fun `editing asks for the re-review only when the title, bio, address or logo change`() {
        server.signIn("09130000004")
        val business = createBusiness("مطب دکتر نوری")
        val form = koin<CreateBusinessViewModel>()
        form.sendIntent(CreateBusinessIntent.LoadBusiness(business.id))
        // The wait covers both the business arriving in the form and its loading ending.
        form.uiState.until { it.business != null && !it.isLoading }

        form.onFieldChange(CreateBusinessField.PHONE, "09121110000")
        // A phone-only change saves at once: the event arrives and no re-review dialog is shown.
        form.sendIntent(CreateBusinessIntent.Submit)
        assertEquals(CreateBusinessEvent.NavigateToBusiness, form.events.next())
        assertFalse(form.uiState.value.showReReviewDialog)
        // Kept to show that the later re-review does not move the submission time backwards.
        val submittedAt = onServer().single().moderationSubmittedAt

        form.onFieldChange(CreateBusinessField.TITLE, "مطب دکتر نوری و همکاران")
        form.sendIntent(CreateBusinessIntent.Submit)
        // A title change stops at the dialog, and the server keeps the old title until the dialog
        // is confirmed.
        form.uiState.until { it.showReReviewDialog }
        assertEquals("مطب دکتر نوری", onServer().single().title)
        form.sendIntent(CreateBusinessIntent.ConfirmReReview)
        assertEquals(CreateBusinessEvent.NavigateToBusiness, form.events.next())
        val saved = onServer().single()
        assertEquals("مطب دکتر نوری و همکاران", saved.title)
        // Greater-or-equal, since both saves can fall in the same millisecond.
        assertTrue(saved.moderationSubmittedAt >= submittedAt && saved.moderationStatus == "PENDING")
    }

    @Test
    fun `a deleted business leaves the server and the list`() {
        server.signIn("09130000005")
        val keep = createBusiness("باقی‌مانده")
        val gone = createBusiness("حذف‌شدنی")
        val list = koin<BusinessListViewModel>()
        list.uiState.until { it.businesses.size == 2 }
        list.sendIntent(BusinessListIntent.DeleteBusiness(gone.id))
        // The list must end holding only the kept business, not just shrink to one.
        list.uiState.until { it.businesses.map { b -> b.id } == listOf(keep.id) }
        assertEquals(listOf(keep.id), onServer().map { it.id })
    }

    @Test
    fun `advanced settings are saved only when changed, and a locked feature is refused`() {
        server.signIn("09130000006")
        val business = createBusiness("کارواش سپید")
        val settings = koin<CreateBusinessViewModel>()
        settings.sendIntent(CreateBusinessIntent.LoadBusiness(business.id))
        // b is the business as the form loaded it; advanced rebuilds the full save intent from it.
        val b = settings.uiState.until { it.business != null && !it.isLoading }.business!!

        // Every value is as loaded, so the save is skipped with the no-change message.
        settings.sendIntent(advanced(b, maxPerHour = b.maxAppointmentsPerHour, card = b.cardNumber, merchant = ""))
        settings.uiState.until { it.message?.text == "تغییری برای ذخیره وجود ندارد" }
        // Cleared so the next wait on the message cannot match this one.
        settings.sendIntent(CreateBusinessIntent.ClearMessage)

        // This save and the next differ only in the merchant id, so the refusal for a feature the
        // plan lacks comes from the merchant field.
        settings.sendIntent(advanced(b, maxPerHour = 3, card = "6037991234567890", merchant = "m-1"))
        settings.uiState.until { it.message?.type == ToastyType.Error }
        assertEquals("این قابلیت در پلن فعلی شما فعال نیست", settings.uiState.value.message!!.text)

        // A new card number makes advanced send CARD as the accepted methods, which the server
        // then stores as the single entry.
        settings.sendIntent(advanced(b, maxPerHour = 3, card = "6037991234567890", merchant = ""))
        assertEquals(CreateBusinessEvent.NavigateToBusiness, settings.events.next())
        val saved = onServer().single()
        assertEquals(3, saved.maxAppointmentsPerHour)
        assertEquals("6037991234567890", saved.cardNumber)
        assertEquals(listOf("CARD"), saved.acceptedPaymentMethods)
    }

    @Test
    fun `the emergency notice is clipped to 300 characters and saved to the business`() {
        server.signIn("09130000007")
        BusinessStateHolder.selectBusiness(createBusiness("دندان‌پزشکی لبخند"))
        val settings = koin<SettingsViewModel>()
        // The view model takes the business selected in BusinessStateHolder; nothing can be saved
        // until it appears.
        settings.uiState.until { it.business != null }
        settings.sendIntent(SettingsIntent.UpdateNoticeEnabled(true))
        settings.sendIntent(SettingsIntent.SaveNotice)
        // Turning the notice on with no text and saving gives an error message instead of a save.
        settings.uiState.until { it.message?.text == "متن اطلاعیه را وارد کنید" }

        settings.sendIntent(SettingsIntent.UpdateNoticeMessage("ا".repeat(350)))
        // 350 characters go in and the state holds 300 of them, before anything is saved.
        settings.uiState.until { it.noticeMessage.length == 300 }
        settings.sendIntent(SettingsIntent.SaveNotice)
        settings.uiState.until { it.message?.type == ToastyType.Success }
        val saved = onServer().single()
        assertTrue(saved.noticeEnabled)
        assertEquals(300, saved.noticeMessage.length)
        // The saved notice also reaches the business held in BusinessStateHolder, so screens
        // reading it see the new text.
        assertEquals(saved.noticeMessage, BusinessStateHolder.selectedBusiness.value!!.noticeMessage)
    }

    @Test
    fun `the upgrade opens an unpaid payment page and the plan stays the trial`() {
        server.signIn("09130000008")
        val upgrade = koin<CreateBusinessViewModel>()
        upgrade.sendIntent(CreateBusinessIntent.LoadEntitlements)
        // The first plan with a price above zero is the paid one to buy.
        val paid = upgrade.uiState.until { it.plans.isNotEmpty() }.plans.first { it.price > 0 }
        assertFalse(upgrade.uiState.value.entitlements!!.hasFeature("online_gateway"))

        upgrade.sendIntent(CreateBusinessIntent.UpgradePlan(paid.id))
        // The cast fails the test if the next event is not OpenUrl.
        val url = (upgrade.events.next() as CreateBusinessEvent.OpenUrl).url
        val page = runBlocking { ApiClient.http.get(url) }
        // 402 is Payment Required: the page is opened without paying, so the plan must not change.
        assertEquals(402, page.status.value)
        assertTrue(runBlocking { page.bodyAsText() }.contains("پرداخت انجام نشد"))

        val subscription = runBlocking { koin<SyncSubscriptionUseCase>()() } as ApiResponse.Success
        // Plan id 1 is still the current plan, the same id the next step tries to buy.
        assertEquals(1, subscription.data.plan!!.id)
        upgrade.sendIntent(CreateBusinessIntent.UpgradePlan(1)) // the trial is not for sale
        upgrade.uiState.until { it.message?.type == ToastyType.Error }
    }

    @Test
    fun `the dashboard counts the day's appointments and shows the queue, plan and usage`() {
        server.signIn("09130000009")
        val business = createBusiness("فیزیوتراپی آرام")
        // The five appointments below fall 0 to 4 hours after this time, so they stay on one day.
        val today = DateTimeUtils.startOfTodayMillis() + 10 * HOUR
        val (ali, sara, reza, narges) = listOf("علی", "سارا", "رضا", "نرگس")
            .mapIndexed { i, name -> server.visitors.add(business.id, name, "0912555000$i") }
        listOf(ali to "COMPLETED", sara to "COMPLETED", reza to "NO_SHOW", ali to "CANCELLED", narges to "WAITING")
            .forEachIndexed { i, (visitor, status) -> server.appointments.add(business.id, visitor.id, today + i * HOUR, status) }
        server.appointments.add(business.id, sara.id, today - 24 * HOUR, "COMPLETED") // yesterday

        BusinessStateHolder.selectBusiness(business)
        val home = koin<HomeViewModel>()
        val state = home.uiState.until { it.usage != null && !it.isLoading }
        // The first count, 5, is today's five appointments; the one from yesterday is not counted.
        assertEquals(DashboardStats(5, 2, 1, 1, 4), state.stats)
        // Only the WAITING appointment is still in the queue.
        assertEquals(listOf("نرگس"), state.todayQueue.map { it.visitorName })
        // 6 equals all six appointments added for the business, yesterday's included.
        assertEquals(6, state.usage!!.used)
        assertTrue(state.isFreePlan)
    }

    @Test
    fun `a tapped count opens the visitors with its status and today's range`() {
        server.signIn("09130000010")
        BusinessStateHolder.selectBusiness(createBusiness("وکالت پارسا"))
        val home = koin<HomeViewModel>()
        home.sendIntent(HomeIntent.OpenVisitors("NO_SHOW"))
        val from = DateTimeUtils.startOfTodayMillis()
        // The range ends one millisecond before 24 hours after its start, so both ends lie within
        // today.
        assertEquals(
            HomeEvent.NavigateToVisitors(VisitorsNavArgs("NO_SHOW", 0, from, from + 24 * HOUR - 1)),
            home.events.next(),
        )
    }

    @Test
    fun `buying a subscription from home opens the payment page`() {
        server.signIn("09130000011")
        BusinessStateHolder.selectBusiness(createBusiness("آموزشگاه نور"))
        val home = koin<HomeViewModel>()
        val plan = home.uiState.until { it.plans.isNotEmpty() }.plans.first { it.price > 0 }
        home.sendIntent(HomeIntent.BuySubscription(plan.id))
        val url = (home.events.next() as HomeEvent.OpenUrl).url
        // The payment page is served by the test backend under /pay/.
        assertTrue(url.startsWith("http://127.0.0.1:${server.port}/pay/"))
    }

    /**
     * Builds the full save intent from the loaded business, changing only the hourly maximum, card
     * and merchant. Arguments are positional, so their order must follow the intent's constructor.
     * Accepted payment methods keep the business's list joined with commas while the card is
     * unchanged, and become CARD when it differs. A null deposit mode or amount is sent as NONE
     * and 0.
     */
    private fun advanced(b: Business, maxPerHour: Int?, card: String, merchant: String) = CreateBusinessIntent.CreateBusiness(
        b.title, b.category, b.phone, b.extraPhones, b.address, b.defaultServiceDuration.toString(),
        b.workStartHour, b.workEndHour, b.workStartMinute, b.workEndMinute, b.closedWeekdays, b.allowAnonymousView,
        b.notifyOwnerBySms, b.bio, b.logoBytes, maxPerHour, b.depositMode ?: "NONE", b.depositAmount ?: 0,
        if (card == b.cardNumber) b.acceptedPaymentMethods.orEmpty().joinToString(",") else "CARD",
        card, b.cardOwnerName, merchant, b.paymentLink, b.noticeEnabled, b.noticeMessage, b.reminderDelivery,
        b.services, b.allowClientAddService,
    )

    /** The signed-in owner's businesses as the server has them. */
    private fun onServer(): List<Business> = runBlocking {
        (koin<BusinessRepository>().fetchBusinesses(1, 100) as ApiResponse.Success).data.businesses
    }

    /**
     * Resolves T from the global Koin context; the reified type lets a call name only the type.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    companion object {
        private const val HOUR = 60 * 60 * 1000L
        private lateinit var server: Server

        @BeforeClass
        @JvmStatic
        fun start() {
            // Set once: surefire gives each test class its own JVM, and a view model's work that ends on another
            // thread after its test must not meet the main dispatcher being swapped.
            Dispatchers.setMain(UnconfinedTestDispatcher())
            server = startBackend("belvirio-business", listOf(appModule, businessModule))
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            stopBackend(server)
        }
    }
}
