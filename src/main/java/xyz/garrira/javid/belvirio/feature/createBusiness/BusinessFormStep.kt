package xyz.garrira.javid.belvirio.feature.createBusiness

/** The steps of the business form, in order. */
enum class BusinessFormStep(val title: String) {
    BASIC("اطلاعات پایه"),
    CONTACT("تماس و آدرس"),
    SCHEDULE("زمان کاری"),
    PROFILE("معرفی"),
}
