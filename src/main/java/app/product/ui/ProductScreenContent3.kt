/*
 * Renders the product detail screen body from a ProductDetailViewModel. When product data exists,
 * it reads loading flags, basket, shipping, warn-me and store values from the view model, builds
 * every callback the content needs, and hands them all to ProductContent in one call. Callbacks
 * are kept in composer slots and rebuilt only when the view model, onBack, a caller callback, the
 * context or the product instance they capture changes. Login state picks between signed-in and
 * signed-out wishlist handlers, each inside its own keyed group.
 */
package app.product.ui

import android.content.Context
import androidx.compose.runtime.Composer
import app.account.shouldExecute

/**
 * An instance is used wherever a composable of shape (Composer, Int) is expected. Besides what it
 * reads from viewModel, its only inputs are the constructor values, which the callbacks below
 * capture.
 */
class ProductScreenContent3(
    val viewModel: ProductDetailViewModel,
    val onBack: () -> Unit,
    val contentSlot: Function2<Composer, Int, Unit>,
    val onVariantSelect: Function1<Any?, Unit>,
    val onStoreSelect: Function1<String, Unit>,
    val storeId: String,
    val onWishlistToggle: Function1<String, Unit>,
    val onShare: Function1<String, Unit>,
    val onAddReview: Function1<String, Unit>,
    val onShowcaseClick: Function2<Int, String, Unit>,
    val context: Context) : Function2<Composer, Int, Unit> {
  override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
    val productDetailsState = viewModel.productDetailsState
    val favoriteStoreId = viewModel.favoriteStoreId
    // Infix calls bind tighter than !=, so the first argument is ($changed and 3) != 2. For
    // example, $changed = 6 gives 2 and so false, while 0 or 5 give true.
    if (`$composer`.shouldExecute(`$changed` and 0b0011 != 0b0010, `$changed` and 1)) {
      val productState = viewModel.getProductState()
      val sessionManager = viewModel.sessionManager
      val product = productState.data
      // A null product emits an empty group and renders nothing. Its key differs from the non-null
      // branch, so when data disappears the composer drops the old content instead of matching it
      // against these slots.
      if (product == null) {
        `$composer`.startReplaceableGroup(1406209325)
        `$composer`.endReplaceableGroup()
      } else {
        `$composer`.startReplaceableGroup(1406209326)
        // This is null when the data is not a ProductDetailsWithVariant or its variants are null
        // or empty. Otherwise it is the first variant, which is passed on as firstVariant.
        val firstVariant = (viewModel.getProductState().data as? shop.model.ProductDetailsWithVariant)?.variants?.firstOrNull()
        val mainProductState = viewModel.mainProductState.value
        // This is null when there is no basket item, so ProductContent receives null rather than a
        // quantity.
        val quantity = viewModel.basketItem.value?.quantity
        val productDetails = productDetailsState.value.data
        val paymentInfo = viewModel.paymentState.value.data
        val isProductDetailsLoading = productDetailsState.value.loading
        // This is true while any of three operations is loading: add to basket, a wishlist action
        // or the product fetch. With only wishlistActionState loading it is true; with all three
        // idle it is false. Product details and shipping loading are reported separately.
        val isLoading: Boolean
        if (!viewModel.addToBasketState.value.loading && !viewModel.wishlistActionState.value.loading && !viewModel.getProductState().loading) {
          isLoading = false
        } else {
          isLoading = true
        }
        val isShippingLoading = viewModel.shippingMethodsState.value.loading
        val isLoggedIn = sessionManager.isLoggedIn()
        val isWarnMeEnabled = viewModel.isWarnMeEnabled.value

        // Each callback is kept in the composition and rebuilt only when what it captures changes.
        val mainVariantChanged = `$composer`.changedInstance(viewModel)
        var mainVariantSelect = `$composer`.rememberedValue()
        if (mainVariantChanged || mainVariantSelect === Composer.Empty) {
          val reference = viewModel::onNewMainProductVariantSelect
          `$composer`.updateRememberedValue(reference)
          mainVariantSelect = reference
        }
        val kitVariantChanged = `$composer`.changedInstance(viewModel)
        var kitVariantSelect = `$composer`.rememberedValue()
        if (kitVariantChanged || kitVariantSelect === Composer.Empty) {
          val reference = viewModel::onNewKitProductVariantSelect
          `$composer`.updateRememberedValue(reference)
          kitVariantSelect = reference
        }
        val relatedProducts = viewModel.relatedProductsState.value.data
        val addToBasketChanged = `$composer`.changedInstance(viewModel)
        var addToBasket = `$composer`.rememberedValue()
        if (addToBasketChanged || addToBasket === Composer.Empty) {
          val reference = viewModel::onAddToBasketClick
          `$composer`.updateRememberedValue(reference)
          addToBasket = reference
        }
        val changeQuantityChanged = `$composer`.changedInstance(viewModel)
        var changeQuantity = `$composer`.rememberedValue()
        if (changeQuantityChanged || changeQuantity === Composer.Empty) {
          val reference = viewModel::onChangeBasketQuantity
          `$composer`.updateRememberedValue(reference)
          changeQuantity = reference
        }
        val calculateDeliveryChanged = `$composer`.changedInstance(viewModel)
        var calculateDelivery = `$composer`.rememberedValue()
        if (calculateDeliveryChanged || calculateDelivery === Composer.Empty) {
          val reference = viewModel::onCalculateDeliveryClick
          `$composer`.updateRememberedValue(reference)
          calculateDelivery = reference
        }
        val zipCode = viewModel.zipCode.value
        val warnMeState = viewModel.warnMeState.value
        val warnMeSubmitChanged = `$composer`.changedInstance(viewModel)
        var warnMeSubmit = `$composer`.rememberedValue()
        if (warnMeSubmitChanged || warnMeSubmit === Composer.Empty) {
          val reference = viewModel::onWarnMeSubmit
          `$composer`.updateRememberedValue(reference)
          warnMeSubmit = reference
        }
        val warnMeAnalyticsChanged = `$composer`.changedInstance(viewModel)
        var warnMeAnalytics = `$composer`.rememberedValue()
        if (warnMeAnalyticsChanged || warnMeAnalytics === Composer.Empty) {
          val reference = viewModel::handleWarnMeAnalyticsClick
          `$composer`.updateRememberedValue(reference)
          warnMeAnalytics = reference
        }
        val showcaseImpressionChanged = `$composer`.changedInstance(viewModel)
        var showcaseImpression = `$composer`.rememberedValue()
        if (showcaseImpressionChanged || showcaseImpression === Composer.Empty) {
          val reference = viewModel::onShowcaseImpression
          `$composer`.updateRememberedValue(reference)
          showcaseImpression = reference
        }
        val addToWishlistChanged = `$composer`.changedInstance(viewModel)
        var addToWishlist = `$composer`.rememberedValue()
        if (addToWishlistChanged || addToWishlist === Composer.Empty) {
          val reference = viewModel::onAddProductToWishlistClick
          `$composer`.updateRememberedValue(reference)
          addToWishlist = reference
        }
        val removeFromWishlistChanged = `$composer`.changedInstance(viewModel)
        var removeFromWishlist = `$composer`.rememberedValue()
        if (removeFromWishlistChanged || removeFromWishlist === Composer.Empty) {
          val reference = viewModel::onRemoveFromWishlistClick
          `$composer`.updateRememberedValue(reference)
          removeFromWishlist = reference
        }
        val isLoyaltyEnabled = viewModel.isLoyaltyEnabled
        val customerEmail = viewModel.customerEmail.value
        val isPickupSelected = viewModel.isPickupSelected.value
        // The literal "favoriteStoreId" marks the favourite store as the selected one.
        val isFavoriteStore: Boolean
        // A null ID gives false, and the literal gives true without consulting favoriteStoreState.
        // Any other ID is compared with the stored store's id: "s1" against a store with id "s1"
        // gives true, while a null store gives false, since the non-null ID never equals null.
        if (favoriteStoreId.value != null) {
          if (favoriteStoreId.value != "favoriteStoreId") {
            val selectedStoreId = favoriteStoreId.value
            val favoriteStore = viewModel.favoriteStoreState.value.data as shop.model.Store?
            if (selectedStoreId != favoriteStore?.id) {
              isFavoriteStore = false
            } else {
              isFavoriteStore = true
            }
          } else {
            isFavoriteStore = true
          }
        } else {
          isFavoriteStore = false
        }
        val storesAvailability = viewModel.storesAvailability.value
        val maxQuantity = viewModel.maxQuantity.value
        val isLoggedInForAdd = sessionManager.isLoggedIn()
        // Login state is queried again here and at the remove handler. Each branch uses its own
        // group key, so after a login change the slot from the other branch is dropped instead of
        // being read back as the wrong kind of function.
        val onShowcaseAddToWishlist: Function1<String, Unit>
        if (isLoggedInForAdd) {
          `$composer`.startReplaceableGroup(154363958)
          val changed = `$composer`.changedInstance(viewModel)
          var reference = `$composer`.rememberedValue()
          if (changed || reference === Composer.Empty) {
            val created = viewModel::onShowcaseAddToWishlistClick
            `$composer`.updateRememberedValue(created)
            reference = created
          }
          `$composer`.endReplaceableGroup()
          onShowcaseAddToWishlist = reference as Function1<String, Unit>
        } else {
          `$composer`.startReplaceableGroup(154459903)
          // The signed-out handler captures onBack, so it is rebuilt when either the view model or
          // onBack changes. It forwards the product ID together with onBack.
          val changed = `$composer`.changedInstance(viewModel) or `$composer`.changed(onBack)
          var lambda = `$composer`.rememberedValue()
          if (changed || lambda === Composer.Empty) {
            lambda = { productId: String -> viewModel.onShowcaseAddToWishlistLoggedOut(productId, onBack) }
            `$composer`.updateRememberedValue(lambda)
          }
          onShowcaseAddToWishlist = lambda as Function1<String, Unit>
          `$composer`.endReplaceableGroup()
        }
        val onShowcaseRemoveFromWishlist: Function1<String, Unit>
        if (sessionManager.isLoggedIn()) {
          `$composer`.startReplaceableGroup(154742065)
          val changed = `$composer`.changedInstance(viewModel)
          var reference = `$composer`.rememberedValue()
          if (changed || reference === Composer.Empty) {
            val created = viewModel::onShowcaseRemoveFromWishlistClick
            `$composer`.updateRememberedValue(created)
            reference = created
          }
          `$composer`.endReplaceableGroup()
          onShowcaseRemoveFromWishlist = reference as Function1<String, Unit>
        } else {
          // This mirrors the add case: the signed-out remove handler is keyed on both the view
          // model and onBack because it captures both.
          `$composer`.startReplaceableGroup(154842815)
          val changed = `$composer`.changedInstance(viewModel) or `$composer`.changed(onBack)
          var lambda = `$composer`.rememberedValue()
          if (changed || lambda === Composer.Empty) {
            lambda = { productId: String -> viewModel.onShowcaseRemoveFromWishlistLoggedOut(productId, onBack) }
            `$composer`.updateRememberedValue(lambda)
          }
          onShowcaseRemoveFromWishlist = lambda as Function1<String, Unit>
          `$composer`.endReplaceableGroup()
        }
        // The local function captures onVariantSelect. Keying its reference on that callback as
        // well means a caller passing a new onVariantSelect gets a fresh reference rather than one
        // bound to the old lambda.
        fun onVariantChange(variant: Any?, selection: Any?) {
          viewModel.onVariantChange(variant, selection, onVariantSelect)
        }
        val variantChangeKeys = `$composer`.changedInstance(viewModel) or `$composer`.changed(onVariantSelect)
        var variantChange = `$composer`.rememberedValue()
        if (variantChangeKeys || variantChange === Composer.Empty) {
          variantChange = ::onVariantChange
          `$composer`.updateRememberedValue(variantChange)
        }
        val onVariantChangeAction = variantChange as Function2<Any?, Any?, Unit>
        // The product instance is also a key because the lambda captures product. Without it, a
        // reloaded product would still reach onVariantSelectFromStore as the old object.
        val storeVariantKeys = `$composer`.changedInstance(viewModel) or `$composer`.changed(onStoreSelect) or `$composer`.changedInstance(product)
        var storeVariantSelect = `$composer`.rememberedValue()
        if (storeVariantKeys || storeVariantSelect === Composer.Empty) {
          storeVariantSelect = {
            viewModel.onVariantSelectFromStore(product, onStoreSelect)
          }
          `$composer`.updateRememberedValue(storeVariantSelect)
        }
        val onStoreVariantSelect = storeVariantSelect as Function0<Unit>
        // Slots hold Any?, so each stored reference is cast back to the function type
        // ProductContent expects. These casts are unchecked for the generic parameters.
        val onMainVariantSelect = mainVariantSelect as Function1<Any?, Unit>
        val onKitVariantSelect = kitVariantSelect as Function1<Any?, Unit>
        val onAddToBasket = addToBasket as Function0<Unit>
        val onAddToWishlist = addToWishlist as Function0<Unit>
        val onRemoveFromWishlist = removeFromWishlist as Function0<Unit>
        val onChangeQuantity = changeQuantity as Function1<Any?, Unit>
        val onCalculateDelivery = calculateDelivery as Function1<Any?, Unit>
        val onWarnMeSubmit = warnMeSubmit as Function1<Any?, Unit>
        val onWarnMeAnalytics = warnMeAnalytics as Function0<Unit>
        val onShowcaseImpression = showcaseImpression as Function1<Any?, Unit>
        fun onShowcaseProductClick(productId: String) {
          viewModel.onShowcaseProductClick(productId, onShowcaseClick)
        }
        // onShowcaseClick is a key because the local function passes it through with the product
        // ID.
        val showcaseProductKeys = `$composer`.changed(onShowcaseClick) or `$composer`.changedInstance(viewModel)
        var showcaseProduct = `$composer`.rememberedValue()
        if (showcaseProductKeys || showcaseProduct === Composer.Empty) {
          showcaseProduct = ::onShowcaseProductClick
          `$composer`.updateRememberedValue(showcaseProduct)
        }
        val onShowcaseProduct = showcaseProduct as Function1<Any?, Unit>
        fun toggleWishlist() {
          viewModel.toggleWishlist(onBack)
        }
        val toggleWishlistKeys = `$composer`.changedInstance(viewModel) or `$composer`.changed(onBack)
        var toggleWishlistReference = `$composer`.rememberedValue()
        if (toggleWishlistKeys || toggleWishlistReference === Composer.Empty) {
          toggleWishlistReference = ::toggleWishlist
          `$composer`.updateRememberedValue(toggleWishlistReference)
        }
        val onToggleWishlist = toggleWishlistReference as Function0<Unit>
        fun shareProduct(title: Any?, link: Any?) {
          viewModel.shareProduct(context, title, link)
        }
        // Keying on the context instance makes sharing use the Context current at this
        // composition, not one captured earlier.
        val shareKeys = `$composer`.changedInstance(viewModel) or `$composer`.changedInstance(context)
        var shareReference = `$composer`.rememberedValue()
        if (shareKeys || shareReference === Composer.Empty) {
          shareReference = ::shareProduct
          `$composer`.updateRememberedValue(shareReference)
        }
        val onShareProduct = shareReference as Function2<Any?, Any?, Unit>
        // This lambda captures only the view model, so the view model is its only key.
        val outOfStockChanged = `$composer`.changedInstance(viewModel)
        var outOfStock = `$composer`.rememberedValue()
        if (outOfStockChanged || outOfStock === Composer.Empty) {
          outOfStock = { variantId: String -> viewModel.trackOutOfStockEvent(variantId) }
          `$composer`.updateRememberedValue(outOfStock)
        }
        val onOutOfStock = outOfStock as Function1<String, Unit>
        // The arguments are positional, so their order must match ProductContent's parameters. The
        // null fills the slot after maxQuantity, and the final 0 is the changed-flags mask.
        ProductContent(
          product,
          contentSlot,
          mainProductState,
          productDetails,
          paymentInfo,
          isLoading,
          isShippingLoading,
          isLoggedIn,
          isWarnMeEnabled,
          isProductDetailsLoading,
          relatedProducts,
          onVariantChangeAction,
          quantity,
          onStoreVariantSelect,
          onMainVariantSelect,
          onKitVariantSelect,
          onAddToBasket,
          onAddToWishlist,
          onRemoveFromWishlist,
          onChangeQuantity,
          zipCode,
          onCalculateDelivery,
          storeId,
          warnMeState,
          onWarnMeSubmit,
          onWarnMeAnalytics,
          onShowcaseImpression,
          onWishlistToggle,
          onShare,
          isLoyaltyEnabled,
          onAddReview,
          firstVariant,
          customerEmail,
          isPickupSelected,
          isFavoriteStore,
          storesAvailability,
          onShowcaseProduct,
          onToggleWishlist,
          onShareProduct,
          maxQuantity,
          null,
          onOutOfStock,
          onShowcaseAddToWishlist,
          onShowcaseRemoveFromWishlist,
          `$composer`,
          0
        )
        // This closes the group opened for the non-null product. Open and end calls must pair up
        // within each branch.
        `$composer`.endReplaceableGroup()
      }
    } else {
      // When the skip check fails, the previously composed content is kept and none of the values
      // or callbacks above are rebuilt.
      `$composer`.skipToGroupEnd()
    }
  }
}
