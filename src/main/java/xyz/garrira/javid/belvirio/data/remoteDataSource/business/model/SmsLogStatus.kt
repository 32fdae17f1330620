/*
 * Three compile-time string constants naming SMS log statuses.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

object SmsLogStatus {
    const val SENT = "SENT"
    const val FAILED = "FAILED"
    const val SKIPPED_QUOTA = "SKIPPED_QUOTA"
}
