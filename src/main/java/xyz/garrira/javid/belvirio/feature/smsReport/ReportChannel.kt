/*
 * Selects which log source SmsReportViewModel loads: SMS or push.
 */
package xyz.garrira.javid.belvirio.feature.smsReport

enum class ReportChannel { SMS, PUSH }
