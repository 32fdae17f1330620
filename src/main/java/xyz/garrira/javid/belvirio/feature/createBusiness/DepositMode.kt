package xyz.garrira.javid.belvirio.feature.createBusiness

/** How a booking's deposit is asked: none, or a fixed amount. */
enum class DepositMode(val value: String, val label: String) {
    NONE("NONE", "بدون بیعانه"),
    FIXED("FIXED", "مبلغ ثابت"),
}
