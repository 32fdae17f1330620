package xyz.garrira.javid.belvirio.domain.model.visitor

/** A page of visitors; [hasMore] when a next page exists. */
data class VisitorPage(val visitors: List<Visitor>, val hasMore: Boolean)
