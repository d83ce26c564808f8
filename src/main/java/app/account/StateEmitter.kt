/*
 * Collects emissions from many unrelated flows, and the integer branch picks the handler for each
 * collector instance. Each branch casts owner and the emitted value to the types it expects, so an
 * instance needs a matching owner and branch or emit fails with a ClassCastException. Several
 * branches copy the signed-in user from an AuthenticationEvent into view model states. Others
 * reconcile AppResult<Basket> data with checkout, basket and payment state, and launch follow-up
 * work on the owner's viewModelScope instead of awaiting it.
 */
package app.account

import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.coroutines.suspend.m2_2
import io.constructor.core.ConstructorIo
import app.shop.ui.CheckoutViewModel
import app.shop.ui.mapHeight
import app.dispatch4.l_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.basket2.BasketCheckoutViewModel
import app.basket2.BasketMessagesViewModel
import app.basket.viewmodel.BasketViewModel
import app.account2.AccountRepository
import app.scroll.UiState
import app.coroutines3.w4_2
import app.home.SessionViewModel
import shop.model.AppResult
import shop.model.Basket
import shop.model.LoyaltyScore
import shop.model.User
import shop.model.Wishlist
import shop.model.WishlistItem
import app.format.formatPhoneNumber
import auth2.AuthenticationEvent
import r6.c0_2
import r6.m0_2
import sh.errorMessage
import sh.firstGiftCard
import sh.giftCards
import sh.itemCount
import loyalty.PaymentViewModel
import app.sync.SyncBasketViewModel
import app.order.compose.GiftViewModel
import app.order.compose.OrderDetailsViewModel
import app.checkout3.PaymentCheckoutViewModel

/**
 * Any branch value outside 0 to 17 reaches the final else handler, which treats owner as a
 * PaymentCheckoutViewModel.
 */
class StateEmitter(val owner: Any, val branch: Int) : FlowCollector<Any?> {

    /**
     * Used by branch 12. The user is written to currentUser first, even when it is null. The
     * session user is set and the refresh awaited only for a non-null user, while the profile load
     * is launched in every case, sign-out included.
     */
    suspend fun refreshState(event: AuthenticationEvent?) {
        val viewModel = owner as SessionViewModel
        val userState = viewModel.currentUser
        userState.value = event?.user
        if (userState.value as User? != null) {
            viewModel.userSession.setUser(userState.value as User)
            viewModel.sessionRefresher.refresh()
        }
        viewModel.viewModelScope.launch { viewModel.loadProfile() }
    }

    override suspend fun emit(it: Any?) {
        when (branch) {
            0 -> {
                // Does the same work as StateEffect branch 0: it stores the user, then launches
                // StateEffect branch 2, which loads loyalty state on Dispatchers.IO only when the
                // stored user is non-null.
                val socialLoginModel = it as AuthenticationEvent?
                val vm = owner as AccountViewModel
                vm.socialLoginState.value = socialLoginModel?.user
                vm.viewModelScope.launch(block = StateEffect(vm, 2))
            }
            1 -> {
                (owner as LoyaltyViewModel).loyaltyId.value = (it as AuthenticationEvent?)?.user
            }
            2 -> {
                (owner as m2_2).a.i((it as Number).toFloat())
            }
            3 -> {
                ConstructorIo.setSegments(it as List<String>)
            }
            4 -> {
                // The pickup state always takes the latest basket, or null when the result or its
                // data is null.
                val result = it as AppResult<Basket>?
                val vm = owner as CheckoutViewModel
                val itemList = vm._filtersState
                vm._pickupState.value = result?.data as Basket?

                if (itemList.value.isEmpty()) {
                    itemList.value = result?.data?.products?.filter { product ->
                        vm._storeState.value.find { it.productId == product.productId } != null
                    } ?: emptyList()
                }
            }
            5 -> {
                // Only the Hidden value clears the state; any other emitted value leaves it
                // unchanged.
                if (it as w4_2 == w4_2.Hidden) {
                    val state = owner as MutableState<Any?>
                    mapHeight
                    state.value = null
                }
            }
            6 -> {
                val handwritingTarget = owner as l_2
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    handwritingTarget.a().startStylusHandwriting(handwritingTarget.b)
                }
            }
            7 -> {
                val event = it as AppResult<Basket>?
                if (event != null) {
                    val viewModel = owner as BasketMessagesViewModel
                    viewModel.basketResult.value = AppResult(event.data, event.error)
                    // Null and blank messages are dropped and the rest are joined with newlines,
                    // so "Low stock", " ", null and "Gift added" give "Low stock\nGift added".
                    // When nothing remains the value is null rather than an empty string.
                    val msg =
                        (event.data as Basket?)
                            ?.messages
                            ?.mapNotNull { item -> item.message?.takeIf { it.isNotBlank() } }
                            ?.takeIf { it.isNotEmpty() }
                            ?.joinToString(separator = "\n")

                    viewModel.basketMessages.value = msg
                }
            }
            8 -> {
                val appResult = it as AppResult<Basket>?
                val vm = owner as BasketCheckoutViewModel

                // Results without basket data are ignored entirely.
                if (appResult != null && appResult.data != null) {
                    val basketData = appResult.data
                    val currentAppliedGiftCards = vm.uiState.appliedGiftCards

                    // A previously applied card counts as dropped when the user has not removed it
                    // and the new basket lacks its id. With G1 and G2 applied, G2 removed and
                    // backend card G3, G1 is missing, so this is true.
                    val hasInvalidPreviousGiftCard = currentAppliedGiftCards.any { giftCard ->
                        if (vm.removedGiftCardIds.contains(giftCard.id)) {
                            false
                        } else {
                            val backendGiftCards = basketData.giftCards()
                            backendGiftCards.isEmpty() || backendGiftCards.none { it.id == giftCard.id }
                        }
                    }

                    // isGiftCardDropped is sticky: once it is true, the OR keeps it true across
                    // later emissions.
                    vm.uiState = vm.uiState.copy(
                        appliedGiftCards = basketData.giftCards(),
                        isGiftCardDropped = vm.uiState.isGiftCardDropped || hasInvalidPreviousGiftCard,
                        errorMessage = basketData.errorMessage(),
                        giftCardCode = basketData.firstGiftCard()?.code
                    )

                    // Installments are replaced only by a non-empty list; null or empty keeps the
                    // previous ones.
                    basketData.installments
                        .takeIf { !it.isNullOrEmpty() }
                        ?.let { installments ->
                            vm.uiState = vm.uiState.copy(
                                installments = installments
                            )
                        }

                    val newAddressId = basketData.address?.id
                    val rawShippingMethod = basketData.shippingMethod
                    val newShippingMethodId = rawShippingMethod?.shippingMethodId
                    val newStoreId = basketData.clickAndCollectStore?.id
                    val newItemIds = basketData.products.map { it.itemId }

                    // The first basket with data only records the baseline ids and loads initial
                    // payment data. It returns before any refresh or saved-card reselection.
                    if (!vm.isInitialized) {
                        vm.isInitialized = true
                        vm.lastAddressId = newAddressId
                        vm.lastShippingMethodId = newShippingMethodId
                        vm.lastStoreId = newStoreId
                        vm.lastItemIds = newItemIds
                        vm.loadInitialPaymentData()
                        return
                    }

                    val hasGiftCardChange = hasInvalidPreviousGiftCard

                    // A dropped gift card, or any change to address, shipping method, store or the
                    // order-sensitive item id list, stores the new baseline and reloads payment
                    // methods. Returning afterwards skips the saved-card reselection.
                    if (
                        hasGiftCardChange ||
                        newAddressId != vm.lastAddressId ||
                        newShippingMethodId != vm.lastShippingMethodId ||
                        newStoreId != vm.lastStoreId ||
                        newItemIds != vm.lastItemIds
                    ) {
                        vm.lastAddressId = newAddressId
                        vm.lastShippingMethodId = newShippingMethodId
                        vm.lastStoreId = newStoreId
                        vm.lastItemIds = newItemIds

                        // Cancelling the previous job keeps only the refresh for the newest basket
                        // running.
                        vm.refreshJob?.cancel(null)
                        vm.refreshJob = vm.viewModelScope.launch {
                            vm.refreshPaymentMethods(true)
                        }

                        return
                    }

                    val savedCardId = vm.uiState.selectedSavedCardId
                    if (savedCardId != null) {
                        vm.selectSavedCard(savedCardId, updateGift = true)
                    }
                }
            }
            9 -> {
                // Rebuilds the wishlist with items that keep only itemId and product; null data
                // gives a UiState with null data.
                val outcome = it as AppResult<Wishlist>
                val vm = owner as BasketViewModel
                val wishlist = outcome.data?.let { wishlistData ->
                    Wishlist(
                        id = wishlistData.id,
                        products = wishlistData.products?.map { item ->
                            WishlistItem(
                                itemId = item.itemId,
                                product = item.product
                            )
                        }
                    )
                }
                vm.updateLoadResult(UiState(data = wishlist))
            }
            10 -> {
                (owner as AccountRepository).mutableUserState.h((it as AuthenticationEvent?)?.user)
            }
            11 -> {
                val interaction = it as p1.j_2
                val interactions = owner as b3.w_2<p1.j_2>
                // The h_2, d_2 and n types are added to the collection as they arrive. The i_2,
                // e_2, o_2 and m types remove the value held in their a property, and other types
                // are ignored.
                when (interaction) {
                    is p1.h_2 -> {
                        interactions.add(interaction)
                    }
                    is p1.i_2 -> {
                        interactions.remove(interaction.a)
                    }
                    is p1.d_2 -> {
                        interactions.add(interaction)
                    }
                    is p1.e_2 -> {
                        interactions.remove(interaction.a)
                    }
                    is p1.n -> {
                        interactions.add(interaction)
                    }
                    is p1.o_2 -> {
                        interactions.remove(interaction.a)
                    }
                    is p1.m -> {
                        interactions.remove(interaction.a)
                    }
                    else -> {}
                }
            }
            12 -> refreshState(it as AuthenticationEvent?)
            13 -> {
                val controller = owner as c0_2
                val t = controller.h.t()
                if (t !is m0_2) {
                    c0_2.e(controller, true)
                }
            }
            14 -> {
                val aEvent = it as AuthenticationEvent?
                val paymentViewModel = owner as PaymentViewModel
                paymentViewModel.userState.value = aEvent?.user
                // Installments load only when loyaltyState already holds a score; otherwise the
                // installment state is reset to an empty AppResult. The check does not depend on
                // the user just stored.
                val hasUID = (paymentViewModel.loyaltyState.value.data as LoyaltyScore?)?.score != null
                if (hasUID) {
                    paymentViewModel.viewModelScope.launch {
                        paymentViewModel.loadInstallments()
                    }
                } else paymentViewModel._installmentState.value = AppResult()
            }
            15 -> {
                val event = it as AppResult<Basket>?
                val viewModel = owner as SyncBasketViewModel
                val itemGraphSettings = viewModel.animationStates

                val badgeValues = viewModel.badgeCounts
                val keyGraph = "basket_graph"
                val savedCountGraph = viewModel.animatedItemCount
                // A null event keeps the previous result state, but the count below becomes 0 and
                // removes the badge entry.
                if (event != null) viewModel.getResultState.value = event

                val basket = (event?.data)
                val currentNumberOfItems = basket?.itemCount() ?: 0
                // The badge holds the item count as text, so 3 items give "3", and a count of zero
                // removes the key.
                if (currentNumberOfItems == 0) {
                    badgeValues.remove(keyGraph)
                } else {
                    badgeValues[keyGraph] = (currentNumberOfItems).toString()
                }
                // Counts products whose shouldAnimateAutomaticGift is true; a null or empty
                // product list gives 0.
                val allProductsShouldAnimate = basket?.products
                    ?.takeIf { it.isNotEmpty() }
                    ?.count { it.shouldAnimateAutomaticGift == true }
                    ?: 0

                val shouldAnimate = allProductsShouldAnimate > 0
                // The animation fires only when the flagged count rises above the saved one. A
                // saved 1 and a new 2 opens the drawer and updates the graph, a repeat 2 does not,
                // and a drop to 0 is saved so that a later 1 fires again.
                val isGraphEnabled = allProductsShouldAnimate > savedCountGraph.value

                if (shouldAnimate && isGraphEnabled) {
                    itemGraphSettings.put(keyGraph, true)
                    savedCountGraph.value = allProductsShouldAnimate
                    viewModel.viewModelScope.launch { viewModel.openBasketDrawer() }
                    viewModel.viewModelScope.launch { viewModel.updateBasketGraph() }
                } else {
                    itemGraphSettings.put(keyGraph, false)
                    savedCountGraph.value = allProductsShouldAnimate
                }
            }
            16 -> {
                val aEvent = it as AuthenticationEvent?
                val giftViewModel = owner as GiftViewModel
                giftViewModel.user.value = aEvent?.user
                // A null event resets the name to an empty string and both flags to false.
                // formattedPhone is written only when a phone exists, so an older value stays
                // otherwise.
                giftViewModel.firstName.value = aEvent?.user?.firstName ?: ""
                giftViewModel.optInLoyalty.value = aEvent?.user?.getOptInLoyalty() ?: false
                giftViewModel.subscribedByWhatsapp.value = aEvent?.user?.isSubscribedByWhatsapp == true
                aEvent?.user?.phone?.let { phone ->
                    val formattedPhone =
                        giftViewModel.context.formatPhoneNumber(phone)
                    giftViewModel.formattedPhone.value = formattedPhone
                }
            }
            17 -> {
                val aEvent = it as AuthenticationEvent?
                val vm = owner as OrderDetailsViewModel
                vm.user.value = aEvent?.user
                // Same as branch 16, without the first name.
                vm.optInLoyalty.value = aEvent?.user?.getOptInLoyalty() ?: false
                vm.subscribedByWhatsapp.value = aEvent?.user?.isSubscribedByWhatsapp == true
                aEvent?.user?.phone?.let { phone ->
                    val formattedPhone =
                        vm.context.formatPhoneNumber(phone)
                    vm.formattedPhone.value = formattedPhone
                }
            }
            else -> {
                val appResult = it as AppResult<Basket>?
                val vm = owner as PaymentCheckoutViewModel
                val uiState =
                    UiState(
                        appResult?.data,
                        appResult?.error,
                        false
                    )
                // isFirstLoad is overwritten on every emission, null included, with a UiState
                // whose third argument is false.
                vm.isFirstLoad.value = uiState

                if (appResult != null && appResult.data != null) {
                    val basketData = appResult.data
                    // setResultState is called only for a non-empty installment list.
                    val resultState = basketData.installments
                        .takeIf { !it.isNullOrEmpty() }?.let {
                            UiState(data = basketData.installments)
                        }
                    if (resultState != null) {
                        vm.setResultState(resultState)
                    }
                }
            }
        }
    }
}
