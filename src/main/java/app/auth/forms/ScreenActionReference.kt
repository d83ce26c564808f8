/*
 * Maps an integer case index to one zero-argument screen action over a receiver held as Any?, so a
 * single class can act as the callback for many view models. invoke casts the receiver to the type
 * that case expects. It then updates that view model's state flows or launches a coroutine in its
 * viewModelScope. Most cases return Unit, but case 14 yields a Boolean, and cases 15 and 17 return
 * whatever their single call returns. The caseIndex and receiver must be paired correctly, because
 * a mismatched receiver only fails its cast when the action runs.
 */
package app.auth.forms

import androidx.lifecycle.viewModelScope
import app.analytics.SuspendStateMachine
import app.basket.viewmodel.BasketViewModel
import app.basket.viewmodel.StartupLoadJob
import app.basket2.RecalcCoroutine
import app.basket2.ShippingErrorValidator
import app.basket2.ShippingRefreshCoroutine
import app.basket2.ShippingViewModel
import app.basket2.VoucherCoroutine
import app.basket2.getShippingError
import app.basket2.giftCardSelectEvent
import app.basket2.toSnapshot
import app.camera.DispatchFunction
import app.feed2.LoadScreenData
import app.feed2.ShoppingCategoryViewModel
import app.home.HomeViewModel
import search.OnboardingViewModel
import app.scroll.UiState
import app.search.data.SearchCoroutineBody
import app.shop.ui.CheckoutLoadLambda
import app.shop.ui.ProductListTab
import app.shop.ui.ProductScreenEvent
import app.shop.ui.StoresViewModel
import app.shop.ui.TimeoutLocationLambda
import auth2.AuthenticationEvent
import checkout.BasketCoroutine
import checkout.BasketViewModel2
import checkout.CheckoutSuspendLambda
import checkout.CheckoutViewModel
import checkout.PaymentState
import checkout.ShippingAddressSubmitLambda
import checkout.buildAddShippingInfoEventFromBasket
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import latam.valnodor.R
import sh.getPaymentMethod
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketShippingMethod
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore
import shop.model.CreditCardInput
import shop.model.DeliveryMethod
import shop.model.PricedItem

/**
 * caseIndex picks the branch in invoke and receiver is the object that branch casts. The pair is
 * fixed at construction, so a wrong receiver type only shows up as a cast failure when the action
 * is invoked.
 */
class ScreenActionReference(
    private val caseIndex: Int,
    private val receiver: Any?,
) : () -> Any {
    /**
     * Runs the action chosen by caseIndex. Returning Any lets case 14 hand back a Boolean while
     * the other cases produce Unit or the result of one call.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                // Clears both the loading flag and the profile's loading state, so the form leaves
                // its busy state in one step.
                val receiver = receiver as RegistrationViewModel
                receiver.isLoading.value = false
                receiver.setProfile(UiState(loading = false))
                Unit
            }
            1 -> {
                val receiver = receiver as OnboardingViewModel
                receiver.isOnboardingVisible.value = false
                Unit
            }
            2 -> {
                val receiver = receiver as ShoppingCategoryViewModel
                receiver.viewModelScope.launch(block = LoadScreenData(receiver, null, 1))
                Unit
            }
            // Differs from case 2 only in the last LoadScreenData argument, 0 instead of 1.
            3 -> {
                val receiver = receiver as ShoppingCategoryViewModel
                receiver.viewModelScope.launch(block = LoadScreenData(receiver, null, 0))
                Unit
            }
            4 -> {
                val receiver = receiver as BasketViewModel2
                val a1 = receiver.basketRepository
                val u = receiver.isLoading
                // The local store is flagged before either branch runs, so it stays flagged even
                // when neither branch does further work.
                a1.localStore.flagged = true
                // If basketFlow is true, the basket is reloaded and one checkout coroutine runs.
                // Otherwise the work below runs only when isLoading is false, and setting it to
                // true first stops a second call from starting that work again.
                if (receiver.basketFlow.value as Boolean) {
                    receiver.reloadBasket(true)
                    receiver.viewModelScope.launch(block = CheckoutSuspendLambda(receiver, null, 3))
                } else if (!(u.value as Boolean)) {
                    u.value = true
                    val value = receiver.authenticationState.value as AuthenticationEvent?
                    val a2 = value?.user?.userId
                    // Syncing needs both a user id and loaded basket data. If either is null the
                    // sync is skipped, but the three coroutines below still launch.
                    if (a2 != null && receiver.getBasketState().data != null) {
                        receiver.syncBasket()
                    }
                    receiver.viewModelScope.launch(block = CheckoutSuspendLambda(receiver, null, 1))
                    receiver.viewModelScope.launch(block = CheckoutSuspendLambda(receiver, null, 2))
                    receiver.viewModelScope.launch(block = SuspendStateMachine(receiver, null, 21))
                }
                Unit
            }
            5 -> {
                val receiver = receiver as BasketViewModel2
                receiver.viewModelScope.launch(block = BasketCoroutine(receiver, null, 0))
                Unit
            }
            6 -> {
                val receiver = receiver as CheckoutViewModel
                receiver.isLoading.value = true
                // integer holds the string resource of the first failing check. It starts at the
                // no-address error so that an early return@l1 on a missing shipping address
                // reports that error without reassigning it.
                var integer: Int? = R.string.shipping_screen_no_address_error
                val integer1: Int? = R.string.shipping_screen_not_selected_error
                val o = receiver.getSelectedOption()
                if (o != null) {
                    val n1: BasketShippingMethod? = o.shippingMethod
                }
                val s = receiver.getSelectedStoreId()
                // Picks the first blocking validation error; null means checkout can go on.
                run l1@{
                    // Worked example: checkout is complete, the payment state is SHIPPING, the
                    // selected option has a shipping address, the store id is "std" and there is
                    // no billing address. Every check here passes, and the block ends with the
                    // no-billing-address error.
                    if (receiver.isCheckoutComplete.value as Boolean) {
                        if (receiver.getPaymentMethodState() == null) {
                            integer = integer1
                            return@l1
                        }
                        val f1 = receiver.getPaymentMethodState()
                        val f11 = DeliveryMethod.SHIPPING
                        if (f1 == f11) {
                            val o1 = receiver.getSelectedOption()
                            if (o1?.shippingAddress == null) return@l1
                        }
                        // When SHIPPING is chosen, a missing store id or the CLICK_AND_COLLECT
                        // marker counts as no shipping method selected.
                        if (receiver.getPaymentMethodState() == f11 && (s == null || s == "CLICK_AND_COLLECT")) {
                            integer = integer1
                            return@l1
                        }
                        if (receiver.getPaymentMethodState() == DeliveryMethod.CLICK_AND_COLLECT) {
                            val o1 = receiver.getSelectedOption()
                            if (o1?.clickAndCollectStore == null) {
                                integer = R.string.shipping_screen_no_store_error
                                return@l1
                            }
                        }
                    } else {
                        // Before checkout is complete, only the shipping address and store id are
                        // checked here, and the billing check below still runs.
                        val o1 = receiver.getSelectedOption()
                        if (o1?.shippingAddress == null) return@l1
                        if (s == null) {
                            integer = integer1
                            return@l1
                        }
                    }
                    val o1 = receiver.getSelectedOption()
                    integer = if (o1?.billingAddress == null) {
                        R.string.shipping_screen_no_billing_address_error
                    } else {
                        null
                    }
                }
                // A non-null resource goes to setStepIndex as the error, so only a selection that
                // passes every check reaches the submission branch.
                if (integer != null) {
                    receiver.setStepIndex(integer)
                } else {
                    // ref starts as the selected shipping method id and is replaced by the
                    // selected store id unless the payment method state is CLICK_AND_COLLECT.
                    var ref: String? = receiver.getSelectedOption()?.shippingMethod?.shippingMethodId
                    if (receiver.getPaymentMethodState() != DeliveryMethod.CLICK_AND_COLLECT) {
                        ref = receiver.getSelectedStoreId()
                    }
                    val a2 = ref
                    // A null ref reports the not-selected error. The CLICK_AND_COLLECT marker
                    // tracks the shipping info event and moves straight to PAYMENT. Any other id
                    // launches the address submission with that id.
                    if (a2 == null) {
                        receiver.setStepIndex(integer1)
                    } else if (a2 != "CLICK_AND_COLLECT") {
                        receiver.viewModelScope.launch(block = ShippingAddressSubmitLambda(receiver, ref, null))
                    } else {
                        val o3 = receiver.getSelectedOption()
                        if (o3 != null) {
                            // Tracking needs a selected option, but the move to PAYMENT below
                            // happens either way.
                            receiver.analyticsService.track(
                                buildAddShippingInfoEventFromBasket(
                                    o3,
                                    receiver.promotionClickRepository.getLastClick(),
                                    receiver.isDeliveryEnabled.value as Boolean
                                )
                            )
                        }
                        receiver.setNavigationState(PaymentState.PAYMENT)
                    }
                }
                Unit
            }
            7 -> {
                val receiver = receiver as i3.g_2
                val c1 = receiver.c
                val d4 = receiver.d
                val a1 = receiver.a
                val h = a1.h
                if (h == null) {
                    // Scan the set's occupied slots and mark every node inactive.
                    val b = d4.b
                    val a2 = d4.a
                    val i = a2.size - 2
                    if (i >= 0) {
                        var i1 = 0
                        while (true) {
                            var l2 = a2[i1]
                            if (l2.inv() shl 7 and l2 and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                val i2 = 8 - (i1 - i).inv().ushr(31)
                                for (i4 in 0..<i2) {
                                    if (l2 and 255L < 128L) {
                                        (b[(i1 shl 3) + i4] as i3.e_2).X(i3.v_2.Inactive)
                                    }
                                    l2 = l2 shr 8
                                }
                                if (i2 != 8) {
                                    break
                                }
                            }
                            if (i1 == i) {
                                break
                            }
                            ++i1
                        }
                    }
                } else if (h.n_2) {
                    if (c1.a(h)) {
                        app.listeners.O0()
                    }
                    val v = app.listeners.N0()
                    if (!h.a.n_2) {
                        z3.a_2.b("visitAncestors called on an unattached node")
                    }
                    // Walk up the ancestors, giving the focused state to the nearest one
                    // and the active-parent state to those further up.
                    var a2: d3.r_2? = h.a
                    var o0: c4.o0_2? = c4.o_2.g(h)
                    // i counts ancestors whose flags include 1024. While i is 0 or 1 a node
                    // receives v, so with two such ancestors the first one reached takes v and the
                    // next, at i = 2, becomes ActiveParent.
                    var i = 0
                    while (o0 != null) {
                        if ((app.util5.E.f.d and 5120) != 0) {
                            while (a2 != null) {
                                val c2 = a2.c
                                if ((c2 and 5120) != 0) {
                                    if ((c2 and 1024) != 0) {
                                        ++i
                                    }
                                    if (a2 is i3.e_2 && d4.a(a2)) {
                                        if (i <= 1) {
                                            (a2 as i3.e_2).X(v)
                                        } else {
                                            (a2 as i3.e_2).X(i3.v_2.ActiveParent)
                                        }
                                        d4.l(a2)
                                    }
                                }
                                a2 = a2.e
                            }
                        }
                        o0 = o0.w()
                        if (o0 != null) {
                            val p1: c4.p1_2? = app.util5.E
                            if (p1 != null) {
                                a2 = p1.e
                                continue
                            }
                        }
                        a2 = null
                    }
                    // Nodes left in the set were not reached and become inactive.
                    val b = d4.b
                    val a3 = d4.a
                    val i1 = a3.size - 2
                    if (i1 >= 0) {
                        var i2 = 0
                        while (true) {
                            var l2 = a3[i2]
                            if (l2.inv() shl 7 and l2 and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                val i4 = 8 - (i2 - i1).inv().ushr(31)
                                for (i5 in 0..<i4) {
                                    if (l2 and 255L < 128L) {
                                        (b[(i2 shl 3) + i5] as i3.e_2).X(i3.v_2.Inactive)
                                    }
                                    l2 = l2 shr 8
                                }
                                if (i4 != 8) {
                                    break
                                }
                            }
                            if (i2 == i1) {
                                break
                            }
                            ++i2
                        }
                    }
                }
                if (a1.h == null || a1.c.N0() == i3.v_2.Inactive) {
                    a1.c()
                }
                c1.e()
                d4.e()
                receiver.e = false
                Unit
            }
            8 -> {
                val receiver = receiver as app.shop.ui.CheckoutViewModel
                // Nothing happens while the cart is already loading, so repeated calls launch at
                // most one load.
                if (!receiver.getCartResult().loading) {
                    // With no selected store and an empty product list there is nothing to load,
                    // so an error resource is set instead.
                    if ((receiver.selectedStoreState.value as ClickAndCollectStore?) == null &&
                        (receiver.productsState.value as List<*>).isEmpty()
                    ) {
                        val integer = R.string.click_and_collect_unavailable_screen_empty_delivery_error
                        receiver.errorState.value = integer
                    } else {
                        // The cart is marked as loading before the coroutine starts, and that flag
                        // is what the guard above checks on the next call.
                        val f = receiver.getCartResult().copy(loading = true)
                        receiver.cartState.value = f
                        receiver.viewModelScope.launch(block = CheckoutLoadLambda(receiver, null, 1))
                    }
                }
                Unit
            }
            9 -> {
                val receiver = receiver as StoresViewModel
                receiver.isStoreListVisible.value = false
                Unit
            }
            10 -> {
                val receiver = receiver as StoresViewModel
                receiver.clearSearch()
                Unit
            }
            11 -> {
                val receiver = receiver as StoresViewModel
                // A pending request is run again as a search. Without one, the location request
                // runs instead.
                val r3 = receiver.pendingStoreRequest
                if (r3 != null) {
                    receiver.runStoresRequest(SearchCoroutineBody(receiver, r3, null, 4))
                } else {
                    receiver.runStoresRequest(TimeoutLocationLambda(receiver, null, 0))
                }
                Unit
            }
            12 -> {
                val receiver = receiver as StoresViewModel
                val n1: PricedItem? = receiver.getSelectedStore()
                val w1 = receiver.pendingBasketStore
                // A missing selected store sets the no-store error and skips the tab handling
                // entirely.
                if (n1 == null) {
                    w1.value = R.string.shipping_screen_no_store_error
                } else {
                    val q = receiver.getSearchMode()
                    run {
                        when (q) {
                            ProductListTab.FAVORITE -> {
                                receiver.setMapVisible(true)
                                val a = DispatchFunction(receiver, 6)
                                receiver.viewModelScope.launch(block = SuspendStateMachine(receiver, n1, a, null, 24))
                            }
                            ProductListTab.PRODUCT, ProductListTab.PICKUP_FILTER -> {
                                receiver.setSelectedPlace(ProductScreenEvent.BACK)
                            }
                            // Only a ClickAndCollectStore is handled here. Any other PricedItem
                            // ends the branch with no effect.
                            ProductListTab.BASKET -> {
                                val k0 = n1 as? ClickAndCollectStore
                                if (k0 == null) {
                                    return@run
                                }
                                val l2 = k0.items
                                // list holds the items that are not available, or null when the
                                // store has no item list.
                                val list: ArrayList<ClickAndCollectProduct>? = if (l2 != null) {
                                    val result = ArrayList<ClickAndCollectProduct>()
                                    for (item in l2) {
                                        if (!item.isAvailable) {
                                            result.add(item)
                                        }
                                    }
                                    result
                                } else {
                                    null
                                }
                                // Equal sizes mean every item is unavailable, for example 3 of 3.
                                // A null item list also matches, since both sizes are then null.
                                // Both cases report the empty-store error.
                                if (list?.size == l2?.size) {
                                    w1.value = R.string.select_store_empty_store_error
                                    return@run
                                }
                                // Some unavailable items, for example 1 of 3, send the user to the
                                // unavailable-products screen instead of continuing.
                                if (list != null && !list.isEmpty()) {
                                    receiver.setSelectedPlace(ProductScreenEvent.UNAVAILABLE_PRODUCTS)
                                    return@run
                                }
                                // If the map is already visible, nothing more is done. Otherwise
                                // the map is shown and the basket coroutine runs with the chosen
                                // store.
                                if (receiver.isMapVisible.value as Boolean) {
                                    return@run
                                }
                                receiver.setMapVisible(true)
                                receiver.viewModelScope.launch(block = BasketCoroutine(receiver, k0, null, 9))
                            }
                        }
                    }
                }
                Unit
            }
            13 -> {
                val receiver = receiver as ShippingErrorValidator
                receiver.submit()
                Unit
            }
            14 -> {
                // True only when the basket is loaded and has no shipping error.
                val receiver = receiver as ShippingErrorValidator
                // Worked example: for a loaded basket where getShippingError returns a resource
                // id, that id is written to errorState and the result is false. When it returns
                // null, the result is true.
                val c1 = receiver.getStatus().isLoading
                var z1: Boolean
                if (!c1) {
                    val a1 = receiver.getBasket().data as Basket?
                    if (a1 != null) {
                        val integer = getShippingError(a1)
                        if (integer != null) {
                            receiver.errorState.value = integer
                            z1 = false
                        } else {
                            z1 = true
                        }
                    } else {
                        z1 = false
                    }
                } else {
                    z1 = false
                }
                z1
            }
            // Returns whatever validateShippingForm returns rather than Unit.
            15 -> (receiver as ShippingViewModel).validateShippingForm()
            16 -> {
                val receiver = receiver as BasketViewModel
                receiver.viewModelScope.launch(block = StartupLoadJob(receiver, null, 0))
                Unit
            }
            // The value of this call is returned directly instead of Unit.
            17 -> i3.w_2.c0((receiver as l1.j0_2).v)
            18 -> {
                val receiver = receiver as ShippingViewModel
                receiver.viewModelScope.launch(block = ShippingRefreshCoroutine(receiver, null, 4))
                Unit
            }
            19 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                // A voucher request starts only when none is loading and the basket, its payment
                // method and the method id are all present. If any of them is missing, the state
                // is left untouched.
                if (!receiver.getState().voucherState.loading) {
                    val value = receiver.basketRepository.basketStateFlow.value as AppResult?
                    if (value != null) {
                        val a1 = value.data as Basket?
                        if (a1 != null) {
                            val u2 = getPaymentMethod(a1)
                            if (u2 != null) {
                                val a2 = u2.paymentMethodId
                                if (a2 != null) {
                                    // voucherState is set to loading before the launch, so a
                                    // second call during the request is ignored by the check
                                    // above.
                                    receiver.setState(
                                        receiver.getState().copy(voucherState = AppResult(loading = true))
                                    )
                                    receiver.viewModelScope.launch(block = VoucherCoroutine(receiver, a2, null, 2))
                                }
                            }
                        }
                    }
                }
                Unit
            }
            20 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                // An add that is still in progress is left alone so its result is not wiped.
                // Otherwise the add state is reset to an empty AppResult.
                if (!receiver.getState().giftCardAddState.loading) {
                    receiver.setState(receiver.getState().copy(giftCardAddState = AppResult()))
                }
                Unit
            }
            21 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                receiver.setState(receiver.getState().copy(paymentActionState = AppResult()))
                Unit
            }
            22 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                receiver.setState(receiver.getState().copy(isGiftCardSheetOpen = true))
                receiver.analyticsService.track(giftCardSelectEvent("open"))
                Unit
            }
            23 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                receiver.setState(receiver.getState().copy(isGiftCardSheetOpen = false))
                // Only an error result is cleared when the sheet closes, so a successful add stays
                // in the state.
                if (receiver.getState().giftCardAddState.error != null) {
                    receiver.setState(receiver.getState().copy(giftCardAddState = AppResult()))
                }
                Unit
            }
            24 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                app.basket2.CheckoutViewModel.launchRecalculation(receiver)
                Unit
            }
            25 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                // Any earlier recalculation is cancelled before the new job is stored in
                // recalcJob, so a newer request replaces an older one instead of running beside
                // it.
                val z1: Job? = receiver.recalcJob
                if (z1 != null) {
                    z1.cancel(null)
                }
                receiver.recalcJob = receiver.viewModelScope.launch(block = RecalcCoroutine(receiver, null, 0))
                Unit
            }
            26 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                // The snapshot taken before selecting the added card lets the code tell whether
                // the selection actually changed the state.
                val o0 = receiver.getState().toSnapshot()
                val l2: CreditCardInput? = receiver.getState().addedCard
                if (l2 != null) {
                    receiver.selectPaymentMethod(l2, receiver.getState().addedCardInstallments)
                }
                // Add-payment-info is tracked only when the state really changed and a type is
                // selected. Reselecting the same card leaves the snapshot equal, so nothing is
                // tracked.
                if (receiver.getState().toSnapshot() != o0 && receiver.getState().selectedType != null) {
                    receiver.trackAddPaymentInfo()
                }
                Unit
            }
            27 -> {
                val receiver = receiver as app.basket2.CheckoutViewModel
                val q = receiver.getState().selectedSavedCardId
                // When no saved card is selected, the address update is skipped.
                if (q != null) {
                    receiver.requestAddressUpdate(q, false)
                }
                Unit
            }
            28 -> {
                val receiver = receiver as ShippingViewModel
                receiver.reloadShippingMethods()
                Unit
            }
            else -> {
                (receiver as HomeViewModel)
                Unit
            }
        }
    }
}
