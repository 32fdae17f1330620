package xyz.garrira.javid.belvirio.feature.createBusiness

private enum class WorkHourEnd { START, END }
