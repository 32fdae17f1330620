/*
 * A bank's display name paired with its logo drawable resource.
 */
package xyz.garrira.javid.belvirio.core.utils

import org.jetbrains.compose.resources.DrawableResource

data class BankInfo(val name: String, val logo: DrawableResource)
