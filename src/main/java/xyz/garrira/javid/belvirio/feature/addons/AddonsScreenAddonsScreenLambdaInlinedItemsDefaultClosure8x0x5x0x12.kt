package xyz.garrira.javid.belvirio.feature.addons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto

class AddonsScreenAddonsScreenLambdaInlinedItemsDefaultClosure8x0x5x0x12(
  private val items: List<AddOnPackDto>,
  private val viewModel: AddonsViewModel,
  private val uiStateDelegate: State<AddonsUiState>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
    var dirty = changed
    if ((changed and 6) == 0) {
      dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
      }
      val pack = items[index]
      composer.startReplaceGroup(1505898669)
      sourceInformation(composer, "CN(pack)*136@6104L51,132@5860L321:AddonsScreen.kt#5kst0n")
      val isPurchasing = uiStateDelegate.value.purchasingPackId == pack.id
      val canBuy = uiStateDelegate.value.purchasingPackId == null
      sourceInformationMarkerStart(composer, 1849700232, "CC(remember):AddonsScreen.kt#9igjgp")
      val invalid = composer.changedInstance(viewModel) or composer.changedInstance(pack)
      var remembered = composer.rememberedValue()
      if (invalid || remembered === Composer.Empty) {
        remembered = BuyPackAction3(viewModel, pack)
        composer.updateRememberedValue(remembered)
      }
      @Suppress("UNCHECKED_CAST")
      val onBuy = remembered as () -> Unit
      sourceInformationMarkerEnd(composer)
      AddOnPackCard(pack, isPurchasing, canBuy, onBuy, composer, AddOnPackDto.`$stable`)
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
