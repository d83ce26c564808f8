/*
 * Holds the product screen's state as Compose state holders, each wrapping an AddressUiState with
 * loading, data or error, and reports showcase impressions for the product currently loaded. The
 * product state enters loading from init, and callers then replace it whole through
 * setProductState. trackShowcaseImpressions reads that state's data, turns it into ShowcaseItem
 * entries and sends them from viewModelScope. The postal code changes only through the debounce
 * lambda, and onCleared cancels the stored job.
 */
package latam.valnodor.modules.product

import Ha.ShowcaseItem
import Ha.AnalyticsService
import Na.ProductListResult
import Na.SingleProductResult
import Na.ResultState
import Pa.ProductDetailsUseCase
import Q3.LocationRequest
import V9.AddressRepository
import Y9.AuthenticationLocalDataSource
import aa.BasketRepository
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import B.SearchUseCase
import Fa.WishlistRepository
import eb.AddressUiState
import ja.ProductRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import r4.AppFeaturesUseCase
import sa.PromotionClickRepository
import ta.ReviewRepository
import v.ShippingRepository
import R4.ShowcaseAnalyticsUseCase
import N4.debounce

class ProductScreenViewModel(
    private val repository: ProductRepository,
    private val addressRepository: AddressRepository,
    private val getProductDetailsUseCase: ProductDetailsUseCase,
    private val productVariantImagesUseCase: ProductDetailsUseCase,
    private val shippingRepository: ShippingRepository,
    private val showcaseUseCase: LocationRequest,
    private val wishlistRepository: WishlistRepository,
    private val promotionClickRepository: PromotionClickRepository,
    private val setKitProductUseCase: AppFeaturesUseCase,
    private val reviewRepository: ReviewRepository,
    private val sendShowcaseImpressionAnalyticsUseCase: ShowcaseAnalyticsUseCase,
    private val authenticationLocalDataSource: AuthenticationLocalDataSource,
    private val linxEventsRepository: SearchUseCase,
    val basketRepository: BasketRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Starts as a default AddressUiState, is switched to loading by init and is read by
     * trackShowcaseImpressions through getProductState.
     */
    private val productState = mutableStateOf(AddressUiState<ResultState>())
    private val variantImagesState = mutableStateOf(AddressUiState<Any>())
    private val shippingState = mutableStateOf(AddressUiState<Any>())
    private val reviewsState = mutableStateOf(AddressUiState<Any>())
    private val selectedVariant = mutableStateOf<Any?>(null)
    private val detailsState = mutableStateOf(AddressUiState<Any>())
    private val wishlistState = mutableStateOf(AddressUiState<Any>())
    private val postalCode = mutableStateOf("")
    private val kitState = mutableStateOf(AddressUiState<Any>())
    /**
     * Reads the data source's authenticatedUser once, while the view model is being built, and
     * keeps that reference.
     */
    private val authenticatedUser = authenticationLocalDataSource.authenticatedUser
    private val isAddingToBasket = mutableStateOf(false)
    private val showcaseState = mutableStateOf(AddressUiState<ResultState>())

    /**
     * Marks the product as loading as soon as the view model exists, before any caller sets real
     * data.
     */
    init {
        viewModelScope.launch {
            productState.value = AddressUiState(isLoading = true)
        }
    }

    /**
     * The only place that writes postalCode: each code handed to this debounce helper ends up as
     * the new postal code, and the helper is tied to viewModelScope.
     */
    private val debouncer = debounce(viewModelScope) { code: String ->
        postalCode.value = code
    }

    private var job: Job? = null

    /**
     * Coroutines in viewModelScope are cancelled by the ViewModel framework itself, so only job
     * needs cancelling here, and a null job is skipped.
     */
    override fun onCleared() {
        job?.cancel()
    }

    fun getProductState(): AddressUiState<ResultState> = this.productState.value

    /**
     * Returns without sending anything if no product data is loaded. A SingleProductResult gives
     * one item, and a ProductListResult with three items gives three. Any other ResultState sends
     * an empty list.
     */
    fun trackShowcaseImpressions() {
        val result = getProductState().data ?: return
        val productList = when (result) {
            is SingleProductResult -> listOf(
                ShowcaseItem(
                    result.productId,
                    result.skuId
                )
            )

            is ProductListResult -> result.items.map { item ->
                ShowcaseItem(
                    item.productId,
                    item.skuId
                )
            }

            else -> emptyList()
        }

        // The send runs in viewModelScope, so it stops if the view model is cleared first.
        viewModelScope.launch {
            sendShowcaseImpressionAnalyticsUseCase(productList)
        }
    }

    fun setDetailsState(value: AddressUiState<Any>) {
        detailsState.value = value
    }

    fun setShowcaseState(value: AddressUiState<ResultState>) {
        showcaseState.value = value
    }

    /**
     * Replaces the whole state, including the loading flag that init set.
     */
    fun setProductState(value: AddressUiState<ResultState>) {
        productState.value = value
    }
}
