/*
 * Applies voucher add and delete results to checkout state. Errors go into voucherAdd or
 * pendingVouchers, while each success launches a recalculation. A successful add also calls
 * trackAddPaymentInfo.
 */
package app.basket2

import shop.model.AppResult

internal suspend fun CheckoutViewModel.addVoucherAndRecalculate(code: String) {
        val result = addVoucherUseCase(code)
        val error = result.error
        if (error != null) {
            setState(currentState.copy(
                voucherAdd = AppResult(error = error)
            ))
        } else {
            // Recalculation is launched before voucherAdd reports success.
            launchRecalculation()
            setState(currentState.copy(
                voucherAdd = AppResult(data = Unit)
            ))
            trackAddPaymentInfo()
        }
}

internal suspend fun CheckoutViewModel.removePendingVoucher(uuid: String) {
        val error = checkoutRepository.deleteVoucher(uuid).error
        if (error != null) {
            // Only a failed delete drops the uuid's pending callback; after a success it stays.
            pendingCallbacks.remove(uuid)
            setState(currentState.copy(
                pendingVouchers = AppResult(error = error)
            ))
        } else {
            setState(currentState.copy(pendingVouchers = AppResult(data = Unit)))
            launchRecalculation()
        }
}

internal suspend fun CheckoutViewModel.clearPendingVoucher(uuid: String) {
        val error = checkoutRepository.deleteVoucher(uuid).error
        if (error != null) {
            setState(currentState.copy(
                voucherAdd = AppResult(error = error)
            ))
        } else {
            launchRecalculation()
            // On success voucherAdd is reset to an empty result, unlike the Unit data set after an
            // add.
            setState(currentState.copy(voucherAdd = AppResult()))
        }
}
