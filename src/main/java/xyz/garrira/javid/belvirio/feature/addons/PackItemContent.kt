package xyz.garrira.javid.belvirio.feature.addons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto

// The item content of a pack list (a composable extension lambda cannot be a class's supertype, so a function builds it).
fun PackItemContent(
  items: List<AddOnPackDto>,
  viewModel: AddonsViewModel,
  uiStateDelegate: State<AddonsUiState>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
      val pack = items[index]
      val isPurchasing = uiStateDelegate.value.purchasingPackId == pack.id
      val canBuy = uiStateDelegate.value.purchasingPackId == null
      val onBuy = remember(viewModel, pack) { BuyPackAction(viewModel, pack) }
      AddOnPackCard(pack, isPurchasing, canBuy, onBuy)
}
