/*
 * Holds the business the user has chosen in one process-wide StateFlow that screens observe.
 * selectBusiness replaces the value, and clearBusiness sets it back to null, which means no
 * business is chosen.
 */
package xyz.garrira.javid.belvirio.core.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.garrira.javid.belvirio.domain.model.business.Business

/**
 * Single source of truth for the business the user is working in.
 */
object BusinessStateHolder {

    private val _selectedBusiness = MutableStateFlow<Business?>(null)
    val selectedBusiness: StateFlow<Business?> = _selectedBusiness.asStateFlow()

    fun selectBusiness(business: Business) {
        _selectedBusiness.value = business
    }

    fun clearBusiness() {
        _selectedBusiness.value = null
    }
}
