/*
 * Wraps one pack as a no-argument callback that asks the view model to buy it.
 */
package xyz.garrira.javid.belvirio.feature.addons

import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto

internal class BuyPackAction(private val viewModel: AddonsViewModel, private val pack: AddOnPackDto) : Function0<Unit> {
  override fun invoke() {
    viewModel.sendIntent(AddonsIntent.Buy(pack.id))
  }
}
