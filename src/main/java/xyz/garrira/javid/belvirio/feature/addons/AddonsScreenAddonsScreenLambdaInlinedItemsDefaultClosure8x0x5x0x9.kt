package xyz.garrira.javid.belvirio.feature.addons

import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto

object AddonsScreenAddonsScreenLambdaInlinedItemsDefaultClosure8x0x5x0x9 : Function1<AddOnPackDto, Void?> {
  override fun invoke(item: AddOnPackDto): Nothing? {
    return null
  }
}
