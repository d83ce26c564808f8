package app.product.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket3.AddProductBodyItem
import app.basket3.BasketRepository
import app.catalog.filter.AvailabilityNotificationApi
import app.catalog.filter.AvailabilityNotificationBody
import app.catalog.filter.ProductDetailsApi
import app.catalog.filter.ProductDetailsResponse
import app.catalog.filter.ProductDetailsVariantResponse
import app.result.safeApiCall
import app.scroll.UiState
import kotlinx.coroutines.launch
import shop.model.AppError
import shop.model.AppResult
import wishlist.WishlistDelegate

/**
 * The product screen's state as its entry composable binds it (the full ProductDetailViewModel,
 * with its twenty use cases, waits for them): the product's details, the chosen variant (the
 * default one first), the quantity, add to basket, the wishlist heart and the "notify me when
 * available" request of an out-of-stock variant.
 */
class ProductRouteViewModel internal constructor(
    private val productDetailsApi: ProductDetailsApi,
    private val availabilityNotificationApi: AvailabilityNotificationApi,
    val basketRepository: BasketRepository,
    val wishlist: WishlistDelegate,
) : ViewModel() {
    val productDetailsState = mutableStateOf(UiState())
    val selectedVariantId = mutableStateOf<String?>(null)
    val quantity = mutableStateOf(1)
    val addToCartResult = mutableStateOf<AppResult?>(null)
    val notifyMeState = mutableStateOf<AppResult?>(null)
    private var productId: String? = null

    init {
        wishlist.bind(viewModelScope)
    }

    fun product(): ProductDetailsResponse? = productDetailsState.value.data as ProductDetailsResponse?

    fun selectedVariant(): ProductDetailsVariantResponse? =
        product()?.variants?.firstOrNull { it.productId == selectedVariantId.value }

    /** Loads [id] once (again after an error). */
    fun load(id: String) {
        if (id == productId && productDetailsState.value.error == null) return
        productId = id
        productDetailsState.value = UiState(loading = true)
        viewModelScope.launch {
            val result = safeApiCall { productDetailsApi.getProductDetails(id, EXPAND) }
            val product = result.data as ProductDetailsResponse?
            selectedVariantId.value = product?.defaultVariantId ?: product?.variants?.firstOrNull()?.productId ?: product?.id
            productDetailsState.value = UiState(product, result.error)
        }
    }

    fun selectVariant(variantId: String) {
        selectedVariantId.value = variantId
        quantity.value = 1
    }

    /** Quantity changes never go below 1. */
    fun changeQuantity(delta: Int) {
        quantity.value = (quantity.value + delta).coerceAtLeast(1)
    }

    fun addToCart() {
        val variantId = selectedVariantId.value ?: return
        viewModelScope.launch {
            addToCartResult.value = basketRepository.addBasketItems(arrayListOf(AddProductBodyItem(variantId, quantity.value, null)))
        }
    }

    fun toggleWishlist() {
        product()?.let { wishlist.toggle(it.master?.masterId ?: it.id) }
    }

    fun isInWishlist(): Boolean = product()?.let { wishlist.isWishlisted(it.master?.masterId ?: it.id) } ?: false

    /** Asks to be told by e-mail when the chosen variant is back in stock. */
    fun notifyMe(email: String, deviceToken: String?, customerNumber: String?) {
        val variantId = selectedVariantId.value ?: return
        viewModelScope.launch {
            val result = safeApiCall {
                val response = availabilityNotificationApi.postAvailabilityNotification(
                    AvailabilityNotificationBody(variantId, email, deviceToken, customerNumber),
                )
                if (!response.isSuccessful) throw AppError(details = response.errorBody()?.string())
                Unit
            }
            notifyMeState.value = result
        }
    }

    companion object {
        const val EXPAND = "availability,images,prices,variations,promotions,set_products,bundled_products"
    }
}
