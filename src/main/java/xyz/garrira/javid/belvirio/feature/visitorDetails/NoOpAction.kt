package xyz.garrira.javid.belvirio.feature.visitorDetails

internal object NoOpAction : () -> Unit {
  override fun invoke() = Unit
}
