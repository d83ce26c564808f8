/*
 * Shows a message through a SnackbarController, then clears the matching field on the
 * BasketViewModel: mode 1 uses showError and errorMessage, any other mode showInfo and
 * infoMessage. A null addressId does neither.
 */
package app.basket2

import kotlinx.coroutines.CoroutineScope
import app.snackbar.SnackbarController

internal class ClearAddressLambda(private val addressId: String?, private val repository: SnackbarController, private val stateHolder: BasketViewModel, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            1 -> if (addressId != null) {
                repository.showError(addressId)
                stateHolder.errorMessage.value = null
            }
            else -> if (addressId != null) {
                repository.showInfo(addressId)
                stateHolder.infoMessage.value = null
            }
        }
    }
}
