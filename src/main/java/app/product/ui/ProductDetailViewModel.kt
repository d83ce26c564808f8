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
import app.basket.viewmodel.BrandsStore
import app.basket3.BasketRepository
import app.beacon.SessionRepository
import app.checkout.LoyaltyChecker
import app.core.TaggedDispatcher
import app.flow3.FlowLiveDataFactory
import app.graphics2.DataHolder
import app.result.TaggedDelegate
import app.state.RepositoryHolder
import app.support.MultiHandler
import app.ui.SwitchingSuspendLambda
import auth2.AuthRepository
import kc.SetKitProductUseCase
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
 * State for the product detail screen, kept as separate observable values. Most start as an empty
 * AppResult until a load fills them.
 */
class ProductDetailViewModel(
    val repository: DataHolder,
    val addressRepository: AddressRepository,
    val getProductDetailsUseCase: TaggedDelegate,
    val productVariantImagesUseCase: MultiHandler,
    val shippingRepository: TaggedDispatcher,
    val showcaseUseCase: TaggedDelegate,
    val wishlistRepository: SessionRepository,
    val promotionClickRepository: PromotionClickRepository,
    val setKitProductUseCase: SetKitProductUseCase,
    val reviewsRepository: ReviewRepository,
    val sendShowcaseImpressionAnalyticsUseCase: ImpressionTracker,
    val authenticationLocalDataSource: AuthRepository,
    val basketRepository: BasketRepository,
    val getPromotionList: MultiHandler,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    val getWishlistProductsUseCase: TaggedDelegate,
    getFavoriteStoreUseCase: Worker,
    val getProductAvailableToSellThresholdUseCase: RepositoryHolder,
    val analyticsService: AnalyticsTracker,
    val wishlistDelegate: BrandsStore,
    isClickAndCollectEnabledUseCase: LoyaltyChecker
) : ViewModel() {

    var viewModelJob: wn.c0_2? = null
    /**
     * Read once at construction, so a later change in the use case does not reach this value.
     */
    val isLoyaltyEnabled = isLoyaltyEnabledUseCase.isLoyaltyEnabled()

    init {
        isClickAndCollectEnabledUseCase.check()
    }

    val productDetailsState = q2.c_2.l(AppResult<Any>())
    val variantImagesState = q2.c_2.l(AppResult<Any>())
    val availableToSellState = q2.c_2.l(AppResult<Any>())
    val stampsState = q2.c_2.l(AppResult<Any>())
    val warehouseState = q2.c_2.l(null)
    val selectedVariantState = q2.c_2.l(AppResult<Any>())
    val bundleState = q2.c_2.l(AppResult<Any>())
    val searchQueryState = q2.c_2.l("")
    val bundleDetailState = q2.c_2.l(AppResult<Any>())
    val authStateFlow = authenticationLocalDataSource.authStateFlow
    val variantState = q2.c_2.l(AppResult<Any>())
    /**
     * Starts with an empty list as data, so observers get a list before any load finishes.
     */
    val productListState = q2.c_2.l(AppResult<Any>(emptyList<Any>()))
    val wishlistState = q2.c_2.l(AppResult<Any>())
    val isInWishlist = q2.c_2.l(false)
    val loadingState = q2.c_2.l(AppResult<Any>())
    val favoriteStoreId = q2.c_2.l(null)
    val favoriteStoreName = q2.c_2.l(null)
    val isFavoriteStoreOpen = q2.c_2.l(false)
    val promotionList = q2.c_2.l(emptyList<ProductBundleVariant>())
    val errorMessage = q2.c_2.l(null)
    val isBusy = q2.c_2.l(false)
    val selectedBundleId = q2.c_2.l(null)
    val searchQuery = q2.c_2.l("")

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every state above
     * exists before the init task is launched.
     */
    init {
        wishlistDelegate.attach(viewModelScope)
        wn.h0_2.q(viewModelScope, null, null, ProductDetailInitTask(this, null), 3)
    }

    /**
     * Declared after the init block, so it is created after the init task has been launched.
     */
    val productLiveData = FlowLiveDataFactory.create(viewModelScope, UpdateCartQuantity(this, null))

    /**
     * Changes the basket quantity of every bundle variant that is already in the basket by [delta],
     * never going below zero.
     */
    suspend fun adjustBundleQuantities(delta: Int) {
        // If the basket has no data, basketItems is null and every bundle variant is skipped.
        val basketItems = ((basketRepository.basketState.value as AppResult<*>?)?.data as Basket?)?.items
        // Iterates a copy of the current list, so a new list assigned during a suspending update
        // does not affect this loop.
        for (bundleVariant in (promotionList.value as List<ProductBundleVariant>).toList()) {
            // Variants not in the basket are left alone. When several basket items match, only the
            // first is changed.
            val basketItem = basketItems?.firstOrNull { it.variantId == bundleVariant.variantId } ?: continue
            // Example: quantity 1 and delta -3 give -2, which is raised to 0. A quantity of 0 is
            // still sent to updateQuantity.
            var quantity = basketItem.quantity + delta
            if (quantity < 0) {
                quantity = 0
            }
            basketRepository.updateQuantity(basketItem.id, quantity)
        }
    }

    fun updateFavoriteStore(product: ProductItem) {
        favoriteStoreName.value = product.favoriteStore.name
        val isOpen = product.favoriteStore.isOpen
        // A missing isOpen counts as closed.
        isFavoriteStoreOpen.value = isOpen ?: false
        // favoriteStoreId is null exactly when the store name is null.
        favoriteStoreId.value = if (favoriteStoreName.value as String? != null) "favoriteStoreId" else null
    }

    /**
     * Loads the wishlist and marks the product as wishlisted when its variant, or every variant of a kit,
     * is already in it.
     */
    suspend fun loadWishlist() {
        // Loading is published before the suspending load, so observers see it while waiting.
        wishlistState.value = AppResult<Any>(isLoading = true)
        val result = getWishlistProductsUseCase.load() as AppResult<*>
        // Missing wishlist data counts as an empty wishlist.
        val wishlistVariantIds = (result.data as Wishlist?)?.items?.map { it.variant.id }?.toSet() ?: emptySet()
        val inWishlist = when (val product = productDetails().data as ProductItem?) {
            is ProductDetailsWithKit -> {
                val variantIds = product.kitProducts.map { it.variantId }
                // all() is true on an empty list, so the isNotEmpty check keeps a kit without
                // products from counting as wishlisted.
                variantIds.isNotEmpty() && variantIds.all { wishlistVariantIds.contains(it) }
            }
            is ProductDetailsWithVariant -> wishlistVariantIds.contains(product.variantId)
            else -> false
        }
        // isInWishlist is set before wishlistState, so observers of the result already see the
        // matching flag.
        isInWishlist.value = inWishlist
        wishlistState.value = result
    }

    /**
     * The state starts as an AppResult and setProductDetails only writes AppResult, so the cast
     * holds.
     */
    fun productDetails(): AppResult<*> {
        return productDetailsState.value as AppResult<*>
    }

    /**
     * For a kit, only variants missing from the last loaded wishlistState are added, and nothing
     * is launched when none are missing. Before loadWishlist has run, every kit variant counts as
     * missing. Other product types are ignored.
     */
    fun addToWishlist() {
        val product = productDetails().data as ProductItem?
        if (product is ProductDetailsWithKit) {
            val variantIds = product.kitProducts.map { it.variantId }
            val wishlistVariantIds =
                ((wishlistState.value as AppResult<*>).data as Wishlist?)?.items?.map { it.variant.id }?.toSet()
                    ?: emptySet()
            // Only the kit variants that are not wishlisted yet
            val missingVariantIds = variantIds.filter { !wishlistVariantIds.contains(it) }
            if (missingVariantIds.isEmpty()) {
                return
            }
            wn.h0_2.q(viewModelScope, null, null, SwitchingSuspendLambda(this, missingVariantIds, product, null, 3), 3)
            return
        }
        // A single variant is sent without checking whether it is already wishlisted.
        if (product is ProductDetailsWithVariant) {
            val variantId = product.variantId
            wn.h0_2.q(viewModelScope, null, null, androidx.lifecycle.p0_2(this, variantId, product, null, 5), 3)
        }
    }

    /**
     * Sends an out-of-stock event only for a product that is not in stock. Null and in-stock
     * products send nothing. Category fields come from the first three categories, with null for
     * absent levels, and the primary category name falls back to the first category's name.
     */
    fun trackOutOfStock(product: ProductItem?) {
        if (product != null) {
            if (product is ProductDetailsWithVariant && !product.inStock) {
                val categories = product.categories
                analyticsService.track(
                    AnalyticsEvent(
                        AnalyticsEvent2.OUT_OF_STOCK,
                        OutOfStockEventParams(
                            product.id,
                            product.name,
                            product.variantId,
                            product.images.firstOrNull()?.url,
                            product.salePrice,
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
                // Returning here keeps a product that matches both types from being tracked twice.
                return
            }
            if (product is ProductDetailsWithKit && !product.inStock) {
                val categories = product.categories
                analyticsService.track(
                    AnalyticsEvent(
                        AnalyticsEvent2.OUT_OF_STOCK,
                        OutOfStockEventParams(
                            product.id,
                            product.name,
                            product.variantId,
                            product.images.firstOrNull()?.url,
                            product.salePrice,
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

    fun setSelectedVariant(result: AppResult<*>) {
        selectedVariantState.value = result
    }

    fun setProductDetails(result: AppResult<*>) {
        productDetailsState.value = result
    }

    fun setVariantState(result: AppResult<*>) {
        variantState.value = result
    }

    override fun onCleared() {
        super.onCleared()
        // Skipped when viewModelJob was never assigned.
        viewModelJob?.let { wn.d0_2.b(it, null) }
    }
}
