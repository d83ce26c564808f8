package app.checkout.api

import app.checkout3.CheckoutHolder as PayPalHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import shop.model.AppError
import shop.model.AppResult

/**
 * The payment view model's PayPal handler: the app members of PayPalController's PayPal role, moved
 * here from PayPalController.kt (left out: its other roles are a Compose pointer-interop filter,
 * catalogue searches and the PayPal SDK's own browser switch). The holder is the app's PayPal
 * holder (CheckoutHolder); state is the order context the checkout's PayPal steps post to.
 */
class PayPalController {
    var target: Any? = null
    var holder: Any? = null
    var delegate: Any? = null
    var state: Any? = null

    /**
     * state holds the writable flow and delegate its read-only view. reset and postError cast
     * state back to MutableStateFlow, so they only work on instances built here.
     */
    constructor(payPalHolder: PayPalHolder) {
        holder = payPalHolder
        val orderContext = MutableStateFlow(AppResult())
        state = orderContext
        delegate = orderContext.asStateFlow()
    }

    @Suppress("UNCHECKED_CAST")
    fun reset() {
        (state as MutableStateFlow<AppResult>).value = AppResult()
    }

    @Suppress("UNCHECKED_CAST")
    fun postError(error: AppError) {
        (state as MutableStateFlow<AppResult>).value = AppResult(error = error)
    }
}
