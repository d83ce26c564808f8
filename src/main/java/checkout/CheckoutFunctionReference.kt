/*
 * Routes a one-argument call to a member of one of several view models, chosen by caseIndex. Each
 * branch casts both p0 and the stored receiver to the types it expects, so pairing an index with
 * the wrong receiver or argument throws ClassCastException. Branches either write state values
 * directly or also launch a coroutine in the receiver's scope. They return Unit, except 5 to 8,
 * which return the filtered string, and 17, which returns the suspend call's result.
 */
package checkout

import androidx.lifecycle.viewModelScope
import app.basket.viewmodel.AddToCartJob
import app.basket.viewmodel.BasketViewModel
import app.basket2.PaymentCheckoutViewModel
import app.basket2.PaymentLoadCoroutine
import app.basket2.RemoveGiftCardCoroutine
import app.basket2.ShippingViewModel
import app.basket2.emptyState
import app.basket2.giftCardSelectEvent
import app.basket2.toSnapshot
import app.coroutines2.CoroutineViewModel
import app.coroutines2.LayoutCoroutine
import app.formfield.CharacterFilters
import app.search.data.SearchCoroutineBody
import app.shop.ui.StoreViewModel
import app.shop.ui.StoresViewModel
import app.analytics.SuspendStateMachine
import app.braze.factory.ValueSupplier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import shop.model.Address
import shop.model.AppResult
import shop.model.DeliveryMethod
import shop.model.PaymentMethod
import shop.model.Place2
import shop.model.PricedItem
import shop.model.ProductVariant
import shop.model.ShippingMethod
import shop.model.WishlistItem

/** Bound function reference that dispatches to the referenced member by case index. */
public class CheckoutFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The index is fixed when the reference is built. Any index not matched below falls to the
     * voucher branch at the end, negative ones included.
     */
    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        0 -> {
            val a = p0 as Address
            val r = receiver as AddressEntryViewModel
            r.selectedAddress.value = a
            Unit
        }
        1 -> {
            val s = p0 as ShippingMethod
            val r = receiver as CheckoutViewModel
            r.selectedStoreId.value = s.shippingMethodId
            Unit
        }
        2 -> {
            val b = p0 as Boolean
            val r = receiver as CheckoutViewModel
            r.isDeliveryEnabled.value = b
            // Turning delivery on starts a store search for the checkout result's id. A missing
            // result or id skips the search, and turning delivery off only clears the flag.
            if (b) {
                val a = r.getCheckoutResultState().data
                if (a != null) {
                    val id = a.id
                    if (id != null) {
                        r.searchStores(id, null)
                    }
                }
            }
            Unit
        }
        3 -> {
            val f1 = p0 as DeliveryMethod
            val r = receiver as CheckoutViewModel
            r.paymentMethodState.value = f1
            // The state is read back after the write, and a FlowObserver starts only when it
            // reports SHIPPING.
            if (r.getPaymentMethodState() == DeliveryMethod.SHIPPING) {
                r.viewModelScope.launch(block = FlowObserver(r, null, 0))
            }
            Unit
        }
        4 -> {
            val b = p0 as Boolean
            (receiver as CheckoutViewModel).isUpdating.value = b
            Unit
        }
        // Cases 5, 6 and 8 share filterSpecial and 7 uses filterAlpha. Each hands back the
        // filtered text instead of Unit.
        5, 6, 8 -> {
            val s = p0 as String
            (receiver as CharacterFilters).filterSpecial(s)
        }
        7 -> {
            val s = p0 as String
            (receiver as CharacterFilters).filterAlpha(s)
        }
        9, 10 -> {
            (receiver as StoresViewModel).onSearchQueryChanged(p0 as String)
            Unit
        }
        11 -> {
            val b = p0 as Boolean
            val r = receiver as StoresViewModel
            r.keepSearchActive = b
            // keepSearchActive is always recorded, but isSearchActive follows it only while the
            // query is blank. With typed text it is left as it was.
            if (r.searchQuery.value.isBlank()) {
                r.isSearchActive.value = b
            }
            Unit
        }
        12 -> {
            val n1 = p0 as PricedItem
            val r = receiver as StoresViewModel
            val id = n1.id
            r.selectedStoreId.value = id
            Unit
        }
        13 -> {
            val n1 = p0 as PricedItem
            val r = receiver as StoresViewModel
            val a = ValueSupplier(18)
            r.viewModelScope.launch(block = SuspendStateMachine(r, n1, a, null, 24))
            Unit
        }
        14 -> {
            val r3 = p0 as Place2
            val r = receiver as StoresViewModel
            // Any running search is cancelled and its state marked not loading first. Then the
            // place's full text becomes the query, search mode closes and a stores request for
            // that place runs.
            val job = r.searchJob
            if (job != null) {
                job.cancel(null)
            }
            val j = r.getProductStoreSearchState().copy(loading = false)
            r.productStoreSearchState.value = j
            r.searchQuery.value = r3.fullText
            r.isDefaultMode.value = true
            r.isSearchActive.value = false
            r.runStoresRequest(SearchCoroutineBody(r, r3, null, 4))
            Unit
        }
        15 -> {
            val b = p0 as Boolean
            (receiver as StoreViewModel).refreshStores(b)
            Unit
        }
        16 -> {
            val intValue = (p0 as Number).toInt()
            (receiver as StoreViewModel).attempts.value = intValue
            Unit
        }
        17 -> {
            // Suspend reference: runs with the caller's continuation and may return COROUTINE_SUSPENDED.
            @Suppress("UNCHECKED_CAST")
            val continuation = p0 as Continuation<Any?>
            val load: suspend () -> Any? = (receiver as StoreViewModel)::loadLocation
            load.startCoroutineUninterceptedOrReturn(continuation)
        }
        18 -> {
            val k4 = p0 as ProductVariant
            val r = receiver as BasketViewModel
            // Cases 18 and 19 differ only in the index passed to AddToCartJob.
            r.viewModelScope.launch(block = AddToCartJob(r, k4, null, 0))
            Unit
        }
        19 -> {
            val k4 = p0 as ProductVariant
            val r = receiver as BasketViewModel
            r.viewModelScope.launch(block = AddToCartJob(r, k4, null, 1))
            Unit
        }
        20 -> {
            val i7 = p0 as WishlistItem
            val r = receiver as BasketViewModel
            r.viewModelScope.launch(block = BasketCoroutine(r, i7, null, 19))
            Unit
        }
        21 -> {
            val booleanValue = p0 as Boolean
            val r = receiver as CoroutineViewModel
            val pending = r.pendingItems
            // true calls onActivated and keeps the pending items. false launches one
            // LayoutCoroutine per pending item when host is set, then empties the list either way
            // before onDeactivated. So items queued while host is null are dropped without
            // running.
            if (booleanValue) {
                r.onActivated()
            } else {
                if (r.host != null) {
                    pending.forEach { n1 ->
                        r.coroutineScope.launch(block = LayoutCoroutine(r, n1, null, 0))
                    }
                }
                pending.clear()
                r.onDeactivated()
            }
            Unit
        }
        22 -> {
            val booleanValue = p0 as Boolean
            val r = receiver as ShippingViewModel
            // Turning shipping off marks the model updating and clears the options, the selection
            // and their loading flag. Turning it on does nothing while the state is loading.
            if (!booleanValue) {
                r.isUpdating = true
                r.setState(
                    r.getState().copy(
                        shippingOptions = null,
                        selectedShippingOption = null,
                        isShippingOptionsLoading = false,
                    )
                )
            } else if (!r.getState().isLoading) {
                r.isUpdating = false
                val address = r.getState().deliveryAddress
                if (address != null) {
                    val id = address.id
                    if (id != null) {
                        // activeIndex rises by one for each load started, for example from 2 to 3.
                        // A missing address or id starts nothing and leaves it as it was.
                        r.activeIndex++
                        r.viewModelScope.launch(block = PaymentLoadCoroutine(r, id, null, 0))
                    }
                }
            }
            Unit
        }
        23 -> {
            val f1 = p0 as DeliveryMethod
            val r = receiver as ShippingViewModel
            // SHIPPING is refused while delivery is unavailable, and re-choosing the current
            // option does nothing. Otherwise the option is stored first, then SHIPPING resumes the
            // pending request and CLICK_AND_COLLECT refreshes the basket.
            if ((f1 != DeliveryMethod.SHIPPING || !r.getState().isDeliveryUnavailable()) &&
                f1 != r.getState().selectedDeliveryOption
            ) {
                r.setState(r.getState().copy(selectedDeliveryOption = f1))
                when (f1) {
                    DeliveryMethod.SHIPPING -> r.resumePendingRequest()
                    DeliveryMethod.CLICK_AND_COLLECT -> r.refreshBasket()
                }
            }
            Unit
        }
        24 -> {
            val s = p0 as String
            val r = receiver as PaymentCheckoutViewModel
            val n0 = r.getState()
            // Removal is ignored while an apply or a remove is loading. Otherwise an earlier apply
            // error is reset to an empty AppResult, the remove state goes to loading with the
            // instrument id recorded, and the id joins pendingCallbacks before
            // RemoveGiftCardCoroutine case 1 starts.
            if (!n0.giftCardApplyState.loading && !n0.giftCardRemoveState.loading) {
                val n01 = r.getState()
                val f = AppResult(loading = true)
                r.setState(
                    n01.copy(
                        giftCardApplyState = if (r.getState().giftCardApplyState.error != null) AppResult() else r.getState().giftCardApplyState,
                        removingInstrumentId = s,
                        giftCardRemoveState = f,
                    )
                )
                r.analyticsService.track(giftCardSelectEvent("remove"))
                r.pendingCallbacks.add(s)
                r.viewModelScope.launch(block = RemoveGiftCardCoroutine(r, s, null, 1))
            }
            Unit
        }
        25 -> {
            val m3 = p0 as PaymentMethod
            val r = receiver as PaymentCheckoutViewModel
            // A snapshot taken before the change is compared with one taken after.
            // trackAddPaymentInfo runs only when they differ and a type is selected.
            val o = toSnapshot(r.getState())
            val job2 = r.loadJob
            if (job2 != null) {
                job2.cancel(null)
            }
            // The running load is cancelled, then the state is reset by emptyState with the new
            // method as its selected type.
            r.setState(emptyState(r.getState()).copy(selectedType = m3))
            if (!toSnapshot(r.getState()).equals(o)) {
                if (r.getState().selectedType != null) {
                    r.trackAddPaymentInfo()
                }
            }
            Unit
        }
        26 -> {
            val s = p0 as String
            val r = receiver as PaymentCheckoutViewModel
            val o = toSnapshot(r.getState())
            // Choosing a saved card forces CREDIT_CARD and clears the entered security code and
            // input error. It then requests an address update for that card id before the snapshot
            // comparison.
            r.setState(
                r.getState().copy(
                    selectedType = PaymentMethod.CREDIT_CARD,
                    selectedCardId = s,
                    isNewCard = false,
                    securityCode = "",
                    showInputError = false,
                )
            )
            r.requestAddressUpdate(s, false)
            if (!toSnapshot(r.getState()).equals(o)) {
                if (r.getState().selectedType != null) {
                    r.trackAddPaymentInfo()
                }
            }
            Unit
        }
        // Cases 27 and 28 store the typed text and hide any input error, with no tracking.
        27 -> {
            val s = p0 as String
            val r = receiver as PaymentCheckoutViewModel
            r.setState(
                r.getState().copy(
                    securityCode = s,
                    showInputError = false,
                )
            )
            Unit
        }
        28 -> {
            val s = p0 as String
            val r = receiver as PaymentCheckoutViewModel
            r.setState(
                r.getState().copy(
                    referenceCode = s,
                    showInputError = false,
                )
            )
            Unit
        }
        else -> {
            val s = p0 as String
            val r = receiver as PaymentCheckoutViewModel
            // A voucher removal starts only when none is loading. The voucher state goes to
            // loading before RemoveGiftCardCoroutine case 0 is launched.
            if (!r.getState().voucherState.loading) {
                r.setState(
                    r.getState().copy(
                        voucherState = AppResult(loading = true),
                    )
                )
                r.viewModelScope.launch(block = RemoveGiftCardCoroutine(r, s, null, 0))
            }
            Unit
        }
    }
}
