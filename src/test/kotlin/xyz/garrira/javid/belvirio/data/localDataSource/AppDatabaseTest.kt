/*
 * Checks the local database on a real file: it is created under the data directory, it reopens,
 * and it refuses to open when its schema no longer matches. It also round-trips business, visitor,
 * appointment and message entities, checks that deleting a business cascades, and checks that the
 * business flow emits again after a write. Each test gets a fresh temp data directory, and
 * openAppDatabase builds its file there, so no state carries over between tests.
 */
package xyz.garrira.javid.belvirio.data.localDataSource

import java.io.File
import java.nio.file.Files
import java.sql.DriverManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.toEntity
import xyz.garrira.javid.belvirio.data.localDataSource.message.toEntity
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.toEntity
import xyz.garrira.javid.belvirio.data.repository.appointment.AppointmentRepositoryImpl
import xyz.garrira.javid.belvirio.data.repository.business.BusinessRepositoryImpl
import xyz.garrira.javid.belvirio.domain.model.appointment.Appointment
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.message.Message
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

class AppDatabaseTest {
    private lateinit var dataDir: File
    private lateinit var db: AppDatabase
    private lateinit var businesses: BusinessRepositoryImpl

    /**
     * List fields are set so that the equality check after a round-trip also covers how lists are
     * stored.
     */
    private val business = Business(
        id = 7, title = "آرایشگاه نمونه", phone = "02100000000", extraPhones = listOf("09120000001", "09120000002"),
        closedWeekdays = listOf(5, 6), acceptedPaymentMethods = listOf("CARD", "GATEWAY"),
        services = listOf("کوتاهی مو", "رنگ"), maxAppointmentsPerHour = 3, createdAt = 1_000,
    )
    private val visitor = Visitor(id = 11, fullName = "سارا رضایی", phoneNumber = "09121111111", createdAt = 2_000)
    private val appointment = Appointment(
        id = 21, businessId = 7, visitorId = 11, appointmentDate = 3_000, serviceDuration = 45, status = "WAITING",
        selectedServices = "رنگ", createdAt = 2_500,
    )

    /**
     * A new temp directory per test, set as the data directory before openAppDatabase so the file
     * is created there.
     */
    @Before
    fun openDatabase() {
        dataDir = Files.createTempDirectory("belvirio-db").toFile()
        System.setProperty("belvirio.dataDir", dataDir.path)
        db = openAppDatabase()
        businesses = BusinessRepositoryImpl(db.businessDao())
    }

    @Test
    fun `the database file is created, validated when reopened, and refused when its schema differs`() = runBlocking {
        businesses.upsertBusiness(business)
        assertTrue(File(dataDir, "belvirio.db").isFile)

        // Reopening the same file passes schema validation and keeps the stored row.
        val reopened = openAppDatabase()
        assertEquals(business, BusinessRepositoryImpl(reopened.businessDao()).getBusinessById(7))
        assertNull(reopened.userDao().observeUser().first())

        DriverManager.getConnection("jdbc:sqlite:${File(dataDir, "belvirio.db")}").use {
            // Dropping an index through raw JDBC changes the schema on disk without the database
            // layer knowing.
            it.createStatement().execute("DROP INDEX index_Visitor_phoneNumber")
        }
        // The changed schema makes the next open throw IllegalStateException instead of using the
        // file.
        assertThrows(IllegalStateException::class.java) { openAppDatabase() }
        // runBlocking would otherwise return the exception from assertThrows, and a JUnit 4 test
        // method must return Unit.
        Unit
    }

    @Test
    fun `a business, a visitor, an appointment and a message round-trip, and deleting the business cascades`() =
        runBlocking {
            businesses.upsertBusiness(business)
            db.visitorDao().upsertVisitor(visitor.toEntity())
            db.appointmentDao().upsertAppointment(appointment.toEntity())
            val completed = appointment.copy(status = "COMPLETED", updatedAt = 4_000)
            db.appointmentDao().upsertAppointment(completed.toEntity()) // same id: updated in place
            // id 0 lets the database assign the id, and insertMessage returns the new row id.
            val message = Message(0, 21, "SMS", "یادآوری نوبت", 5_000, business.title)
            val messageId = db.messageDao().insertMessage(message.toEntity())

            val appointments = AppointmentRepositoryImpl(db.appointmentDao(), db.visitorDao(), db.businessDao())
            // The second upsert replaced the first, so the list holds only the completed
            // appointment, joined with its visitor and business.
            assertEquals(listOf(AppointmentWithDetails(completed, visitor, business)), appointments.getAllAppointmentsForBusiness(7))
            assertTrue(messageId > 0)
            // Only the id changes on insert; the message is found by visitor 11 through its
            // appointment 21.
            assertEquals(listOf(message.copy(id = messageId).toEntity()), db.messageDao().getMessagesForVisitor(11))

            // Deleting the business must remove its appointments and the messages tied to them,
            // but keep the visitor.
            db.businessDao().deleteBusiness(7)

            assertEquals(emptyList<Any>(), db.appointmentDao().getAppointmentsForBusiness(7))
            assertEquals(emptyList<Any>(), db.messageDao().getMessagesForVisitor(11))
            assertEquals(visitor.toEntity(), db.visitorDao().getVisitorById(11))
        }

    @Test
    fun `the business list flow emits again after a write`() = runBlocking {
        // An unlimited channel means send never suspends, so the collector never holds back the
        // flow.
        val emissions = Channel<List<Business>>(Channel.UNLIMITED)
        // The collector starts only when runBlocking's thread suspends, at the first receive
        // below.
        val collector = launch { businesses.observeBusinesses().collect { emissions.send(it) } }

        // The first emission is the current, empty table; the upsert must then cause a second
        // emission.
        assertEquals(emptyList<Business>(), withTimeout(5_000) { emissions.receive() })
        businesses.upsertBusiness(business)
        assertEquals(listOf(business), withTimeout(5_000) { emissions.receive() })
        collector.cancel()
    }
}
