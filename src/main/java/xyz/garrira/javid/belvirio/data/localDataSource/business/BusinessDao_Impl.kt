package xyz.garrira.javid.belvirio.data.localDataSource.business

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST"])
public class BusinessDao_Impl(
  __db: RoomDatabase,
) : BusinessDao {
  private val __db: RoomDatabase
  private val __upsertAdapterOfBusinessEntity: EntityUpsertAdapter<BusinessEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfBusinessEntity = EntityUpsertAdapter<BusinessEntity>(BusinessEntityInsertAdapter(),
        BusinessEntityDeleteOrUpdateAdapter())
  }

  public override suspend fun upsertBusiness(business: BusinessEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfBusinessEntity.upsert(_connection, business)
  }

  public override suspend fun upsertBusinesses(businesses: List<BusinessEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfBusinessEntity.upsert(_connection, businesses)
  }

  public override suspend fun loadAllBusiness(): List<BusinessEntity> {
    val _sql: String = "SELECT * FROM Business ORDER BY createdAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfCategoryLabel: Int = getColumnIndexOrThrow(_stmt, "categoryLabel")
        val _columnIndexOfUniqueCode: Int = getColumnIndexOrThrow(_stmt, "uniqueCode")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfExtraPhones: Int = getColumnIndexOrThrow(_stmt, "extraPhones")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLogoPath: Int = getColumnIndexOrThrow(_stmt, "logoPath")
        val _columnIndexOfDefaultServiceDuration: Int = getColumnIndexOrThrow(_stmt,
            "defaultServiceDuration")
        val _columnIndexOfWorkStartHour: Int = getColumnIndexOrThrow(_stmt, "workStartHour")
        val _columnIndexOfWorkEndHour: Int = getColumnIndexOrThrow(_stmt, "workEndHour")
        val _columnIndexOfWorkStartMinute: Int = getColumnIndexOrThrow(_stmt, "workStartMinute")
        val _columnIndexOfWorkEndMinute: Int = getColumnIndexOrThrow(_stmt, "workEndMinute")
        val _columnIndexOfClosedWeekdays: Int = getColumnIndexOrThrow(_stmt, "closedWeekdays")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "notificationEnabled")
        val _columnIndexOfNotificationTypes: Int = getColumnIndexOrThrow(_stmt, "notificationTypes")
        val _columnIndexOfNotificationMinutesBefore: Int = getColumnIndexOrThrow(_stmt,
            "notificationMinutesBefore")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfAllowAnonymousView: Int = getColumnIndexOrThrow(_stmt,
            "allowAnonymousView")
        val _columnIndexOfNotifyOwnerBySms: Int = getColumnIndexOrThrow(_stmt, "notifyOwnerBySms")
        val _columnIndexOfPaymentMethod: Int = getColumnIndexOrThrow(_stmt, "paymentMethod")
        val _columnIndexOfAcceptedPaymentMethods: Int = getColumnIndexOrThrow(_stmt,
            "acceptedPaymentMethods")
        val _columnIndexOfMaxAppointmentsPerHour: Int = getColumnIndexOrThrow(_stmt,
            "maxAppointmentsPerHour")
        val _columnIndexOfDepositMode: Int = getColumnIndexOrThrow(_stmt, "depositMode")
        val _columnIndexOfDepositAmount: Int = getColumnIndexOrThrow(_stmt, "depositAmount")
        val _columnIndexOfMerchantId: Int = getColumnIndexOrThrow(_stmt, "merchantId")
        val _columnIndexOfPaymentLink: Int = getColumnIndexOrThrow(_stmt, "paymentLink")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "cardNumber")
        val _columnIndexOfCardOwnerName: Int = getColumnIndexOrThrow(_stmt, "cardOwnerName")
        val _columnIndexOfBio: Int = getColumnIndexOrThrow(_stmt, "bio")
        val _columnIndexOfModerationStatus: Int = getColumnIndexOrThrow(_stmt, "moderationStatus")
        val _columnIndexOfModerationStatusDisplay: Int = getColumnIndexOrThrow(_stmt,
            "moderationStatusDisplay")
        val _columnIndexOfModerationNote: Int = getColumnIndexOrThrow(_stmt, "moderationNote")
        val _columnIndexOfModerationSubmittedAt: Int = getColumnIndexOrThrow(_stmt,
            "moderationSubmittedAt")
        val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "isLocked")
        val _columnIndexOfNoticeEnabled: Int = getColumnIndexOrThrow(_stmt, "noticeEnabled")
        val _columnIndexOfNoticeMessage: Int = getColumnIndexOrThrow(_stmt, "noticeMessage")
        val _columnIndexOfEnableReminderSms: Int = getColumnIndexOrThrow(_stmt, "enableReminderSms")
        val _columnIndexOfReminderDelivery: Int = getColumnIndexOrThrow(_stmt, "reminderDelivery")
        val _columnIndexOfReminderTemplate: Int = getColumnIndexOrThrow(_stmt, "reminderTemplate")
        val _columnIndexOfServices: Int = getColumnIndexOrThrow(_stmt, "services")
        val _columnIndexOfAllowClientAddService: Int = getColumnIndexOrThrow(_stmt,
            "allowClientAddService")
        val _result: MutableList<BusinessEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BusinessEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpCategoryLabel: String?
          if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
            _tmpCategoryLabel = null
          } else {
            _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel)
          }
          val _tmpUniqueCode: String?
          if (_stmt.isNull(_columnIndexOfUniqueCode)) {
            _tmpUniqueCode = null
          } else {
            _tmpUniqueCode = _stmt.getText(_columnIndexOfUniqueCode)
          }
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpExtraPhones: String
          _tmpExtraPhones = _stmt.getText(_columnIndexOfExtraPhones)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpLogoPath: String
          _tmpLogoPath = _stmt.getText(_columnIndexOfLogoPath)
          val _tmpDefaultServiceDuration: Int
          _tmpDefaultServiceDuration = _stmt.getLong(_columnIndexOfDefaultServiceDuration).toInt()
          val _tmpWorkStartHour: Int
          _tmpWorkStartHour = _stmt.getLong(_columnIndexOfWorkStartHour).toInt()
          val _tmpWorkEndHour: Int
          _tmpWorkEndHour = _stmt.getLong(_columnIndexOfWorkEndHour).toInt()
          val _tmpWorkStartMinute: Int
          _tmpWorkStartMinute = _stmt.getLong(_columnIndexOfWorkStartMinute).toInt()
          val _tmpWorkEndMinute: Int
          _tmpWorkEndMinute = _stmt.getLong(_columnIndexOfWorkEndMinute).toInt()
          val _tmpClosedWeekdays: String
          _tmpClosedWeekdays = _stmt.getText(_columnIndexOfClosedWeekdays)
          val _tmpNotificationEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp != 0
          val _tmpNotificationTypes: String
          _tmpNotificationTypes = _stmt.getText(_columnIndexOfNotificationTypes)
          val _tmpNotificationMinutesBefore: Int
          _tmpNotificationMinutesBefore = _stmt.getLong(_columnIndexOfNotificationMinutesBefore).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpAllowAnonymousView: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowAnonymousView).toInt()
          _tmpAllowAnonymousView = _tmp_1 != 0
          val _tmpNotifyOwnerBySms: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfNotifyOwnerBySms).toInt()
          _tmpNotifyOwnerBySms = _tmp_2 != 0
          val _tmpPaymentMethod: String?
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null
          } else {
            _tmpPaymentMethod = _stmt.getText(_columnIndexOfPaymentMethod)
          }
          val _tmpAcceptedPaymentMethods: String
          _tmpAcceptedPaymentMethods = _stmt.getText(_columnIndexOfAcceptedPaymentMethods)
          val _tmpMaxAppointmentsPerHour: Int?
          if (_stmt.isNull(_columnIndexOfMaxAppointmentsPerHour)) {
            _tmpMaxAppointmentsPerHour = null
          } else {
            _tmpMaxAppointmentsPerHour = _stmt.getLong(_columnIndexOfMaxAppointmentsPerHour).toInt()
          }
          val _tmpDepositMode: String?
          if (_stmt.isNull(_columnIndexOfDepositMode)) {
            _tmpDepositMode = null
          } else {
            _tmpDepositMode = _stmt.getText(_columnIndexOfDepositMode)
          }
          val _tmpDepositAmount: Int?
          if (_stmt.isNull(_columnIndexOfDepositAmount)) {
            _tmpDepositAmount = null
          } else {
            _tmpDepositAmount = _stmt.getLong(_columnIndexOfDepositAmount).toInt()
          }
          val _tmpMerchantId: String
          _tmpMerchantId = _stmt.getText(_columnIndexOfMerchantId)
          val _tmpPaymentLink: String
          _tmpPaymentLink = _stmt.getText(_columnIndexOfPaymentLink)
          val _tmpCardNumber: String
          _tmpCardNumber = _stmt.getText(_columnIndexOfCardNumber)
          val _tmpCardOwnerName: String
          _tmpCardOwnerName = _stmt.getText(_columnIndexOfCardOwnerName)
          val _tmpBio: String
          _tmpBio = _stmt.getText(_columnIndexOfBio)
          val _tmpModerationStatus: String?
          if (_stmt.isNull(_columnIndexOfModerationStatus)) {
            _tmpModerationStatus = null
          } else {
            _tmpModerationStatus = _stmt.getText(_columnIndexOfModerationStatus)
          }
          val _tmpModerationStatusDisplay: String
          _tmpModerationStatusDisplay = _stmt.getText(_columnIndexOfModerationStatusDisplay)
          val _tmpModerationNote: String
          _tmpModerationNote = _stmt.getText(_columnIndexOfModerationNote)
          val _tmpModerationSubmittedAt: Long
          _tmpModerationSubmittedAt = _stmt.getLong(_columnIndexOfModerationSubmittedAt)
          val _tmpIsLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          _tmpIsLocked = _tmp_3 != 0
          val _tmpNoticeEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfNoticeEnabled).toInt()
          _tmpNoticeEnabled = _tmp_4 != 0
          val _tmpNoticeMessage: String
          _tmpNoticeMessage = _stmt.getText(_columnIndexOfNoticeMessage)
          val _tmpEnableReminderSms: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfEnableReminderSms).toInt()
          _tmpEnableReminderSms = _tmp_5 != 0
          val _tmpReminderDelivery: String
          _tmpReminderDelivery = _stmt.getText(_columnIndexOfReminderDelivery)
          val _tmpReminderTemplate: String
          _tmpReminderTemplate = _stmt.getText(_columnIndexOfReminderTemplate)
          val _tmpServices: String
          _tmpServices = _stmt.getText(_columnIndexOfServices)
          val _tmpAllowClientAddService: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAllowClientAddService).toInt()
          _tmpAllowClientAddService = _tmp_6 != 0
          _item = BusinessEntity(_tmpId,_tmpTitle,_tmpCategory,_tmpCategoryLabel,_tmpUniqueCode,_tmpPhone,_tmpExtraPhones,_tmpAddress,_tmpLogoPath,_tmpDefaultServiceDuration,_tmpWorkStartHour,_tmpWorkEndHour,_tmpWorkStartMinute,_tmpWorkEndMinute,_tmpClosedWeekdays,_tmpNotificationEnabled,_tmpNotificationTypes,_tmpNotificationMinutesBefore,_tmpCreatedAt,_tmpAllowAnonymousView,_tmpNotifyOwnerBySms,_tmpPaymentMethod,_tmpAcceptedPaymentMethods,_tmpMaxAppointmentsPerHour,_tmpDepositMode,_tmpDepositAmount,_tmpMerchantId,_tmpPaymentLink,_tmpCardNumber,_tmpCardOwnerName,_tmpBio,_tmpModerationStatus,_tmpModerationStatusDisplay,_tmpModerationNote,_tmpModerationSubmittedAt,_tmpIsLocked,_tmpNoticeEnabled,_tmpNoticeMessage,_tmpEnableReminderSms,_tmpReminderDelivery,_tmpReminderTemplate,_tmpServices,_tmpAllowClientAddService)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun loadAllBusinessFlow(): Flow<List<BusinessEntity>> {
    val _sql: String = "SELECT * FROM Business ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("Business")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfCategoryLabel: Int = getColumnIndexOrThrow(_stmt, "categoryLabel")
        val _columnIndexOfUniqueCode: Int = getColumnIndexOrThrow(_stmt, "uniqueCode")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfExtraPhones: Int = getColumnIndexOrThrow(_stmt, "extraPhones")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLogoPath: Int = getColumnIndexOrThrow(_stmt, "logoPath")
        val _columnIndexOfDefaultServiceDuration: Int = getColumnIndexOrThrow(_stmt,
            "defaultServiceDuration")
        val _columnIndexOfWorkStartHour: Int = getColumnIndexOrThrow(_stmt, "workStartHour")
        val _columnIndexOfWorkEndHour: Int = getColumnIndexOrThrow(_stmt, "workEndHour")
        val _columnIndexOfWorkStartMinute: Int = getColumnIndexOrThrow(_stmt, "workStartMinute")
        val _columnIndexOfWorkEndMinute: Int = getColumnIndexOrThrow(_stmt, "workEndMinute")
        val _columnIndexOfClosedWeekdays: Int = getColumnIndexOrThrow(_stmt, "closedWeekdays")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "notificationEnabled")
        val _columnIndexOfNotificationTypes: Int = getColumnIndexOrThrow(_stmt, "notificationTypes")
        val _columnIndexOfNotificationMinutesBefore: Int = getColumnIndexOrThrow(_stmt,
            "notificationMinutesBefore")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfAllowAnonymousView: Int = getColumnIndexOrThrow(_stmt,
            "allowAnonymousView")
        val _columnIndexOfNotifyOwnerBySms: Int = getColumnIndexOrThrow(_stmt, "notifyOwnerBySms")
        val _columnIndexOfPaymentMethod: Int = getColumnIndexOrThrow(_stmt, "paymentMethod")
        val _columnIndexOfAcceptedPaymentMethods: Int = getColumnIndexOrThrow(_stmt,
            "acceptedPaymentMethods")
        val _columnIndexOfMaxAppointmentsPerHour: Int = getColumnIndexOrThrow(_stmt,
            "maxAppointmentsPerHour")
        val _columnIndexOfDepositMode: Int = getColumnIndexOrThrow(_stmt, "depositMode")
        val _columnIndexOfDepositAmount: Int = getColumnIndexOrThrow(_stmt, "depositAmount")
        val _columnIndexOfMerchantId: Int = getColumnIndexOrThrow(_stmt, "merchantId")
        val _columnIndexOfPaymentLink: Int = getColumnIndexOrThrow(_stmt, "paymentLink")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "cardNumber")
        val _columnIndexOfCardOwnerName: Int = getColumnIndexOrThrow(_stmt, "cardOwnerName")
        val _columnIndexOfBio: Int = getColumnIndexOrThrow(_stmt, "bio")
        val _columnIndexOfModerationStatus: Int = getColumnIndexOrThrow(_stmt, "moderationStatus")
        val _columnIndexOfModerationStatusDisplay: Int = getColumnIndexOrThrow(_stmt,
            "moderationStatusDisplay")
        val _columnIndexOfModerationNote: Int = getColumnIndexOrThrow(_stmt, "moderationNote")
        val _columnIndexOfModerationSubmittedAt: Int = getColumnIndexOrThrow(_stmt,
            "moderationSubmittedAt")
        val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "isLocked")
        val _columnIndexOfNoticeEnabled: Int = getColumnIndexOrThrow(_stmt, "noticeEnabled")
        val _columnIndexOfNoticeMessage: Int = getColumnIndexOrThrow(_stmt, "noticeMessage")
        val _columnIndexOfEnableReminderSms: Int = getColumnIndexOrThrow(_stmt, "enableReminderSms")
        val _columnIndexOfReminderDelivery: Int = getColumnIndexOrThrow(_stmt, "reminderDelivery")
        val _columnIndexOfReminderTemplate: Int = getColumnIndexOrThrow(_stmt, "reminderTemplate")
        val _columnIndexOfServices: Int = getColumnIndexOrThrow(_stmt, "services")
        val _columnIndexOfAllowClientAddService: Int = getColumnIndexOrThrow(_stmt,
            "allowClientAddService")
        val _result: MutableList<BusinessEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BusinessEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpCategoryLabel: String?
          if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
            _tmpCategoryLabel = null
          } else {
            _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel)
          }
          val _tmpUniqueCode: String?
          if (_stmt.isNull(_columnIndexOfUniqueCode)) {
            _tmpUniqueCode = null
          } else {
            _tmpUniqueCode = _stmt.getText(_columnIndexOfUniqueCode)
          }
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpExtraPhones: String
          _tmpExtraPhones = _stmt.getText(_columnIndexOfExtraPhones)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpLogoPath: String
          _tmpLogoPath = _stmt.getText(_columnIndexOfLogoPath)
          val _tmpDefaultServiceDuration: Int
          _tmpDefaultServiceDuration = _stmt.getLong(_columnIndexOfDefaultServiceDuration).toInt()
          val _tmpWorkStartHour: Int
          _tmpWorkStartHour = _stmt.getLong(_columnIndexOfWorkStartHour).toInt()
          val _tmpWorkEndHour: Int
          _tmpWorkEndHour = _stmt.getLong(_columnIndexOfWorkEndHour).toInt()
          val _tmpWorkStartMinute: Int
          _tmpWorkStartMinute = _stmt.getLong(_columnIndexOfWorkStartMinute).toInt()
          val _tmpWorkEndMinute: Int
          _tmpWorkEndMinute = _stmt.getLong(_columnIndexOfWorkEndMinute).toInt()
          val _tmpClosedWeekdays: String
          _tmpClosedWeekdays = _stmt.getText(_columnIndexOfClosedWeekdays)
          val _tmpNotificationEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp != 0
          val _tmpNotificationTypes: String
          _tmpNotificationTypes = _stmt.getText(_columnIndexOfNotificationTypes)
          val _tmpNotificationMinutesBefore: Int
          _tmpNotificationMinutesBefore = _stmt.getLong(_columnIndexOfNotificationMinutesBefore).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpAllowAnonymousView: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowAnonymousView).toInt()
          _tmpAllowAnonymousView = _tmp_1 != 0
          val _tmpNotifyOwnerBySms: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfNotifyOwnerBySms).toInt()
          _tmpNotifyOwnerBySms = _tmp_2 != 0
          val _tmpPaymentMethod: String?
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null
          } else {
            _tmpPaymentMethod = _stmt.getText(_columnIndexOfPaymentMethod)
          }
          val _tmpAcceptedPaymentMethods: String
          _tmpAcceptedPaymentMethods = _stmt.getText(_columnIndexOfAcceptedPaymentMethods)
          val _tmpMaxAppointmentsPerHour: Int?
          if (_stmt.isNull(_columnIndexOfMaxAppointmentsPerHour)) {
            _tmpMaxAppointmentsPerHour = null
          } else {
            _tmpMaxAppointmentsPerHour = _stmt.getLong(_columnIndexOfMaxAppointmentsPerHour).toInt()
          }
          val _tmpDepositMode: String?
          if (_stmt.isNull(_columnIndexOfDepositMode)) {
            _tmpDepositMode = null
          } else {
            _tmpDepositMode = _stmt.getText(_columnIndexOfDepositMode)
          }
          val _tmpDepositAmount: Int?
          if (_stmt.isNull(_columnIndexOfDepositAmount)) {
            _tmpDepositAmount = null
          } else {
            _tmpDepositAmount = _stmt.getLong(_columnIndexOfDepositAmount).toInt()
          }
          val _tmpMerchantId: String
          _tmpMerchantId = _stmt.getText(_columnIndexOfMerchantId)
          val _tmpPaymentLink: String
          _tmpPaymentLink = _stmt.getText(_columnIndexOfPaymentLink)
          val _tmpCardNumber: String
          _tmpCardNumber = _stmt.getText(_columnIndexOfCardNumber)
          val _tmpCardOwnerName: String
          _tmpCardOwnerName = _stmt.getText(_columnIndexOfCardOwnerName)
          val _tmpBio: String
          _tmpBio = _stmt.getText(_columnIndexOfBio)
          val _tmpModerationStatus: String?
          if (_stmt.isNull(_columnIndexOfModerationStatus)) {
            _tmpModerationStatus = null
          } else {
            _tmpModerationStatus = _stmt.getText(_columnIndexOfModerationStatus)
          }
          val _tmpModerationStatusDisplay: String
          _tmpModerationStatusDisplay = _stmt.getText(_columnIndexOfModerationStatusDisplay)
          val _tmpModerationNote: String
          _tmpModerationNote = _stmt.getText(_columnIndexOfModerationNote)
          val _tmpModerationSubmittedAt: Long
          _tmpModerationSubmittedAt = _stmt.getLong(_columnIndexOfModerationSubmittedAt)
          val _tmpIsLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          _tmpIsLocked = _tmp_3 != 0
          val _tmpNoticeEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfNoticeEnabled).toInt()
          _tmpNoticeEnabled = _tmp_4 != 0
          val _tmpNoticeMessage: String
          _tmpNoticeMessage = _stmt.getText(_columnIndexOfNoticeMessage)
          val _tmpEnableReminderSms: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfEnableReminderSms).toInt()
          _tmpEnableReminderSms = _tmp_5 != 0
          val _tmpReminderDelivery: String
          _tmpReminderDelivery = _stmt.getText(_columnIndexOfReminderDelivery)
          val _tmpReminderTemplate: String
          _tmpReminderTemplate = _stmt.getText(_columnIndexOfReminderTemplate)
          val _tmpServices: String
          _tmpServices = _stmt.getText(_columnIndexOfServices)
          val _tmpAllowClientAddService: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAllowClientAddService).toInt()
          _tmpAllowClientAddService = _tmp_6 != 0
          _item = BusinessEntity(_tmpId,_tmpTitle,_tmpCategory,_tmpCategoryLabel,_tmpUniqueCode,_tmpPhone,_tmpExtraPhones,_tmpAddress,_tmpLogoPath,_tmpDefaultServiceDuration,_tmpWorkStartHour,_tmpWorkEndHour,_tmpWorkStartMinute,_tmpWorkEndMinute,_tmpClosedWeekdays,_tmpNotificationEnabled,_tmpNotificationTypes,_tmpNotificationMinutesBefore,_tmpCreatedAt,_tmpAllowAnonymousView,_tmpNotifyOwnerBySms,_tmpPaymentMethod,_tmpAcceptedPaymentMethods,_tmpMaxAppointmentsPerHour,_tmpDepositMode,_tmpDepositAmount,_tmpMerchantId,_tmpPaymentLink,_tmpCardNumber,_tmpCardOwnerName,_tmpBio,_tmpModerationStatus,_tmpModerationStatusDisplay,_tmpModerationNote,_tmpModerationSubmittedAt,_tmpIsLocked,_tmpNoticeEnabled,_tmpNoticeMessage,_tmpEnableReminderSms,_tmpReminderDelivery,_tmpReminderTemplate,_tmpServices,_tmpAllowClientAddService)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getBusinessById(businessId: Long): BusinessEntity? {
    val _sql: String = "SELECT * FROM Business WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, businessId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfCategoryLabel: Int = getColumnIndexOrThrow(_stmt, "categoryLabel")
        val _columnIndexOfUniqueCode: Int = getColumnIndexOrThrow(_stmt, "uniqueCode")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfExtraPhones: Int = getColumnIndexOrThrow(_stmt, "extraPhones")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLogoPath: Int = getColumnIndexOrThrow(_stmt, "logoPath")
        val _columnIndexOfDefaultServiceDuration: Int = getColumnIndexOrThrow(_stmt,
            "defaultServiceDuration")
        val _columnIndexOfWorkStartHour: Int = getColumnIndexOrThrow(_stmt, "workStartHour")
        val _columnIndexOfWorkEndHour: Int = getColumnIndexOrThrow(_stmt, "workEndHour")
        val _columnIndexOfWorkStartMinute: Int = getColumnIndexOrThrow(_stmt, "workStartMinute")
        val _columnIndexOfWorkEndMinute: Int = getColumnIndexOrThrow(_stmt, "workEndMinute")
        val _columnIndexOfClosedWeekdays: Int = getColumnIndexOrThrow(_stmt, "closedWeekdays")
        val _columnIndexOfNotificationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "notificationEnabled")
        val _columnIndexOfNotificationTypes: Int = getColumnIndexOrThrow(_stmt, "notificationTypes")
        val _columnIndexOfNotificationMinutesBefore: Int = getColumnIndexOrThrow(_stmt,
            "notificationMinutesBefore")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfAllowAnonymousView: Int = getColumnIndexOrThrow(_stmt,
            "allowAnonymousView")
        val _columnIndexOfNotifyOwnerBySms: Int = getColumnIndexOrThrow(_stmt, "notifyOwnerBySms")
        val _columnIndexOfPaymentMethod: Int = getColumnIndexOrThrow(_stmt, "paymentMethod")
        val _columnIndexOfAcceptedPaymentMethods: Int = getColumnIndexOrThrow(_stmt,
            "acceptedPaymentMethods")
        val _columnIndexOfMaxAppointmentsPerHour: Int = getColumnIndexOrThrow(_stmt,
            "maxAppointmentsPerHour")
        val _columnIndexOfDepositMode: Int = getColumnIndexOrThrow(_stmt, "depositMode")
        val _columnIndexOfDepositAmount: Int = getColumnIndexOrThrow(_stmt, "depositAmount")
        val _columnIndexOfMerchantId: Int = getColumnIndexOrThrow(_stmt, "merchantId")
        val _columnIndexOfPaymentLink: Int = getColumnIndexOrThrow(_stmt, "paymentLink")
        val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "cardNumber")
        val _columnIndexOfCardOwnerName: Int = getColumnIndexOrThrow(_stmt, "cardOwnerName")
        val _columnIndexOfBio: Int = getColumnIndexOrThrow(_stmt, "bio")
        val _columnIndexOfModerationStatus: Int = getColumnIndexOrThrow(_stmt, "moderationStatus")
        val _columnIndexOfModerationStatusDisplay: Int = getColumnIndexOrThrow(_stmt,
            "moderationStatusDisplay")
        val _columnIndexOfModerationNote: Int = getColumnIndexOrThrow(_stmt, "moderationNote")
        val _columnIndexOfModerationSubmittedAt: Int = getColumnIndexOrThrow(_stmt,
            "moderationSubmittedAt")
        val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "isLocked")
        val _columnIndexOfNoticeEnabled: Int = getColumnIndexOrThrow(_stmt, "noticeEnabled")
        val _columnIndexOfNoticeMessage: Int = getColumnIndexOrThrow(_stmt, "noticeMessage")
        val _columnIndexOfEnableReminderSms: Int = getColumnIndexOrThrow(_stmt, "enableReminderSms")
        val _columnIndexOfReminderDelivery: Int = getColumnIndexOrThrow(_stmt, "reminderDelivery")
        val _columnIndexOfReminderTemplate: Int = getColumnIndexOrThrow(_stmt, "reminderTemplate")
        val _columnIndexOfServices: Int = getColumnIndexOrThrow(_stmt, "services")
        val _columnIndexOfAllowClientAddService: Int = getColumnIndexOrThrow(_stmt,
            "allowClientAddService")
        val _result: BusinessEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpCategoryLabel: String?
          if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
            _tmpCategoryLabel = null
          } else {
            _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel)
          }
          val _tmpUniqueCode: String?
          if (_stmt.isNull(_columnIndexOfUniqueCode)) {
            _tmpUniqueCode = null
          } else {
            _tmpUniqueCode = _stmt.getText(_columnIndexOfUniqueCode)
          }
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpExtraPhones: String
          _tmpExtraPhones = _stmt.getText(_columnIndexOfExtraPhones)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpLogoPath: String
          _tmpLogoPath = _stmt.getText(_columnIndexOfLogoPath)
          val _tmpDefaultServiceDuration: Int
          _tmpDefaultServiceDuration = _stmt.getLong(_columnIndexOfDefaultServiceDuration).toInt()
          val _tmpWorkStartHour: Int
          _tmpWorkStartHour = _stmt.getLong(_columnIndexOfWorkStartHour).toInt()
          val _tmpWorkEndHour: Int
          _tmpWorkEndHour = _stmt.getLong(_columnIndexOfWorkEndHour).toInt()
          val _tmpWorkStartMinute: Int
          _tmpWorkStartMinute = _stmt.getLong(_columnIndexOfWorkStartMinute).toInt()
          val _tmpWorkEndMinute: Int
          _tmpWorkEndMinute = _stmt.getLong(_columnIndexOfWorkEndMinute).toInt()
          val _tmpClosedWeekdays: String
          _tmpClosedWeekdays = _stmt.getText(_columnIndexOfClosedWeekdays)
          val _tmpNotificationEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNotificationEnabled).toInt()
          _tmpNotificationEnabled = _tmp != 0
          val _tmpNotificationTypes: String
          _tmpNotificationTypes = _stmt.getText(_columnIndexOfNotificationTypes)
          val _tmpNotificationMinutesBefore: Int
          _tmpNotificationMinutesBefore = _stmt.getLong(_columnIndexOfNotificationMinutesBefore).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpAllowAnonymousView: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowAnonymousView).toInt()
          _tmpAllowAnonymousView = _tmp_1 != 0
          val _tmpNotifyOwnerBySms: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfNotifyOwnerBySms).toInt()
          _tmpNotifyOwnerBySms = _tmp_2 != 0
          val _tmpPaymentMethod: String?
          if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null
          } else {
            _tmpPaymentMethod = _stmt.getText(_columnIndexOfPaymentMethod)
          }
          val _tmpAcceptedPaymentMethods: String
          _tmpAcceptedPaymentMethods = _stmt.getText(_columnIndexOfAcceptedPaymentMethods)
          val _tmpMaxAppointmentsPerHour: Int?
          if (_stmt.isNull(_columnIndexOfMaxAppointmentsPerHour)) {
            _tmpMaxAppointmentsPerHour = null
          } else {
            _tmpMaxAppointmentsPerHour = _stmt.getLong(_columnIndexOfMaxAppointmentsPerHour).toInt()
          }
          val _tmpDepositMode: String?
          if (_stmt.isNull(_columnIndexOfDepositMode)) {
            _tmpDepositMode = null
          } else {
            _tmpDepositMode = _stmt.getText(_columnIndexOfDepositMode)
          }
          val _tmpDepositAmount: Int?
          if (_stmt.isNull(_columnIndexOfDepositAmount)) {
            _tmpDepositAmount = null
          } else {
            _tmpDepositAmount = _stmt.getLong(_columnIndexOfDepositAmount).toInt()
          }
          val _tmpMerchantId: String
          _tmpMerchantId = _stmt.getText(_columnIndexOfMerchantId)
          val _tmpPaymentLink: String
          _tmpPaymentLink = _stmt.getText(_columnIndexOfPaymentLink)
          val _tmpCardNumber: String
          _tmpCardNumber = _stmt.getText(_columnIndexOfCardNumber)
          val _tmpCardOwnerName: String
          _tmpCardOwnerName = _stmt.getText(_columnIndexOfCardOwnerName)
          val _tmpBio: String
          _tmpBio = _stmt.getText(_columnIndexOfBio)
          val _tmpModerationStatus: String?
          if (_stmt.isNull(_columnIndexOfModerationStatus)) {
            _tmpModerationStatus = null
          } else {
            _tmpModerationStatus = _stmt.getText(_columnIndexOfModerationStatus)
          }
          val _tmpModerationStatusDisplay: String
          _tmpModerationStatusDisplay = _stmt.getText(_columnIndexOfModerationStatusDisplay)
          val _tmpModerationNote: String
          _tmpModerationNote = _stmt.getText(_columnIndexOfModerationNote)
          val _tmpModerationSubmittedAt: Long
          _tmpModerationSubmittedAt = _stmt.getLong(_columnIndexOfModerationSubmittedAt)
          val _tmpIsLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          _tmpIsLocked = _tmp_3 != 0
          val _tmpNoticeEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfNoticeEnabled).toInt()
          _tmpNoticeEnabled = _tmp_4 != 0
          val _tmpNoticeMessage: String
          _tmpNoticeMessage = _stmt.getText(_columnIndexOfNoticeMessage)
          val _tmpEnableReminderSms: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfEnableReminderSms).toInt()
          _tmpEnableReminderSms = _tmp_5 != 0
          val _tmpReminderDelivery: String
          _tmpReminderDelivery = _stmt.getText(_columnIndexOfReminderDelivery)
          val _tmpReminderTemplate: String
          _tmpReminderTemplate = _stmt.getText(_columnIndexOfReminderTemplate)
          val _tmpServices: String
          _tmpServices = _stmt.getText(_columnIndexOfServices)
          val _tmpAllowClientAddService: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAllowClientAddService).toInt()
          _tmpAllowClientAddService = _tmp_6 != 0
          _result = BusinessEntity(_tmpId,_tmpTitle,_tmpCategory,_tmpCategoryLabel,_tmpUniqueCode,_tmpPhone,_tmpExtraPhones,_tmpAddress,_tmpLogoPath,_tmpDefaultServiceDuration,_tmpWorkStartHour,_tmpWorkEndHour,_tmpWorkStartMinute,_tmpWorkEndMinute,_tmpClosedWeekdays,_tmpNotificationEnabled,_tmpNotificationTypes,_tmpNotificationMinutesBefore,_tmpCreatedAt,_tmpAllowAnonymousView,_tmpNotifyOwnerBySms,_tmpPaymentMethod,_tmpAcceptedPaymentMethods,_tmpMaxAppointmentsPerHour,_tmpDepositMode,_tmpDepositAmount,_tmpMerchantId,_tmpPaymentLink,_tmpCardNumber,_tmpCardOwnerName,_tmpBio,_tmpModerationStatus,_tmpModerationStatusDisplay,_tmpModerationNote,_tmpModerationSubmittedAt,_tmpIsLocked,_tmpNoticeEnabled,_tmpNoticeMessage,_tmpEnableReminderSms,_tmpReminderDelivery,_tmpReminderTemplate,_tmpServices,_tmpAllowClientAddService)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteBusiness(businessId: Long) {
    val _sql: String = "DELETE FROM Business WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, businessId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAllBusinesses() {
    val _sql: String = "DELETE FROM Business"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Insert half of the upsert: binds every column in table order.
  private class BusinessEntityInsertAdapter : EntityInsertAdapter<BusinessEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `Business` (`id`,`title`,`category`,`categoryLabel`,`uniqueCode`,`phone`,`extraPhones`,`address`,`logoPath`,`defaultServiceDuration`,`workStartHour`,`workEndHour`,`workStartMinute`,`workEndMinute`,`closedWeekdays`,`notificationEnabled`,`notificationTypes`,`notificationMinutesBefore`,`createdAt`,`allowAnonymousView`,`notifyOwnerBySms`,`paymentMethod`,`acceptedPaymentMethods`,`maxAppointmentsPerHour`,`depositMode`,`depositAmount`,`merchantId`,`paymentLink`,`cardNumber`,`cardOwnerName`,`bio`,`moderationStatus`,`moderationStatusDisplay`,`moderationNote`,`moderationSubmittedAt`,`isLocked`,`noticeEnabled`,`noticeMessage`,`enableReminderSms`,`reminderDelivery`,`reminderTemplate`,`services`,`allowClientAddService`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: BusinessEntity) {
      bindBusinessColumns(statement, entity)
    }
  }

  // Update half of the upsert: same columns, then the id for the WHERE clause.
  private class BusinessEntityDeleteOrUpdateAdapter : EntityDeleteOrUpdateAdapter<BusinessEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `Business` SET `id` = ?,`title` = ?,`category` = ?,`categoryLabel` = ?,`uniqueCode` = ?,`phone` = ?,`extraPhones` = ?,`address` = ?,`logoPath` = ?,`defaultServiceDuration` = ?,`workStartHour` = ?,`workEndHour` = ?,`workStartMinute` = ?,`workEndMinute` = ?,`closedWeekdays` = ?,`notificationEnabled` = ?,`notificationTypes` = ?,`notificationMinutesBefore` = ?,`createdAt` = ?,`allowAnonymousView` = ?,`notifyOwnerBySms` = ?,`paymentMethod` = ?,`acceptedPaymentMethods` = ?,`maxAppointmentsPerHour` = ?,`depositMode` = ?,`depositAmount` = ?,`merchantId` = ?,`paymentLink` = ?,`cardNumber` = ?,`cardOwnerName` = ?,`bio` = ?,`moderationStatus` = ?,`moderationStatusDisplay` = ?,`moderationNote` = ?,`moderationSubmittedAt` = ?,`isLocked` = ?,`noticeEnabled` = ?,`noticeMessage` = ?,`enableReminderSms` = ?,`reminderDelivery` = ?,`reminderTemplate` = ?,`services` = ?,`allowClientAddService` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: BusinessEntity) {
      bindBusinessColumns(statement, entity)
      statement.bindLong(44, entity.id)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

private fun bindBusinessColumns(statement: SQLiteStatement, entity: BusinessEntity) {
  statement.bindLong(1, entity.id)
  statement.bindText(2, entity.title)
  val _tmpCategory: String? = entity.category
  if (_tmpCategory == null) {
    statement.bindNull(3)
  } else {
    statement.bindText(3, _tmpCategory)
  }
  val _tmpCategoryLabel: String? = entity.categoryLabel
  if (_tmpCategoryLabel == null) {
    statement.bindNull(4)
  } else {
    statement.bindText(4, _tmpCategoryLabel)
  }
  val _tmpUniqueCode: String? = entity.uniqueCode
  if (_tmpUniqueCode == null) {
    statement.bindNull(5)
  } else {
    statement.bindText(5, _tmpUniqueCode)
  }
  statement.bindText(6, entity.phone)
  statement.bindText(7, entity.extraPhones)
  statement.bindText(8, entity.address)
  statement.bindText(9, entity.logoPath)
  statement.bindLong(10, entity.defaultServiceDuration.toLong())
  statement.bindLong(11, entity.workStartHour.toLong())
  statement.bindLong(12, entity.workEndHour.toLong())
  statement.bindLong(13, entity.workStartMinute.toLong())
  statement.bindLong(14, entity.workEndMinute.toLong())
  statement.bindText(15, entity.closedWeekdays)
  statement.bindLong(16, if (entity.notificationEnabled) 1L else 0L)
  statement.bindText(17, entity.notificationTypes)
  statement.bindLong(18, entity.notificationMinutesBefore.toLong())
  statement.bindLong(19, entity.createdAt)
  statement.bindLong(20, if (entity.allowAnonymousView) 1L else 0L)
  statement.bindLong(21, if (entity.notifyOwnerBySms) 1L else 0L)
  val _tmpPaymentMethod: String? = entity.paymentMethod
  if (_tmpPaymentMethod == null) {
    statement.bindNull(22)
  } else {
    statement.bindText(22, _tmpPaymentMethod)
  }
  statement.bindText(23, entity.acceptedPaymentMethods)
  val _tmpMaxAppointmentsPerHour: Int? = entity.maxAppointmentsPerHour
  if (_tmpMaxAppointmentsPerHour == null) {
    statement.bindNull(24)
  } else {
    statement.bindLong(24, _tmpMaxAppointmentsPerHour.toLong())
  }
  val _tmpDepositMode: String? = entity.depositMode
  if (_tmpDepositMode == null) {
    statement.bindNull(25)
  } else {
    statement.bindText(25, _tmpDepositMode)
  }
  val _tmpDepositAmount: Int? = entity.depositAmount
  if (_tmpDepositAmount == null) {
    statement.bindNull(26)
  } else {
    statement.bindLong(26, _tmpDepositAmount.toLong())
  }
  statement.bindText(27, entity.merchantId)
  statement.bindText(28, entity.paymentLink)
  statement.bindText(29, entity.cardNumber)
  statement.bindText(30, entity.cardOwnerName)
  statement.bindText(31, entity.bio)
  val _tmpModerationStatus: String? = entity.moderationStatus
  if (_tmpModerationStatus == null) {
    statement.bindNull(32)
  } else {
    statement.bindText(32, _tmpModerationStatus)
  }
  statement.bindText(33, entity.moderationStatusDisplay)
  statement.bindText(34, entity.moderationNote)
  statement.bindLong(35, entity.moderationSubmittedAt)
  statement.bindLong(36, if (entity.isLocked) 1L else 0L)
  statement.bindLong(37, if (entity.noticeEnabled) 1L else 0L)
  statement.bindText(38, entity.noticeMessage)
  statement.bindLong(39, if (entity.enableReminderSms) 1L else 0L)
  statement.bindText(40, entity.reminderDelivery)
  statement.bindText(41, entity.reminderTemplate)
  statement.bindText(42, entity.services)
  statement.bindLong(43, if (entity.allowClientAddService) 1L else 0L)
}
