package xyz.garrira.javid.belvirio.feature.visitorDetails

internal object VisitorDetailsScreenVisitorDetailsScreenContentClosure4x6x1x3x1x3x3x1 : () -> Unit {
  override fun invoke() = Unit
}
