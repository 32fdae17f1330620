/*
 * Marks which end of a work-hour range is meant: its start or its end.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

internal enum class WorkHourEnd { START, END }
