package xyz.garrira.javid.belvirio.feature.login

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.PhoneIphone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$LoginScreenKt` {
  internal val `lambda$798071158`: Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "changed") Int, Unit> = composableLambdaInstance(798071158, false) { `$composer`: Composer, `$changed`: Int ->
    sourceInformation(`$composer`, "C191@7766L11,187@7533L287:LoginScreen.kt#pk322d")
    if (`$composer`.shouldExecute(`$changed` and 0x3 != 2, `$changed` and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(798071158, `$changed`, -1, "xyz.garrira.javid.belvirio.feature.login.ComposableSingletons\$LoginScreenKt.lambda\$798071158.<anonymous> (LoginScreen.kt:187)")
      }
      val value = Icons.Rounded.Lock
      val size = Modifier.size(24.dp)
      val tint = MaterialTheme.colorScheme.onSurfaceVariant
      val contentDescription = null
      Icon(value, contentDescription, size, tint, `$composer`, 432, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda$-643727853`: Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "changed") Int, Unit> = composableLambdaInstance(-643727853, false) { `$composer`: Composer, `$changed`: Int ->
    sourceInformation(`$composer`, "C245@9472L32,246@9529L2,243@9384L157:LoginScreen.kt#pk322d")
    if (`$composer`.shouldExecute(`$changed` and 0x3 != 2, `$changed` and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(-643727853, `$changed`, -1, "xyz.garrira.javid.belvirio.feature.login.ComposableSingletons\$LoginScreenKt.lambda\$-643727853.<anonymous> (LoginScreen.kt:243)")
      }
      val state = LoginState()
      sourceInformationMarkerStart(`$composer`, -147172941, "CC(remember):LoginScreen.kt#9igjgp")
      var rememberedHostState = `$composer`.rememberedValue()
      if (rememberedHostState === Composer.Empty) {
        rememberedHostState = SnackbarHostState()
        `$composer`.updateRememberedValue(rememberedHostState)
      }
      val snackbarHostState = rememberedHostState as SnackbarHostState
      sourceInformationMarkerEnd(`$composer`)
      sourceInformationMarkerStart(`$composer`, -147171147, "CC(remember):LoginScreen.kt#9igjgp")
      var rememberedOnIntent = `$composer`.rememberedValue()
      if (rememberedOnIntent === Composer.Empty) {
        rememberedOnIntent = { _: LoginIntent ->
        }
        `$composer`.updateRememberedValue(rememberedOnIntent)
      }
      val onIntent = rememberedOnIntent as (LoginIntent) -> Unit
      sourceInformationMarkerEnd(`$composer`)
      LoginScreenContent(null, state, snackbarHostState, onIntent, `$composer`, 3504, 1)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda$-679775026`: Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "changed") Int, Unit> = composableLambdaInstance(-679775026, false) { `$composer`: Composer, `$changed`: Int ->
    sourceInformation(`$composer`, "C91@3582L11,90@3514L108,83@3251L385:LoginScreen.kt#pk322d")
    if (`$composer`.shouldExecute(`$changed` and 0x3 != 2, `$changed` and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(-679775026, `$changed`, -1, "xyz.garrira.javid.belvirio.feature.login.ComposableSingletons\$LoginScreenKt.lambda\$-679775026.<anonymous> (LoginScreen.kt:83)")
      }
      TopAppBar(
        title = `lambda$-1324865654`,
        colors = TopAppBarDefaults.topAppBarColors(
          containerColor = MaterialTheme.colorScheme.background,
        ),
        `$composer` = `$composer`,
        `$changed` = 6,
        `$default` = 190,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda$-1067854195`: Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "changed") Int, Unit> = composableLambdaInstance(-1067854195, false) { `$composer`: Composer, `$changed`: Int ->
    sourceInformation(`$composer`, "C172@6914L11,168@6674L294:LoginScreen.kt#pk322d")
    if (`$composer`.shouldExecute(`$changed` and 0x3 != 2, `$changed` and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1067854195, `$changed`, -1, "xyz.garrira.javid.belvirio.feature.login.ComposableSingletons\$LoginScreenKt.lambda\$-1067854195.<anonymous> (LoginScreen.kt:168)")
      }
      Icon(
        imageVector = Icons.Rounded.PhoneIphone,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
        `$composer`,
        432,
        0,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  internal val `lambda$-1324865654`: Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "changed") Int, Unit> = composableLambdaInstance(-1324865654, false) { `$composer`: Composer, `$changed`: Int ->
    sourceInformation(`$composer`, "C87@3408L10,85@3308L143:LoginScreen.kt#pk322d")
    if (`$composer`.shouldExecute(`$changed` and 0x3 != 2, `$changed` and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1324865654, `$changed`, -1, "xyz.garrira.javid.belvirio.feature.login.ComposableSingletons\$LoginScreenKt.lambda\$-1324865654.<anonymous> (LoginScreen.kt:85)")
      }
      Text(
        text = "\u0646\u0648\u0628\u062a \u06cc\u0627\u0631 \u0648\u0631\u0648\u062f",
        style = MaterialTheme.typography.titleLarge,
        `$composer` = `$composer`,
        `$changed` = 6,
        `$changed1` = 0,
        `$default` = 131070,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
