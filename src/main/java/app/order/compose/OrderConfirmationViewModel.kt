package app.order.compose

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.CheckoutRepository
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.Order
import shop.model.PaymentMethod
import shop.model.Store
import app.expiry.StoreRepository

/** The placed order that the confirmation screen shows (GET orders/{id}). */
class OrderConfirmationViewModel(
    private val checkoutRepository: CheckoutRepository,
    // Without it (a DI that doesn't pass it yet) a pickup order shows no opening hours.
    private val storeRepository: StoreRepository? = null,
) : ViewModel() {

    private val orderState = mutableStateOf(AppResult())

    val uiState: AppResult get() = orderState.value

    /** True once the order's PIX payment is paid. */
    val isPixApproved = mutableStateOf(false)

    /** The opening hours of a pickup order's store, from the stores list. */
    val storeHours = mutableStateOf<String?>(null)

    fun loadOrder(orderId: String?) {
        orderId ?: return
        orderState.value = AppResult(loading = true)
        viewModelScope.launch {
            val result = checkoutRepository.fetchOrder(orderId)
            orderState.value = result
            isPixApproved.value = (result.data as Order?)?.paymentInfo
                ?.any { it.type == PaymentMethod.PIX && it.isPaid } == true
            val storeId = (result.data as Order?)?.clickAndCollectStore?.id ?: return@launch
            @Suppress("UNCHECKED_CAST")
            val stores = storeRepository?.getStores(null, true)?.data as List<Store>?
            storeHours.value = stores?.firstOrNull { it.id == storeId }?.openingHours
        }
    }
}
