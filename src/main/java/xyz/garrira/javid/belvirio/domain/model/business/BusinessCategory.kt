package xyz.garrira.javid.belvirio.domain.model.business

/**
 * The business categories known without the server (value = the server's key).
 */
enum class BusinessCategory(val value: String, val persianName: String) {
    BARBERSHOP("barbershop", "آرایشگاه مردانه"),
    BEAUTY_SALON("beauty_salon", "سالن زیبایی"),
    NAIL_SALON("nail_salon", "کاشت ناخن"),
    DOCTOR("doctor", "مطب پزشک"),
    DENTIST("dentist", "دندان‌پزشکی"),
    PSYCHOLOGIST("psychologist", "مشاوره و روان‌شناسی"),
    PHYSIOTHERAPY("physiotherapy", "فیزیوتراپی"),
    VETERINARY("veterinary", "دامپزشکی"),
    LAWYER("lawyer", "دفتر وکالت"),
    TUTOR("tutor", "آموزش و تدریس"),
    CAR_SERVICE("car_service", "خدمات خودرو"),
    OTHER("other", "سایر"),
}

/** A category choice in the business form. */
data class CategoryOption(val value: String, val label: String)

/** A titled group of category choices. */
data class CategoryGroup(val title: String, val options: List<CategoryOption>)

/** The category groups to offer when the server's list cannot be had. */
fun fallbackCategoryGroups(): List<CategoryGroup> {
    fun group(title: String, vararg categories: BusinessCategory) =
        CategoryGroup(title, categories.map { CategoryOption(it.value, it.persianName) })
    return listOf(
        group("زیبایی و آرایش", BusinessCategory.BARBERSHOP, BusinessCategory.BEAUTY_SALON, BusinessCategory.NAIL_SALON),
        group(
            "سلامت و درمان",
            BusinessCategory.DOCTOR, BusinessCategory.DENTIST, BusinessCategory.PSYCHOLOGIST,
            BusinessCategory.PHYSIOTHERAPY, BusinessCategory.VETERINARY,
        ),
        group(
            "خدمات",
            BusinessCategory.LAWYER, BusinessCategory.TUTOR, BusinessCategory.CAR_SERVICE, BusinessCategory.OTHER,
        ),
    )
}
