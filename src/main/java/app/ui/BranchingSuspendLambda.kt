/*
 * Runs one of eighteen numbered suspend blocks, or a default block, chosen by caseIndex; receiver
 * and cap0 to cap2 hold that block's inputs, and their types differ from case to case. Callers go
 * through invoke, which builds a fresh copy with create and runs invokeSuspend on it, so the
 * original instance is left unchanged. Only case 0 takes the scope passed to invoke as its
 * receiver. Many cases read a view model's current result or effect, show a snackbar through
 * SnackbarController, run a captured callback and then reset or consume that state. Others update
 * filter, sort, store or payment state and launch follow-up coroutines on a view model's scope.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.forms.AuthViewModel
import app.auth.forms.LoginViewModel
import basket.CardPaymentViewModel
import basket.PaymentScreenKt
import app.basket2.PaymentSelection
import basket.CheckoutViewModel as BasketCheckoutViewModel
import app.basket.viewmodel.BrandsEffects
import app.tasks3.CartSource
import checkout.BasketViewModel2
import zenlerix.ZenlerixScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import loyalty.LoyaltyScreensKt
import loyalty.PaymentViewModel
import shop.model.AppError
import shop.model.AppResult
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore
import shop.model.CreditCardInput
import shop.model.ErrorCode
import shop.model.LoyaltyMenu
import shop.model.LoyaltyMenuItem
import shop.model.Order
import model.SortOption
import app.coroutines3.y4_2
import navigation.NavigationHost
import app.checkout3.CheckoutSuspendBlock
import payment.CheckoutViewModel as Checkout3ViewModel
import payment.PaymentScreenKt as CheckoutPaymentScreenKt
import app.shop.ui.CheckoutLoadLambda
import pickup.CheckoutViewModel as ShopCheckoutViewModel
import app.product.ui.ProductDetailViewModel
import app.compose.d1_2
import app.reviews.ui.ReviewFormViewModel
import search.ChipKind
import search.FilterState
import search.PageLoadAction
import search.SearchViewModel
import search.SearchViewModel2
import search.ShowcaseComposables
import app.snackbar.SnackbarController
import t1.b0_2
import app.loyalty.LoyaltyKt
import app.scroll.UiState

/**
 * Runs one of several screen effects; [caseIndex] selects the block, [receiver] and the
 * `cap` values hold its captured arguments.
 */
class `BranchingSuspendLambda`(
    var receiver: Any?,
    val cap0: Any?,
    val cap1: Any?,
    val cap2: Any?,
    val caseIndex: Int,
) {
    /**
     * Builds a case 0 instance with a null receiver; the receiver is only filled in by create, so
     * case 0 must run through invoke.
     */
    constructor(
        cartSource: CartSource,
        dragListener: SelectionDragListener,
        navigationHost: NavigationHost,
    ) : this(null, cartSource, dragListener, navigationHost, 0)

    // Block 0 runs on the given scope; the other blocks keep their captured receiver.
    fun create(scope: Any?): BranchingSuspendLambda = when (caseIndex) {
        // Case 0 rebuilds itself from its three captures and stores the given scope as the
        // receiver. Every other case copies its existing receiver and ignores the scope.
        0 -> BranchingSuspendLambda(
            cap0 as CartSource,
            cap1 as SelectionDragListener,
            cap2 as NavigationHost
        ).also { it.receiver = scope }
        else -> BranchingSuspendLambda(receiver, cap0, cap1, cap2, caseIndex)
    }

    /**
     * Runs on a copy, so repeated calls never overwrite this instance's receiver.
     */
    suspend fun invoke(scope: CoroutineScope) {
        create(scope).invokeSuspend()
    }

    /**
     * Every block casts its inputs with as, so a type that does not match the case index throws
     * ClassCastException when that block runs.
     */
    @Suppress("LocalVariableName")
    suspend fun invokeSuspend() {
        // Any index not listed here, including negative values and values above 17, falls through
        // to the else block.
        when (caseIndex) {
            0 -> run {
                val qViewGroup = receiver as CoroutineScope
                // Both children start UNDISPATCHED, so each runs in the caller's thread until its
                // first suspension, in this order. Both get the cart source; the first also gets
                // the drag listener and the second the navigation host.
                qViewGroup.launch(start = CoroutineStart.UNDISPATCHED, block = MultiStepSuspendLambda(
                                cap0 as CartSource,
                                cap1 as SelectionDragListener,
                                null, 0))
                qViewGroup.launch(start = CoroutineStart.UNDISPATCHED, block = SuspendTask(
                                cap0 as CartSource,
                                cap2 as NavigationHost,
                                null, 0))
            }
            // Reports the latest add or remove effect from selectedVariantState. ADD shows cap1
            // and REMOVE shows cap2.
            1 -> run {
                val effectsStore = (receiver as ProductDetailViewModel).selectedVariantState
                val state = effectsStore.currentResult()
                val effect = effectsStore.currentEffect()
                // A snackbar is shown only when there is both data and a pending effect; data
                // without an effect does nothing here.
                if (state.data != null && effect != null) {
                    when (effect) {
                        BrandsEffects.ADD -> SnackbarController.showSuccess(cap0 as SnackbarController, cap1 as String, null, null, 50, 30)
                        BrandsEffects.REMOVE -> SnackbarController.showSuccess(cap0 as SnackbarController, cap2 as String, null, null, 50, 30)
                    }
                    effectsStore.consume()
                }
                // The error branch is checked on its own. consume runs even when the error message
                // is null, and if data and error are both set, consume runs twice.
                state.error?.let { error ->
                    error.message?.let { SnackbarController.showError(cap0 as SnackbarController, it, null, null, 50, 30) }
                    effectsStore.consume()
                }
            }
            // Handles the result of submitting a review. A state with neither data nor error
            // leaves the form unchanged.
            2 -> run {
                val qViewGroup = receiver as ReviewFormViewModel
                val value = qViewGroup.submitState.value as UiState<*>
                val success = value.data
                val failure = value.error
                // Data is checked first, so a state that holds both data and an error takes the
                // success path.
                when {
                    success != null -> {
                        SnackbarController.showMessage(cap0 as SnackbarController, cap1 as String, y4_2.Long, 46)
                        // On success the form is hidden before the cap2 callback runs. On failure
                        // only isSubmitting is cleared and the form stays visible.
                        qViewGroup.isFormVisible.value = false
                        (cap2 as () -> Unit).invoke()
                    }
                    failure != null -> {
                        SnackbarController.showError(cap0 as SnackbarController, failure.message, null, null, null, 62)
                        qViewGroup.isSubmitting.value = false
                    }
                }
            }
            // A null filter clears the whole selection. A non-null filter always runs the cap2
            // callback, but it changes chips only when its kind is CHIP.
            3 -> run {
                val search = cap0 as SearchViewModel2
                val filterState = receiver as FilterState?
                if (filterState != null) {
                    val gLazyListState = cap1 as b0_2
                    if (search.filterSelection.kindOf(filterState) == ChipKind.CHIP) {
                        // Null chips are treated as an empty list, so the merge always gets a
                        // list.
                        val productsState = search.currentState().chips ?: emptyList()
                        val listItems = LoyaltyKt.mergeChips(
                            productsState,
                            ShowcaseComposables.toChip(filterState))
                        // hasChips is set from the merged list before the page load starts, so it
                        // already matches the chips that load uses.
                        search.hasChips.value = listItems.isNotEmpty()
                        search.viewModelScope.launch(
                            block = PageLoadAction(search, gLazyListState, listItems, emptyList(), null)
                        )
                    }
                    (cap2 as () -> Unit).invoke()
                } else {
                    search.filterSelection.clear()
                }
            }
            // Same add, remove and error reporting as case 1, but it reads the search view model's
            // brandsStore and passes different trailing arguments to the snackbar calls.
            4 -> run {
                val effectsStore = (receiver as SearchViewModel).brandsStore
                val state = effectsStore.currentResult()
                val effect = effectsStore.currentEffect()
                if (state.data != null && effect != null) {
                    when (effect) {
                        BrandsEffects.ADD -> SnackbarController.showSuccess(cap0 as SnackbarController, cap1 as String, null, null, null, 62)
                        BrandsEffects.REMOVE -> SnackbarController.showSuccess(cap0 as SnackbarController, cap2 as String, null, null, null, 62)
                    }
                    effectsStore.consume()
                }
                state.error?.let { error ->
                    error.message?.let { SnackbarController.showError(cap0 as SnackbarController, it, null, null, null, 62) }
                    effectsStore.consume()
                }
            }
            // Both branches replace resultState with a new empty UiState; on success this happens
            // before the cap2 callback runs.
            5 -> run {
                val state = (receiver as AuthViewModel).resultState
                val value = state.value as UiState<*>
                val success = value.data
                val hmm = value.error
                when {
                    success != null -> {
                        SnackbarController.showSuccess(cap0 as SnackbarController, cap1 as String, null, null, null, 62)
                        state.value = UiState()
                        (cap2 as () -> Unit).invoke()
                    }
                    hmm != null -> {
                        SnackbarController.showError(cap0 as SnackbarController, hmm.message, null, null, null, 62)
                        state.value = UiState()
                    }
                }
            }
            // On success only the cap0 callback runs and loginState is not reset. On error the
            // fixed text in cap2 is shown, not the error's message, and loginState is reset.
            6 -> run {
                val qViewGroup = receiver as LoginViewModel
                val value = qViewGroup.loginState.value as UiState<*>
                when {
                    value.data != null -> {
                        (cap0 as () -> Unit).invoke()
                    }
                    value.error != null -> {
                        SnackbarController.showError(cap1 as SnackbarController, cap2 as String, null, null, null, 62)
                        qViewGroup.updateLoginState(UiState())
                    }
                }
            }
            // Here the receiver is the snackbar controller and cap0 is the text, unlike most other
            // cases. Nothing happens unless the flag in cap2 is true.
            7 -> run {
                if ((cap2 as d1_2<Boolean>).value as Boolean) {
                    SnackbarController.showMessage(receiver as SnackbarController, cap0 as String, null, 62)
                    val value = (cap1 as BasketViewModel2).flags.showSavedMessage
                    value.i(null, false)
                }
            }
            // Same add, remove and error reporting as case 4, applied to the basket view model's
            // brandsStore.
            8 -> run {
                val store = (receiver as BasketViewModel2).brandsStore
                val state = store.currentResult()
                val effect = store.currentEffect()
                if (state.data != null && effect != null) {
                    when (effect) {
                        BrandsEffects.ADD -> SnackbarController.showSuccess(cap0 as SnackbarController, cap1 as String, null, null, null, 62)
                        BrandsEffects.REMOVE -> SnackbarController.showSuccess(cap0 as SnackbarController, cap2 as String, null, null, null, 62)
                    }
                    store.consume()
                }
                state.error?.let { error ->
                    error.message?.let { SnackbarController.showError(cap0 as SnackbarController, it, null, null, null, 62) }
                    store.consume()
                }
            }
            // Applies a store choice: the store is set first, and the search query is replaced
            // only when cap2 is non-null.
            9 -> run {
                val qViewGroup = receiver as ShopCheckoutViewModel
                val store = cap0 as ClickAndCollectStore?
                var products = cap1 as List<ClickAndCollectProduct>?
                val searchText = cap2 as String?
                qViewGroup.selectedStore.value = store
                if (searchText != null)
                    qViewGroup.searchQuery.value = searchText

                // The store's own products take precedence over the list in cap1. When both are
                // null, the two lists below become empty.
                products = store?.products ?: products
                // The two filters split the products by the unavailable flag, so each product
                // lands in exactly one of the lists.
                qViewGroup.availableProducts.value = products?.run { filter { !it.unavailable } } ?: emptyList()
                qViewGroup.unavailableProducts.value = products?.run { filter { it.unavailable } } ?: emptyList()
                // The loader is launched only after the store, query and product lists are set.
                qViewGroup.viewModelScope.launch(block = CheckoutLoadLambda(
                                qViewGroup,
                                null, 0))
            }
            // A null order does nothing. Otherwise the flag in cap2 is set to true before the
            // success callback, and paymentResult is reset after it.
            10 -> run {
                (receiver as Order?)?.let {
                    val onPaymentSuccess = cap0 as (Order) -> Unit
                    val vm = cap1 as BasketCheckoutViewModel
                    (cap2 as d1_2<Boolean>).value = true
                    onPaymentSuccess(it)
                    vm.paymentResult.reset()
                }
            }
            // Any non-null error is shown. A refresh is requested only for AmountDontMatch, and
            // paymentResult is reset in every case.
            11 -> run {
                (receiver as AppError?)?.let {
                    val snackbarController = cap0 as SnackbarController
                    val refresh = cap1 as () -> Unit
                    val model = cap2 as BasketCheckoutViewModel
                    SnackbarController.showError(snackbarController, it.message, null, null, null, 62)
                    if (it.code == ErrorCode.AmountDontMatch)
                        refresh()
                    model.paymentResult.reset()
                }
            }
            // Applies a chosen credit card. A null selection list in cap1 keeps the selections
            // already in the state.
            12 -> run {
                (receiver as CreditCardInput?)?.let { card ->
                    val model = cap0 as BasketCheckoutViewModel
                    val selected = cap1 as List<PaymentSelection>?
                    val launchPayment = cap2 as () -> Unit
                    // The key is taken before the state changes so the new key can be compared
                    // with it. If the key changes and a payment plan exists, the payment reloads;
                    // if the plan is null, no reload happens even when the key changed.
                    val key = PaymentScreenKt.paymentKey(model.currentState())
                    val selections = selected ?: model.currentState().paymentSelections
                    model.updateState(model.currentState().copy(
                        creditCard = card,
                        paymentSelections = selections))
                    model.onCardSelected(card, selections)
                    if (PaymentScreenKt.paymentKey(model.currentState()) != key && model.currentState().paymentPlan != null) {
                        model.reloadPayment()
                    }
                    // launchPayment runs whether or not a reload was started.
                    launchPayment()
                }
            }
            // Works like case 10 for CardPaymentViewModel, except that it clears the result by
            // setting a new empty AppResult.
            13 -> run {
                (receiver as Order?)?.let {
                    val onPaymentSuccess = cap0 as (Order) -> Unit
                    val model = cap1 as CardPaymentViewModel
                    (cap2 as d1_2<Boolean>).value = true
                    onPaymentSuccess(it)
                    model.setResult(AppResult())
                }
            }
            // Both data and error call onRefresh after their snackbar. A result with neither shows
            // nothing and does not refresh.
            14 -> run {
                val onRefresh = cap2 as () -> Unit
                val uiRes = receiver as AppResult<*>
                val err = uiRes.error
                when {
                    uiRes.data != null -> {
                        SnackbarController.showSuccess(cap0 as SnackbarController, cap1 as String, null, null, null, 62)
                        onRefresh()
                    }
                    err != null -> {
                        SnackbarController.showError(cap0 as SnackbarController, err.message, null, null, null, 62)
                        onRefresh()
                    }
                }
            }
            // Mirrors case 3 for ZenlerixScreenViewModel, but it reads chips from vm.chips and
            // applies the merged list directly with applyChips instead of launching a page load.
            15 -> {
                val vm = cap0 as ZenlerixScreenViewModel
                val filterState = receiver as FilterState?
                if (filterState != null) {
                    val lazyListState = cap1 as b0_2
                    val launchProductsLoader = cap2 as () -> Unit
                    if (vm.filterSelection.kindOf(filterState) == ChipKind.CHIP) {
                        val items = LoyaltyKt.mergeChips(vm.chips.value as List<*>, ShowcaseComposables.toChip(filterState))
                        vm.hasChips.value = items.isNotEmpty()
                        vm.applyChips(items, emptyList(), lazyListState)
                    }
                    launchProductsLoader()
                } else {
                    vm.filterSelection.clear()
                }
            }
            // A non-null sort option is applied only while sortApplied is false, so only the first
            // one takes effect. The load below runs whether or not a sort option was passed.
            16 -> {
                val category = cap1 as String?
                val title = cap2 as String?
                val vm = cap0 as ZenlerixScreenViewModel
                (receiver as SortOption?)?.let {
                    if (!vm.sortApplied) {
                        vm.sortApplied = true
                        vm.sortOption.value = it
                    }
                }
                // Loading starts only when both strings are present and the state has no result
                // yet, so a loaded screen is not loaded again.
                if (title != null && category != null && vm.currentState().result == null) {
                    vm.load(category, title, null)
                }
            }
            // Looks up a loyalty menu item whose code matches cap1, ignoring case. Null menu data
            // or no matching code does nothing.
            17 -> run {
                val state = cap0 as UiState<*>
                val qViewGroup = receiver as PaymentViewModel
                val processingState = qViewGroup.processing
                val processing = processingState.value as Boolean
                val menuItem = (state.data as LoyaltyMenu?)?.run { items }?.find { it.code.equals(cap1 as String, true) }
                // processing is set to true before the item is selected, so a second run while it
                // is still true skips the selection.
                if (menuItem != null && !processing) {
                    processingState.value = true
                    LoyaltyScreensKt.selectMenuItem(qViewGroup, (cap2 as (LoyaltyMenuItem) -> Unit), menuItem)
                }
            }
            else -> run {
                // Default block for checkout errors. With no error nothing happens; with an error,
                // clearError always runs at the end.
                val qViewGroup = receiver as Checkout3ViewModel
                val value = qViewGroup.checkoutState.result.value
                val error = value.error
                if (error != null) {
                    // A PayPalCancellation error shows no snackbar but is still cleared below.
                    if (error.code != ErrorCode.PayPalCancellation) {
                        SnackbarController.showError(cap0 as SnackbarController, CheckoutPaymentScreenKt.errorMessage(error, cap1 as Context), null, null, null, 62)
                    }
                    // For AmountDontMatch the cap2 callback runs first, then a new checkout load
                    // is launched on the view model's scope.
                    if (error.code == ErrorCode.AmountDontMatch) {
                        (cap2 as () -> Unit).invoke()
                        qViewGroup.viewModelScope.launch(
                                        block = CheckoutSuspendBlock(
                                            qViewGroup,
                                            null, 0))
                    }
                    qViewGroup.clearError()
                }
            }
        }
    }
}
