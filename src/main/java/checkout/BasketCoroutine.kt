/*
 * Runs one of several coroutine bodies, chosen by caseIndex, with first and second as untyped
 * inputs that each branch casts to the types it expects. A wrong type for the chosen index throws
 * a ClassCastException at the cast. Many branches share one shape: publish a loading state, await
 * a repository call, then publish the result's data and error, sometimes sending analytics events
 * as well. The secondary constructors set the argument layout, such as which slot holds the view
 * model. Most branches return Unit; branches 14, 22 and 25 return the value of the call they make,
 * and branch 13 does not return normally.
 */
package checkout

import account.OrderTrackingViewModel
import account.ProfileViewModel
import analytics.AddToCartPayload
import app.analytics2.AnalyticsEvent
import analytics.AnalyticsEventType
import analytics.AnalyticsProduct
import analytics.CartUpdatedPayload
import analytics.PurchasePayload
import analytics.RemoveFromCartPayload
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import collectors.ValueCollector
import common.ProductCard
import common.ScopedCollector
import di.AppContainer
import shop.model.AppError
import shop.model.AppResult
import shop.model.Coupon
import shop.model.GiftWrapProduct
import domain.LoyaltyProduct
import domain.Order
import domain.OrderTracking
import domain.RecommendationsPage
import domain.RecommendationsRequest
import domain.SessionStatus
import domain.ShippingMethod
import domain.Store
import locator.StoreSearchRepository
import profile.ProfileRepository
import purchase.PurchaseTracker
import recommendations.RecommendationsRepository
import app.beacon.SessionRepository
import shipping.ShippingRepository
import stores.NearbyStoresViewModel
import stores.SnapshotReader
import stores.StoreLocatorViewModel
import stores.StoresNavigation
import app.scroll.UiState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Suspend blocks shared by several screens; [caseIndex] selects the block,
 * [first] and [second] hold its inputs.
 */
class BasketCoroutine(
    var first: Any?,
    val second: Any?,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Fixes caseIndex to 22, so the block runs only when a classifier is present.
     */
    constructor(textClassifier: TextClassifier?, block: suspend (TextClassifier) -> Any?) :
        this(textClassifier, block, 22)

    /**
     * Swaps the arguments, so the view model is stored in second and the other input in first.
     */
    constructor(viewModel: BasketViewModel2, first: Any?, caseIndex: Int) :
        this(first, viewModel, caseIndex)

    /**
     * Leaves first null; branches reached this way read only second.
     */
    constructor(second: Any?, caseIndex: Int) : this(null, second, caseIndex)

    /**
     * Only branches 23, 25 and 26 use scope; branch 12 reads the frame clock from the coroutine's
     * own context instead.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                val bVM = second as BasketViewModel2
                // Takes the basket snapshot before clearing, because the removal events below need
                // the items and total as they were before the clear.
                val basket = bVM.currentBasketState().data
                bVM.clearBasketState.value = UiState(isLoading = true)
                val result = bVM.basketRepository.clearBasket()
                val analytics = bVM.analytics
                // Replaces the loading state whether the clear succeeded or failed; analytics is
                // sent only on success and only if a basket was known.
                bVM.clearBasketState.value = UiState(error = result.error)
                if (result.error == null && basket != null) {
                    val user = bVM.userProvider.getUser()
                    val total = basket.total
                    // Reports each item with its own quantity, so two lines with quantities 2 and
                    // 3 are reported as two products with 2 and 3.
                    val products = basket.items.map { toAnalyticsProduct(it, user, it.quantity) }
                    analytics.track(
                        AnalyticsEvent(AnalyticsEventType.REMOVE_FROM_CART, RemoveFromCartPayload(products, total))
                    )
                    // Builds the emptied basket locally from the snapshot, with no items and no
                    // coupon, instead of reading it back from the repository.
                    val emptiedBasket = basket.copy(items = emptyList(), appliedCoupon = null)
                    analytics.track(AnalyticsEvent(AnalyticsEventType.CART_UPDATED, CartUpdatedPayload(emptiedBasket)))
                }
                Unit
            }

            1 -> {
                val giftWrapProduct = first as GiftWrapProduct
                val bVM = second as BasketViewModel2
                bVM.giftWrapState.value = UiState(isLoading = true)
                val repository = bVM.basketRepository
                // Adds exactly one unit, passing null as the third argument and the remote
                // addProduct call as the operation.
                val result = repository.addToBasket(
                    giftWrapProduct.id,
                    1,
                    null,
                    repository.remoteDataSource::addProduct
                )
                val basket = result.data
                if (result.error == null) {
                    val analytics = bVM.analytics
                    val user = bVM.userProvider.getUser()
                    val price = giftWrapProduct.price
                    val unitPrice = price.toDouble()
                    // The event value is quantity 1 times the unit price, so a price of 2.5f gives
                    // a value of 2.5.
                    val value = 1 * unitPrice
                    // Free products are reported as samples
                    val product = AnalyticsProduct(
                        name = giftWrapProduct.name,
                        id = giftWrapProduct.id,
                        variant = null,
                        quantity = 1,
                        category = if (price == 0.0f) "sample" else giftWrapProduct.category,
                        coupon = null,
                        discount = null,
                        price = unitPrice,
                        brand = giftWrapProduct.brand ?: "",
                        userId = user?.customerId,
                        userEmail = user?.email,
                        userFirstName = user?.firstName,
                        userLastName = user?.lastName,
                        userGender = user?.gender,
                        userAge = user?.age,
                        userCity = user?.city,
                        userCountry = user?.country
                    )
                    analytics.track(
                        AnalyticsEvent(AnalyticsEventType.ADD_TO_CART, AddToCartPayload(value, listOf(product), null))
                    )
                    // Sends CART_UPDATED only when the add returned a basket, even though
                    // ADD_TO_CART was already sent.
                    if (basket != null) {
                        bVM.analytics.track(AnalyticsEvent(AnalyticsEventType.CART_UPDATED, CartUpdatedPayload(basket)))
                    }
                }
                // Unit in the data slot marks success only when a basket came back; the error is
                // passed through either way.
                bVM.giftWrapState.value = UiState(if (basket != null) Unit else null, result.error)
                Unit
            }

            2 -> {
                val couponCode = first as String
                val bVM = second as BasketViewModel2
                // Stores the code before the request because the error handling below reads it
                // back from couponCode.
                bVM.couponCode.value = couponCode
                bVM.setCouponState(UiState(isLoading = true))
                val result = bVM.couponRepository.applyCoupon(couponCode)
                val error = result.error
                // With code SAVE10, the message "Coupon %c expired" becomes "Coupon "SAVE10"
                // expired"; with an empty code the placeholder is removed, leaving "Coupon
                // expired".
                if (error != null) {
                    // Put the entered code, in quotes, where the message has "%c"
                    error.message = error.message.replace(
                        "%c",
                        if (bVM.couponCode.value.length > 0) "\"" + bVM.couponCode.value + "\"" else ""
                    )
                }
                bVM.setCouponState(UiState(if (result.data != null) Unit else null, result.error))
                Unit
            }

            3 -> {
                val bVM = second as BasketViewModel2
                bVM.loyaltyProductState.value = UiState(isLoading = true)
                val repository = bVM.basketRepository
                // Uses the remote addLoyaltyProduct call and sends no analytics, unlike the
                // gift-wrap branch.
                val productId = (first as LoyaltyProduct).id
                val result = repository.addToBasket(
                    productId,
                    1,
                    null,
                    repository.remoteDataSource::addLoyaltyProduct
                )
                bVM.loyaltyProductState.value = UiState(if (result.data != null) Unit else null, result.error)
                Unit
            }

            4 -> {
                val bVM = second as BasketViewModel2
                bVM.recommendationsState.value = UiState(isLoading = true)
                val useCase = bVM.recommendationsUseCase
                val sku = (first as ProductCard).product.sku
                // Requests recommendations for the CART page keyed by the card's product sku, with
                // null as the second argument.
                val repository = useCase.repository as RecommendationsRepository
                val result = repository.getRecommendations(
                    RecommendationsRequest(RecommendationsPage.CART, null, sku)
                )
                bVM.recommendationsState.value = UiState(result.data, result.error)
                Unit
            }

            5 -> {
                val bVM = second as BasketViewModel2
                // Clears the entered code before removal starts, so it is empty whether the
                // removal succeeds or fails.
                bVM.couponCode.value = ""
                bVM.setCouponState(UiState(isLoading = true))
                val result = bVM.basketRepository.removeCoupon((first as Coupon).code)
                // Copies the current coupon state, so its data stays and only the error and the
                // loading flag change.
                bVM.setCouponState(bVM.couponState.value.copy(error = result.error, isLoading = false))
                Unit
            }

            6 -> {
                val addressId = second as String
                val viewModel = first as AddressViewModel
                // Holds the selection state before loading addresses, then changes it only if its
                // id differs from addressId and the loaded list contains a match; otherwise the
                // selection is left as it was.
                val selectedAddress = viewModel.selectedAddress
                viewModel.loadAddresses()
                val current = selectedAddress.value
                if (current?.id != addressId) {
                    val addresses = viewModel.addressesState.value.data
                    if (addresses != null) {
                        val address = addresses.firstOrNull { it.id == addressId }
                        if (address != null) {
                            selectedAddress.value = address
                        }
                    }
                }
                Unit
            }

            7 -> {
                val viewModel = first as ShippingMethodViewModel
                viewModel.setShippingState(AppResult(isLoading = true))
                // Passes null for the store, unlike branch 9, which passes a store with the
                // CLICK_AND_COLLECT code.
                val result = viewModel.shippingRepository.selectShippingMethod((second as ShippingMethod).code, null)
                viewModel.setShippingState(AppResult(if (result.data != null) Unit else null, result.error))
                Unit
            }

            8 -> {
                val viewModel = first as StoreLocatorViewModel
                // Debounce the search input
                delay(300)
                // The delay above suspends, so if this coroutine is cancelled within the 300 ms,
                // the search never runs.
                val repository = viewModel.searchUseCase.repository as StoreSearchRepository
                val result = repository.searchStores(second as String)
                // Copies the current search state, replacing its data and error and setting the
                // third field to false.
                viewModel.searchState.value = viewModel.currentSearchState().copy(result.data, result.error, false)
                Unit
            }

            9 -> {
                val viewModel = first as StoreLocatorViewModel
                val result = viewModel.shippingRepository.selectShippingMethod("CLICK_AND_COLLECT", second as Store)
                // Clears loading before branching, so it is reset on both success and failure.
                viewModel.setLoading(false)
                val error = result.error
                if (error == null && result.data != null) {
                    viewModel.navigate(StoresNavigation.BACK)
                } else {
                    // A result with no error but no data still shows an error, using a new
                    // AppError.
                    viewModel.errorState.value = error ?: AppError()
                }
                Unit
            }

            10 -> {
                val source = first as n2.g0_2
                // Collection suspends for as long as the snapshot flow keeps running, so this
                // branch returns only when the flow ends or the coroutine is cancelled.
                snapshotFlow(SnapshotReader(source, 2)).collect(ValueCollector(second as q2.d1_2, 5))
                Unit
            }

            11 -> {
                val viewModel = second as NearbyStoresViewModel
                val storesState = viewModel.storesState
                storesState.value = viewModel.currentStoresState().copy(isLoading = true)
                val useCase = viewModel.storesUseCase
                // Reads the current state again after the fetch, so only the data, the error and
                // the loading flag are replaced and other fields keep their latest values.
                val location = viewModel.locationProvider.getLocation(false)
                val result = useCase.repository.getStores(location, false)
                storesState.value = viewModel.currentStoresState().copy(result.data, result.error, false)
                Unit
            }

            12 -> {
                // Waits for one frame from the context's MonotonicFrameClock before collecting; a
                // context without that clock throws here.
                coroutineContext.monotonicFrameClock.withFrameNanos(b3.a_2(j1.d2_2(10), 1))
                // Returns Unit right away when i() yields null, so no collection starts.
                val flow = (first as j2.b_2).i() ?: return Unit
                flow.collect(ValueCollector(second as j2.l_2, 6))
            }

            13 -> {
                // Cancels the previous job from first, if any, and waits for it to finish before
                // this loop starts.
                val cursorState = second as j2.f_2
                (first as Job?)?.cancelAndJoin()
                try {
                    cursorState.c.i(1.0f)
                    // When the flag a is false, the value stays at 1.0f until cancellation; the
                    // loop after it also runs only until cancellation, and the finally block
                    // writes 0.0f on every exit.
                    if (!cursorState.a) {
                        awaitCancellation()
                    }
                    // Blink every 500 ms until cancelled
                    while (true) {
                        delay(500)
                        cursorState.c.i(0.0f)
                        delay(500)
                        cursorState.c.i(1.0f)
                    }
                } finally {
                    cursorState.c.i(0.0f)
                }
            }

            14 -> d4.s2_2.a(first as j2.m, second as androidx.lifecycle.p0_2)

            15 -> {
                val state = first as j4.d_2
                // Passes the negated current value back, so 3.0f becomes -3.0f, then sets the
                // Boolean state to false and runs the Runnable from second last.
                val animation = state.f
                animation.b(0.0f - animation.b)
                (state.c.b as MutableState<Boolean>).value = false
                (second as Runnable).run()
                Unit
            }

            16 -> {
                // The result's data must be a SessionStatus; a refresh is requested only when that
                // status reports it has expired.
                val status = (first as AppResult<*>).data as SessionStatus
                if (status.isExpired()) {
                    ((second as AppContainer).sessionRepository as SessionRepository).refreshSession()
                }
                Unit
            }

            17 -> {
                val repository = first as ShippingRepository
                // Builds the purchase payload from the order's id, date and items, without
                // touching shipping state.
                val order = second as Order
                (repository.tracker as PurchaseTracker).trackPurchase(
                    PurchasePayload(order.id, order.date, order.items)
                )
                Unit
            }

            18 -> {
                val viewModel = second as ProfileViewModel
                val result = (viewModel.repository as ProfileRepository).getProfile()
                // Stores the whole result as returned, with no separate loading state set first.
                viewModel.profileResult.value = result
                Unit
            }

            19 -> {
                val viewModel = first as OrderTrackingViewModel
                viewModel.setTrackingState(UiState(isLoading = true))
                val result = viewModel.repository.getTracking((second as OrderTracking).trackingNumber)
                // Copies isLoading from the result, then sets trackingLoaded to true after every
                // fetch, whether it succeeded or failed.
                viewModel.setTrackingState(UiState(result.data, result.error, result.isLoading))
                viewModel.trackingLoaded.value = true
                Unit
            }

            // Branches 20 and 21 call the same method b on the value in first, differing only in
            // the type of the value cast from second.
            20 -> {
                (first as p1.l_2).b(second as p1.h_2)
                Unit
            }

            21 -> {
                (first as p1.l_2).b(second as p1.i_2)
                Unit
            }

            22 -> {
                // Returns whatever the block returns, or null without calling it when the
                // classifier is null.
                val tc = first as TextClassifier?
                if (tc != null) {
                    (second as suspend (TextClassifier) -> Any?).invoke(tc)
                } else {
                    null
                }
            }

            23 -> {
                val node = second as m2.a_2
                // Hands the branch's own scope to the collector along with the node, and suspends
                // for as long as collection runs.
                node.o.a().collect(ScopedCollector(4, node, scope))
                Unit
            }

            24 -> {
                val animatable = (first as bk.a_2).c as Animatable<Float, AnimationVector1D>
                // Suspends until the animation reaches 0.0f; if this coroutine is cancelled first,
                // the call throws a CancellationException.
                animatable.animateTo(0.0f, second as AnimationSpec<Float>)
                Unit
            }

            25 -> {
                // The finally block cancels the launched job whether g() returns or throws, so the
                // job does not outlive this call; the value of g() is returned.
                val job = scope.launch(block = a2.i2_2(2, null) as suspend CoroutineScope.() -> Unit)
                try {
                    (second as yn.i_2).g()
                } finally {
                    job.cancel()
                }
            }

            26 -> {
                val scrollLogic = second as n1.d1_2
                try {
                    // Repeats while the scope is active; each pass gets an event, reads two
                    // bounds, then passes them with a to the static a, and the finally block
                    // resets g to null on any exit, including cancellation.
                    while (scope.coroutineContext.isActive) {
                        val event = scrollLogic.e.g()
                        val lowerPx = scrollLogic.d.Z(n1.w0_2.a)
                        val upperPx = scrollLogic.d.Z(n1.w0_2.b)
                        n1.d1_2.a(scrollLogic, scrollLogic.a, event, lowerPx, upperPx)
                    }
                } finally {
                    scrollLogic.g = null
                }
                Unit
            }

            // Passes UserInput together with the block from second to f on the value in first.
            27 -> {
                (first as n1.f2_2).f(l1.z0_2.UserInput, second as suspend Any?.() -> Unit)
                Unit
            }

            // Waits for the job in first to complete, normally or by cancellation, before calling
            // d; join throws only if this coroutine itself is cancelled.
            28 -> {
                (first as Job).join()
                (second as n1.h1_2).d()
                Unit
            }

            else -> {
                (first as p1.k_2).a().collect(ValueCollector(second as b3.w_2, 11))
                // Any caseIndex outside 0 to 28, including negative ones, lands in the else
                // branch, and Unit is returned only after its collection ends.
                Unit
            }
        }
    }
}
