/*
 * Holds the product screen's Compose states and the actions behind them. loadProduct fetches the
 * product response into details. selectVariant then builds the product for the pending or chosen
 * variant, publishes it and finds that variant's basket line. The out-of-stock event follows, then
 * loadWishlist, which decides isInWishlist from the product's variant or kit ids. Basket,
 * notify-me and quantity work is handed to AddProductsToCartLambda, FirebaseTokenLambda and
 * UpdateCartQuantity, which read and write this view model's states. Most actions return early or
 * do nothing until a product has loaded. Many later properties are aliases that return the same
 * MutableState objects under the screen's names.
 */
package app.product.ui

import address.AddressRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review.ReviewRepository
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsTracker
import app.analytics2.OutOfStockEventParams
import app.analytics5.ImpressionTracker
import wishlist.WishlistDelegate
import app.basket3.BasketRepository
import app.beacon.ProductListApi
import app.checkout.LoyaltyChecker
import app.core.TaggedDispatcher
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.catalog.filter.PRODUCT_DETAILS_EXPAND
import app.catalog.filter.ProductDetailsResponse
import app.catalog.filter.toProductDetails
import app.result.safeApiCall
import app.catalog.filter.AvailabilityNotificationApi
import app.catalog.filter.ProductDetailsApi
import app.state.RepositoryHolder
import promotion.PromotionApi
import kotlinx.coroutines.launch
import auth2.AuthRepository
import app.catalog.filter.ProductDetailsClickAndCollectFavoriteStoreResponse
import shop.model.BasketItem
import shop.model.Category
import wishlist.WishlistAction
import showcase.ShowcaseUseCase
import media.Worker
import promotion.PromotionClickRepository
import shop.model.AppResult
import shop.model.Basket
import shop.model.ProductBundleVariant
import shop.model.ProductDetailsWithKit
import shop.model.ProductDetailsWithVariant
import shop.model.ProductItem
import shop.model.Wishlist

/**
 * isLoyaltyEnabledUseCase and isClickAndCollectEnabledUseCase are plain constructor parameters,
 * read only while the view model is built.
 */
class ProductDetailViewModel(
    val repository: AvailabilityNotificationApi,
    val addressRepository: AddressRepository,
    val getProductDetailsUseCase: ProductDetailsApi,
    val productVariantImagesUseCase: ProductDetailsApi,
    val shippingRepository: TaggedDispatcher,
    val showcaseUseCase: ShowcaseUseCase,
    val wishlistRepository: ProductListApi,
    val promotionClickRepository: PromotionClickRepository,
    val setKitProductUseCase: BasketRepository,
    val reviewsRepository: ReviewRepository,
    val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val authenticationLocalDataSource: AuthRepository,
    val basketRepository: BasketRepository,
    val getPromotionList: PromotionApi,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    val getWishlistProductsUseCase: WishlistDelegate,
    getFavoriteStoreUseCase: Worker,
    val getProductAvailableToSellThresholdUseCase: RepositoryHolder,
    val analyticsService: AnalyticsTracker,
    val wishlistDelegate: WishlistDelegate,
    isClickAndCollectEnabledUseCase: LoyaltyChecker
) : ViewModel() {

    /**
     * onCleared cancels this job when it is non-null.
     */
    var viewModelJob: kotlinx.coroutines.Job? = null
    /**
     * Read once at construction, so later changes to the loyalty setting are not seen by this
     * instance.
     */
    val isLoyaltyEnabled = isLoyaltyEnabledUseCase.isLoyaltyEnabled()

    init {
        // Properties and init blocks run in declaration order, so this call happens before any of
        // the states below exist.
        isClickAndCollectEnabledUseCase.ensureRepository()
    }

    /**
     * After a load, its data is the ProductItem for the selected variant, which productDetails()
     * and every action read.
     */
    val productDetailsState = mutableStateOf(AppResult())
    val variantImagesState = mutableStateOf(AppResult())
    val availableToSellState = mutableStateOf(AppResult())
    val stampsState = mutableStateOf(AppResult())
    val warehouseState = mutableStateOf<Any?>(null)
    val selectedVariantState = mutableStateOf(AppResult())
    val bundleState = mutableStateOf(AppResult())
    val searchQueryState = mutableStateOf("")
    val bundleDetailState = mutableStateOf(AppResult())
    val authStateFlow = authenticationLocalDataSource.authStateFlow
    val variantState = mutableStateOf(AppResult())
    /**
     * Starts as a result holding an empty list rather than null data.
     */
    val productListState = mutableStateOf(AppResult(emptyList<Any>()))
    val wishlistState = mutableStateOf(AppResult())
    /**
     * Recomputed only by loadWishlist; toggleWishlist uses it to choose between REMOVE and ADD.
     */
    val isInWishlist = mutableStateOf(false)
    val loadingState = mutableStateOf(AppResult())
    val favoriteStoreId = mutableStateOf<String?>(null)
    val favoriteStoreName = mutableStateOf<String?>(null)
    val isFavoriteStoreOpen = mutableStateOf(false)
    /**
     * Bundle variants that adjustBundleQuantities walks; null entries are skipped there.
     */
    val promotionList = mutableStateOf(emptyList<ProductBundleVariant?>())
    val errorMessage = mutableStateOf<String?>(null)
    val isBusy = mutableStateOf(false)
    val selectedBundleId = mutableStateOf<String?>(null)
    val searchQuery = mutableStateOf("")
    val cachedAddressId = mutableStateOf("")
    val pendingOutOfStockImpressions = mutableStateOf(false)

    init {
        wishlistDelegate.bind(viewModelScope)
        // Runs after all the states above are created; properties declared below this block, such
        // as productLiveData and actionState, are initialized only after it.
        viewModelScope.launch(block = ProductDetailInitTask(this, null))
    }

    /**
     * changeQuantity invokes this with its coroutine scope and the requested quantity.
     */
    val productLiveData = UpdateCartQuantity(this)

    /**
     * Changes the basket quantity of every bundle variant that is already in the basket by [delta],
     * never going below zero.
     */
    suspend fun adjustBundleQuantities(delta: Int) {
        // A missing basket leaves basketItems null, so the loop skips every bundle variant.
        val basketItems = (basketRepository.basketStateFlow.value?.data as Basket?)?.products?.filterIsInstance<BasketItem>()
        for (bundleVariant in promotionList.value.filterNotNull()) {
            // Lines are matched on productId; a bundle variant with no basket line is left
            // untouched.
            val basketItem = basketItems?.firstOrNull { it.productId == bundleVariant.productId } ?: continue
            // With quantity 1 and delta -3 this gives -2, which the check below raises to 0.
            var quantity = basketItem.quantity + delta
            if (quantity < 0) {
                quantity = 0
            }
            basketRepository.updateItemQuantity(basketItem.itemId, quantity)
        }
    }

    /**
     * The store name and open flag come from the response, and a null available counts as closed.
     */
    fun updateFavoriteStore(product: ProductDetailsClickAndCollectFavoriteStoreResponse) {
        favoriteStoreName.value = product.storeName
        val isOpen = product.available
        isFavoriteStoreOpen.value = isOpen ?: false
        // The id is the fixed text "favoriteStoreId" whenever a store name is present, and null
        // otherwise.
        favoriteStoreId.value = if (favoriteStoreName.value != null) "favoriteStoreId" else null
    }

    /**
     * Loads the wishlist and marks the product as wishlisted when its variant, or every variant of a kit,
     * is already in it.
     */
    suspend fun loadWishlist() {
        // Loading is published first; isInWishlist keeps its old value until the check below
        // finishes.
        wishlistState.value = AppResult(loading = true)
        getWishlistProductsUseCase.load()
        // Copies the delegate's data, error and loading flag into one AppResult.
        val result = getWishlistProductsUseCase.wishlistState().let { AppResult(it.data, it.error, it.loading) }
        // Only WishlistItem entries count; null data gives an empty set, so nothing is wishlisted.
        val wishlistVariantIds = (result.data as List<*>?)?.filterIsInstance<shop.model.WishlistItem>()?.map { it.product.id }?.toSet() ?: emptySet()
        // The kit branch is tested before the variant branch; any other product, or none, is not
        // wishlisted.
        val inWishlist = when (val product = productDetails().data as ProductItem?) {
            is ProductDetailsWithKit -> {
                val variantIds = product.productKitItems
                // A kit needs every item listed: items [a, b] with wishlist {a} give false, and a
                // kit with no items is never wishlisted.
                variantIds.isNotEmpty() && variantIds.all { wishlistVariantIds.contains(it) }
            }
            is ProductDetailsWithVariant -> wishlistVariantIds.contains(product.variantId)
            else -> false
        }
        // Set before wishlistState, so a reader of the finished result already sees the matching
        // flag.
        isInWishlist.value = inWishlist
        wishlistState.value = result
    }

    fun productDetails(): AppResult {
        return productDetailsState.value as AppResult
    }

    fun addToWishlist() {
        // Compares against wishlistState from the last loadWishlist, not a fresh read, and does
        // not refresh isInWishlist afterwards.
        val product = productDetails().data as ProductItem?
        if (product is ProductDetailsWithKit) {
            val variantIds = product.productKitItems
            val wishlistVariantIds =
                (wishlistState.value.data as List<*>?)?.filterIsInstance<shop.model.WishlistItem>()?.map { it.product.id }?.toSet()
                    ?: emptySet()
            // Only the kit variants that are not wishlisted yet
            val missingVariantIds = variantIds.filter { !wishlistVariantIds.contains(it) }
            // A kit whose items are all wishlisted already makes no call.
            if (missingVariantIds.isEmpty()) {
                return
            }
            // Items are added one after another inside one coroutine, in kit order.
            viewModelScope.launch { missingVariantIds.forEach { wishlistDelegate.change(WishlistAction.ADD, it) } }
            return
        }
        if (product is ProductDetailsWithVariant) {
            val variantId = product.variantId
            viewModelScope.launch { wishlistDelegate.change(WishlistAction.ADD, variantId) }
        }
    }

    /**
     * Sends an OUT_OF_STOCK event only for an unavailable variant or kit; an available product,
     * another type or null sends nothing.
     */
    fun trackOutOfStock(product: ProductItem?) {
        if (product != null) {
            if (product is ProductDetailsWithVariant && !product.available) {
                // Up to three categories fill the three name and id pairs; with only [Home], the
                // second and third pairs are null.
                val categories = product.categoriesList?.filterIsInstance<Category>()
                analyticsService.track(
                    AnalyticsEvent(
                        AnalyticsEvent2.OUT_OF_STOCK,
                        OutOfStockEventParams(
                            product.id,
                            product.name,
                            product.variantId,
                            product.images.firstOrNull() as String?,
                            product.price,
                            product.primaryCategoryName ?: categories?.getOrNull(0)?.name,
                            categories?.getOrNull(0)?.id,
                            categories?.getOrNull(1)?.name,
                            categories?.getOrNull(1)?.id,
                            categories?.getOrNull(2)?.name,
                            categories?.getOrNull(2)?.id,
                            product.brand
                        )
                    )
                )
                // Stops here, so one product gives at most one event even if it also matches the
                // kit branch.
                return
            }
            if (product is ProductDetailsWithKit && !product.available) {
                val categories = product.categoriesList?.filterIsInstance<Category>()
                analyticsService.track(
                    AnalyticsEvent(
                        AnalyticsEvent2.OUT_OF_STOCK,
                        OutOfStockEventParams(
                            product.id,
                            product.name,
                            product.variantId,
                            product.images.firstOrNull() as String?,
                            product.price,
                            product.primaryCategoryName ?: categories?.getOrNull(0)?.name,
                            categories?.getOrNull(0)?.id,
                            categories?.getOrNull(1)?.name,
                            categories?.getOrNull(1)?.id,
                            categories?.getOrNull(2)?.name,
                            categories?.getOrNull(2)?.id,
                            product.brand
                        )
                    )
                )
            }
        }
    }

    fun setSelectedVariant(result: AppResult) {
        selectedVariantState.value = result
    }

    fun setProductDetails(result: AppResult) {
        productDetailsState.value = result
    }

    fun setVariantState(result: AppResult) {
        variantState.value = result
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels viewModelJob if one was assigned.
        viewModelJob?.let { it.cancel(null) }
    }

    // What the product pieces (AddProductsToCartLambda, UpdateCartQuantity, FirebaseTokenLambda,
    // ConfigRunnable, StateCollector2) and the product screen read of this view model.
    /** The add to basket's result, under the name AddProductsToCartLambda writes it. */
    var addToCartResult: AppResult?
        get() = actionState.value
        set(value) = setActionState(value ?: AppResult())
    /**
     * Starts null; the screen reads it as warnMeState.
     */
    val notifyMeState = mutableStateOf<AppResult?>(null)
    /**
     * The variant loadProduct selects once the response arrives; null selects the default variant.
     */
    val pendingVariantId = mutableStateOf<String?>(null)
    /**
     * The basket line of the selected variant, refreshed by selectVariant and addToCart; null when
     * that variant is not in the basket.
     */
    val basketProduct = mutableStateOf<BasketItem?>(null)
    val basketState = mutableStateOf(AppResult())
    /**
     * The raw response is kept so selectVariant can rebuild the product for another variant
     * without a new request; a failed load sets it to null.
     */
    private var details: ProductDetailsResponse? = null

    val productResult: AppResult get() = productDetails()

    fun getProductState(): AppResult = productDetails()

    fun trackOutOfStockImpressions() = trackOutOfStock(productDetails().data as ProductItem?)

    /** UpdateCartQuantity's name for the bundle step. */
    suspend fun updatePromotionBasket(delta: Int) = adjustBundleQuantities(delta)

    /** The load FirebaseTokenLambda starts: the product on the pending variant, then the wish list. */
    suspend fun loadProduct(productId: String) {
        // Loading is published before the request, so the screen shows progress meanwhile.
        setProductDetails(AppResult(loading = true))
        val result = safeApiCall { getProductDetailsUseCase.getProductDetails(productId, PRODUCT_DETAILS_EXPAND) }
        details = result.data as ProductDetailsResponse?
        selectVariant(pendingVariantId.value)
        if (details == null) setProductDetails(AppResult(error = result.error))
        // After a failed load the data is null, so nothing is tracked.
        trackOutOfStock(productDetails().data as ProductItem?)
        // Comes last because the wishlist check reads the product just published.
        loadWishlist()
    }

    /** The product on another of its variants (null: the default one), with that variant's basket line. */
    fun selectVariant(variantId: String?) {
        // With no loaded response nothing changes; a null variantId asks toProductDetails for the
        // default variant.
        val product = details?.toProductDetails(variantId) ?: return
        // The selected variant's id is published as the data of selectedVariantState, which the
        // screen reads as mainProductState.
        setSelectedVariant(AppResult(product.variantId))
        setProductDetails(AppResult(product))
        // The line is found by comparing each item's productId with the variant id.
        basketProduct.value = (basketRepository.basketStateFlow.value?.data as Basket?)?.products
            ?.filterIsInstance<BasketItem>()?.firstOrNull { it.productId == product.variantId }
    }

    /** Adds the chosen variant (a kit: each of its products) to the basket once. */
    fun addToCart() {
        // Does nothing until a product is loaded.
        val product = productDetails().data as ProductItem? ?: return
        // A kit sends all its item ids; any other product sends its single variant id.
        val ids = if (product is ProductDetailsWithKit) ArrayList(product.productKitItems) else arrayListOf(product.variantId)
        viewModelScope.launch {
            // Runs to completion first; the next statement reads the basket it stored through
            // addToCartResult into actionState.
            AddProductsToCartLambda(this@ProductDetailViewModel, ids, product)(this)
            basketProduct.value = (addToCartResult?.data as Basket?)?.products
                ?.filterIsInstance<BasketItem>()?.firstOrNull { it.productId == product.variantId }
        }
    }

    /** Sets the basket quantity of the chosen variant's line. */
    fun changeQuantity(quantity: Int) {
        // The update runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch { productLiveData(this, quantity) }
    }

    /** "Notify me": the push token, then the availability request of the chosen variant for [email]. */
    fun notifyMe(email: String) {
        // The variant id is read when the user submits; it is null when no product is loaded.
        viewModelScope.launch(block = FirebaseTokenLambda(this, (productDetails().data as ProductItem?)?.variantId, email))
    }

    /**
     * Null when no user is signed in.
     */
    fun customerNumber(): String? = authStateFlow.value?.user?.customerNumber

    // What the product screen's handlers read (SnackbarLambda, ErrorClearLambda, BundleVariantsChangeHandler,
    // ProductLoginClickFunction, LoadProductLambda).
    /** The add to basket's result, which the snackbar reports and then resets. */
    val actionState = mutableStateOf(AppResult())
    /** A success message the snackbar shows once (the bundle handler's is one). */
    val messageState = mutableStateOf("")
    /**
     * Returns the same state object as messageState, so a write through either name is seen by
     * both.
     */
    val bundleMessage get() = messageState
    /** An error the snackbar shows once: a wish-list change that failed. */
    val errorState = mutableStateOf(AppResult())
    /**
     * Set by guest wishlist clicks and never reset in this class.
     */
    val loginClicked = mutableStateOf(false)
    val showcasesState = mutableStateOf(AppResult())
    val reviewsState = mutableStateOf(AppResult())

    fun setActionState(result: AppResult) {
        actionState.value = result
    }

    /**
     * The heart: removes a wished product (a kit: its products), else adds it, then checks the wish list again; a
     * change that failed is the error the snackbar shows.
     */
    fun toggleWishlist() {
        // Does nothing until a product is loaded.
        val product = productDetails().data as ProductItem? ?: return
        // Uses isInWishlist from the last loadWishlist, so a wishlist changed elsewhere is not
        // taken into account.
        val action = if (isInWishlist.value) WishlistAction.REMOVE else WishlistAction.ADD
        // Every kit item gets the same action: kit [a, b] with only a wishlisted is not wished, so
        // both a and b get ADD.
        val ids = if (product is ProductDetailsWithKit) product.productKitItems else listOf(product.variantId)
        viewModelScope.launch {
            ids.forEach { wishlistDelegate.change(action, it) }
            // Checked once, after all the changes, on the delegate's state at that moment.
            wishlistDelegate.wishlistState().error?.let { errorState.value = AppResult(error = it) }
            // Reloading recomputes isInWishlist from the updated wishlist.
            loadWishlist()
        }
    }

    /** The heart of a signed-in customer; a guest's asks for the log-in ([onLogin]) first. */
    fun toggleWishlist(onLogin: () -> Unit) {
        // A guest's click changes nothing in the wishlist; it sets loginClicked and calls onLogin.
        if (isLoggedIn()) toggleWishlist() else { loginClicked.value = true; onLogin() }
    }

    // What the product screen's content (ProductScreenContent3) reads of this view model, under its names: most are
    // the states above; the installments, shipping methods, stores' availability and quantity limit have no load here.
    val sessionManager: ProductDetailViewModel get() = this
    /**
     * Signed in means the auth state carries a user.
     */
    fun isLoggedIn(): Boolean = authStateFlow.value?.user != null
    /**
     * These getters return the same MutableState objects as the originals, so reads and writes go
     * to the same state.
     */
    val mainProductState get() = selectedVariantState
    val basketItem get() = basketProduct
    val paymentState = mutableStateOf(AppResult())
    val addToBasketState get() = actionState
    val wishlistActionState get() = wishlistState
    val shippingMethodsState = mutableStateOf(AppResult())
    val isWarnMeEnabled = mutableStateOf(true)
    val relatedProductsState get() = showcasesState
    val zipCode = mutableStateOf("")
    val warnMeState get() = notifyMeState
    val customerEmail = mutableStateOf<String?>(null)
    val isPickupSelected = mutableStateOf(false)
    val favoriteStoreState = mutableStateOf(AppResult())
    val storesAvailability = mutableStateOf<Any?>(null)
    val maxQuantity = mutableStateOf<Int?>(null)

    /**
     * Both variant selections expect a String or null; any other type throws a ClassCastException.
     */
    fun onNewMainProductVariantSelect(variantId: Any?) = selectVariant(variantId as String?)
    fun onNewKitProductVariantSelect(variantId: Any?) = selectVariant(variantId as String?)
    fun onAddToBasketClick() = addToCart()
    /**
     * The argument must be an Int for the cast to succeed.
     */
    fun onChangeBasketQuantity(quantity: Any?) = changeQuantity(quantity as Int)
    /**
     * Only stores the postal code in zipCode; nothing else happens here.
     */
    fun onCalculateDeliveryClick(postalCode: Any?) { zipCode.value = postalCode as String }
    fun onWarnMeSubmit(email: Any?) = notifyMe(email as String)
    fun handleWarnMeAnalyticsClick() = Unit
    fun onShowcaseImpression(showcase: Any?) = sendShowcaseImpressionAnalyticsUseCase.trackShowcaseView(showcase as shop.model.Showcase)
    /**
     * Each of these two handlers acts only in its own state, so a repeated click does not reverse
     * the previous one.
     */
    fun onAddProductToWishlistClick() { if (!isInWishlist.value) toggleWishlist() }
    fun onRemoveFromWishlistClick() { if (isInWishlist.value) toggleWishlist() }
    /**
     * These showcase changes do not reload the wishlist or touch isInWishlist.
     */
    fun onShowcaseAddToWishlistClick(productId: String) { viewModelScope.launch { wishlistDelegate.change(WishlistAction.ADD, productId) } }
    fun onShowcaseRemoveFromWishlistClick(productId: String) { viewModelScope.launch { wishlistDelegate.change(WishlistAction.REMOVE, productId) } }
    /**
     * The product id is ignored; the click only sets loginClicked and asks for the log-in.
     */
    fun onShowcaseAddToWishlistLoggedOut(@Suppress("UNUSED_PARAMETER") productId: String, onLogin: () -> Unit) { loginClicked.value = true; onLogin() }
    fun onShowcaseRemoveFromWishlistLoggedOut(@Suppress("UNUSED_PARAMETER") productId: String, onLogin: () -> Unit) { loginClicked.value = true; onLogin() }
    /**
     * Switches this view model to the variant first, then passes the same value to the screen's
     * callback.
     */
    fun onVariantChange(variant: Any?, @Suppress("UNUSED_PARAMETER") selection: Any?, onVariantSelect: Function1<Any?, Unit>) {
        selectVariant(variant as String?)
        onVariantSelect(variant)
    }
    /**
     * Hands the given product's variant id to the store callback.
     */
    fun onVariantSelectFromStore(product: Any?, onStoreSelect: Function1<String, Unit>) = onStoreSelect((product as ProductItem).variantId)
    /**
     * Always passes 0 as the first argument along with the product id.
     */
    fun onShowcaseProductClick(productId: String, onShowcaseClick: Function2<Int, String, Unit>) = onShowcaseClick(0, productId)
    /**
     * The id is ignored; the event is built from the currently loaded product.
     */
    fun trackOutOfStockEvent(@Suppress("UNUSED_PARAMETER") variantId: String) = trackOutOfStockImpressions()

    /** Shares the product's [title] and [link] through the system's share sheet. */
    fun shareProduct(context: android.content.Context, title: Any?, link: Any?) {
        // A plain-text send intent; a null title or link puts a null extra.
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_SUBJECT, title?.toString()).putExtra(android.content.Intent.EXTRA_TEXT, link?.toString())
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity.
        context.startActivity(android.content.Intent.createChooser(send, title?.toString()).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
