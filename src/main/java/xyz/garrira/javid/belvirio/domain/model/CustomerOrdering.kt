package xyz.garrira.javid.belvirio.domain.model

/** The order of the range report's customers; [value] is the server's ordering key. */
enum class CustomerOrdering(val value: String, val label: String) {
    MOST_VISITS("-appointment_count", "بیشترین مراجعه"),
    LAST_VISIT("-last_visit", "آخرین مراجعه"),
    NAME("full_name", "نام"),
}
