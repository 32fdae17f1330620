package xyz.garrira.javid.belvirio.domain.model.business

/** A page of the owner's businesses, and whether the server has a page after it. */
data class BusinessPage(
    val businesses: List<Business>,
    val hasNext: Boolean,
)
