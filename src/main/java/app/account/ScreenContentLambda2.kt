/*
 * Wraps several screen bodies behind one two-argument function. Each constructor records a kind
 * number and up to six captured values, and invoke casts those values back and calls the matching
 * render function. The six slots are shared by all kinds, so what a slot holds depends on kind,
 * and each fixed-kind constructor must fill slots the way its branch in invoke reads them. Kinds
 * 7, 8 and 12 read the second invoke argument as an Int and build their content inline, caching
 * derived callbacks. The other kinds ignore that argument and pass a fixed constant instead.
 */
package app.account

import app.address.AddAddressViewModel
import app.address.AddressScreenKt
import app.basket.viewmodel.WishlistScreenKt
import app.basket2.PaymentSectionUiState
import app.brand.BrandListKt
import app.checkout2.PaymentComposables
import app.common.Dividers
import app.dispatch2.ActionRunner
import app.filter2.FilterComposablesKt
import app.payment.CreditCardFormKt
import app.product.ui.ProductSections
import app.reviews.ui.ReviewComposablesKt
import app.scroll.UiState
import app.util4.MiscUtils
import checkout.CheckoutScreensKt
import checkout.CheckoutViewModel
import checkout.ValueForwarder
import search.ShowcaseComposables
import shop.model.Address
import shop.model.AppResult
import shop.model.CreditCard
import shop.model.FilterAttribute
import shop.model.Reviews
import shop.model.ShoppingFilterParams

/**
 * Composable content shared by several screens; [kind] selects which screen is rendered
 * with the captured arguments.
 */
class ScreenContentLambda2 : Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch of invoke. Kinds 2, 3, 4, 7, 8, 10 and 12 are set by dedicated
     * constructors, and all other values come only through the two generic constructors. Any value
     * outside 0 to 12 falls to the brand list branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds whatever each kind stores there, not always a session value. For most kinds it is the
     * d3.s_2 value passed on as the last render argument, but kinds 7, 11 and 12 read it as a
     * Function1 handler.
     */
    @JvmField
    val session: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val firstArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    val fourthArg: Any?

    @JvmField
    val fifthArg: Any?

    constructor(
        viewModel: CheckoutViewModel,
        callback: Function0<*>,
        firstHandler: Function1<*, *>,
        secondHandler: Function1<*, *>,
        thirdHandler: Function1<*, *>,
        modifier: d3.s_2
    ) {
        // Kind 8 is the checkout form. The view model goes in firstArg and is later cast without a
        // null check. The three handlers fill thirdArg to fifthArg in order, so each
        // ValueForwarder built in invoke gets the matching one.
        kind = 8
        firstArg = viewModel
        secondArg = callback
        thirdArg = firstHandler
        fourthArg = secondHandler
        fifthArg = thirdHandler
        session = modifier
    }

    /**
     * Generic form for kinds without their own constructor. secondArg is the first parameter and
     * firstArg the second, which is the order branches 1, 5, 6 and 11 read them in, and the Int
     * before kind is ignored.
     */
    constructor(
        secondArg: Any?,
        firstArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        fifthArg: Any?,
        session: d3.s_2?,
        unused: Int,
        kind: Int
    ) {
        this.kind = kind
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
        this.session = session
    }

    /**
     * Same as the previous generic constructor except that session and fifthArg swap places in the
     * parameter list and thirdArg is typed as a function. session is untyped here, so it can carry
     * the Function1 that branch 11 reads from it.
     */
    constructor(
        secondArg: Any?,
        firstArg: Any?,
        thirdArg: Function<*>?,
        fourthArg: Any?,
        session: Any?,
        fifthArg: Any?,
        unused: Int,
        kind: Int
    ) {
        this.kind = kind
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.session = session
        this.fifthArg = fifthArg
    }

    constructor(
        title: String,
        text: String,
        handler: Function1<*, *>,
        action: Function0<*>,
        modifier: d3.s_2,
        viewModel: AddAddressViewModel,
        unused: Int
    ) {
        // The slot layout must mirror branch 4 of invoke: title in firstArg, action in secondArg,
        // text in thirdArg, handler in fourthArg and view model in fifthArg.
        kind = 4
        firstArg = title
        thirdArg = text
        fourthArg = handler
        secondArg = action
        session = modifier
        fifthArg = viewModel
    }

    constructor(
        title: String,
        action: Function0<*>,
        modifier: d3.s_2,
        text: String,
        flag: Boolean?,
        handler: Function1<*, *>,
        unused: Int
    ) {
        // The nullable flag is kept as is, and branch 2 casts it back as Boolean?, so a null flag
        // reaches ActionButton unchanged.
        kind = 2
        firstArg = title
        secondArg = action
        session = modifier
        thirdArg = text
        fourthArg = flag
        fifthArg = handler
    }

    constructor(
        firstList: List<*>,
        secondList: List<*>,
        thirdList: List<*>,
        reviews: Reviews,
        action: Function0<*>,
        modifier: d3.s_2,
        unused: Int
    ) {
        // The three lists go to firstArg, thirdArg and fourthArg in parameter order, leaving
        // secondArg for the action. Branch 3 reads them back in the same way.
        kind = 3
        firstArg = firstList
        thirdArg = secondList
        fourthArg = thirdList
        fifthArg = reviews
        secondArg = action
        session = modifier
    }

    constructor(
        items: List<*>,
        filterParams: ShoppingFilterParams,
        firstHandler: Function1<*, *>,
        action: Function0<*>,
        secondHandler: Function1<*, *>,
        modifier: d3.s_2,
        unused: Int
    ) {
        // Items go in firstArg and filter params in thirdArg. The two Function1 handlers sit in
        // fourthArg and fifthArg, with the action in secondArg between them.
        kind = 10
        firstArg = items
        thirdArg = filterParams
        fourthArg = firstHandler
        secondArg = action
        fifthArg = secondHandler
        session = modifier
    }

    constructor(
        uiState: PaymentSectionUiState,
        toggleAction: Function0<*>,
        onCardSelect: Function1<*, *>,
        firstCardHandler: Function1<*, *>,
        secondCardHandler: Function1<*, *>,
        cardAction: Function0<*>
    ) {
        // Sets no modifier. session carries the first card handler and firstArg the card action,
        // so branch 12 passes null where other kinds pass a modifier.
        kind = 12
        thirdArg = uiState
        secondArg = toggleAction
        fourthArg = onCardSelect
        session = firstCardHandler
        fifthArg = secondCardHandler
        firstArg = cardAction
    }

    constructor(
        uiState: UiState<*>,
        items: List<*>,
        firstHandler: Function2<*, *, *>,
        secondHandler: Function2<*, *, *>,
        thirdHandler: Function1<*, *>,
        fourthHandler: Function2<*, *, *>
    ) {
        // uiState goes in secondArg and is cast non-null in branch 7. The rendered list comes from
        // uiState.data, while the items list stored here is only forwarded to CategoryListContent.
        kind = 7
        secondArg = uiState
        firstArg = items
        thirdArg = firstHandler
        fourthArg = secondHandler
        session = thirdHandler
        fifthArg = fourthHandler
    }

    /**
     * Returns Unit for every kind. composer is cast to q2.q_2 for delegating kinds and to q2.u_2
     * for the inline kinds 7, 8 and 12. changed is read only by those three, which cast it to Int.
     */
    override fun invoke(composer: Any?, changed: Any?): Any {
        // Value compared by identity with each result of O in the inline kinds. A match, or a true
        // change check, causes a new callback to be built and stored with l0; otherwise the object
        // returned by O is passed on as is.
        val empty: q2.f1_2 = q2.p_2.a
        when (kind) {
            0 -> {
                // Delegating kinds cast each slot back to the type its constructor stored. They
                // pass a value built by q2.c_2.t from a fixed constant instead of the incoming
                // changed value. The constant is 1 here and differs in kinds 5 and 9, and it is
                // passed unchanged.
                val action = secondArg as Function0<*>?
                val secondAction = firstArg as Function0<*>?
                val thirdAction = thirdArg as Function0<*>?
                val fourthAction = fourthArg as Function0<*>?
                val modifier = session as d3.s_2?
                val viewModel = fifthArg as LoyaltyViewModel?
                AccountScreensKt.LoyaltyScreen(
                    action,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    modifier,
                    viewModel,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }

            1 -> {
                // Kind 1 comes only from a generic constructor. The card is in secondArg, the
                // handler in firstArg, two lists in thirdArg and fourthArg, uiState in fifthArg
                // and the modifier in session.
                val card = secondArg as CreditCard?
                val handler = firstArg as Function2<*, *, *>?
                val firstList = thirdArg as List<*>?
                val secondList = fourthArg as List<*>?
                val uiState = fifthArg as UiState<*>?
                val modifier = session as d3.s_2?
                CreditCardFormKt.SavedCardsList(
                    card,
                    handler,
                    firstList,
                    secondList,
                    uiState,
                    modifier,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }

            2 -> {
                // Reads the slots back in the layout the kind 2 constructor wrote them.
                val title = firstArg as String?
                val action = secondArg as Function0<*>?
                val modifier = session as d3.s_2?
                val text = thirdArg as String?
                val flag = fourthArg as Boolean?
                val handler = fifthArg as Function1<*, *>?
                MiscUtils.ActionButton(
                    title,
                    action,
                    modifier,
                    text,
                    flag,
                    handler,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }

            3 -> {
                // All three lists are List, so swapping any of these reads against the
                // constructor's order would put sections in the wrong place without raising a cast
                // error.
                val firstList = firstArg as List<*>?
                val secondList = thirdArg as List<*>?
                val thirdList = fourthArg as List<*>?
                val reviews = fifthArg as Reviews?
                val action = secondArg as Function0<*>?
                val modifier = session as d3.s_2?
                ProductSections.ProductDetailsAccordion(
                    firstList,
                    secondList,
                    thirdList,
                    reviews,
                    action,
                    modifier,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }

            4 -> {
                // The view model is cast as nullable here, although the kind 4 constructor always
                // stores a non-null one.
                val title = firstArg as String?
                val text = thirdArg as String?
                val handler = fourthArg as Function1<*, *>?
                val action = secondArg as Function0<*>?
                val modifier = session as d3.s_2?
                val viewModel = fifthArg as AddAddressViewModel?
                AddressScreenKt.AddAddressScreen(
                    title,
                    text,
                    handler,
                    action,
                    modifier,
                    viewModel,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }

            5 -> {
                // selectedIndex is unboxed from fifthArg as Int?, so a slot holding anything other
                // than an Int or null throws ClassCastException.
                val title = secondArg as String?
                val options = firstArg as List<*>?
                val handler = thirdArg as Function1<*, *>?
                val text = fourthArg as String?
                val modifier = session as d3.s_2?
                val selectedIndex = fifthArg as Int?
                ReviewComposablesKt.selectionDialog(
                    title,
                    options,
                    handler,
                    text,
                    modifier,
                    selectedIndex,
                    composer as q2.q_2,
                    q2.c_2.t(12582913)
                )
                return Unit
            }

            6 -> {
                // Both Function2 handlers come from fourthArg and fifthArg, and the title from
                // secondArg.
                val title = secondArg as String?
                val firstList = firstArg as List<*>?
                val secondList = thirdArg as List<*>?
                val firstHandler = fourthArg as Function2<*, *, *>?
                val secondHandler = fifthArg as Function2<*, *, *>?
                val modifier = session as d3.s_2?
                ShowcaseComposables.CategoryListSection(
                    title,
                    firstList,
                    secondList,
                    firstHandler,
                    secondHandler,
                    modifier,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }

            7 -> {
                // Unlike the other slots here, uiState is cast non-null, so a null secondArg
                // throws before anything is drawn.
                val uiState = secondArg as UiState<*>
                val items = firstArg as List<*>?
                val firstHandler = thirdArg as Function2<*, *, *>?
                val secondHandler = fourthArg as Function2<*, *, *>?
                val thirdHandler = session as Function1<*, *>?
                val fourthHandler = fifthArg as Function2<*, *, *>?
                val intValue = changed as Int
                // The changed bits feed the R call. For changed 2, (2 and 3) is 2, so
                // shouldCompose is false and changedBit is 0. For changed 3 both are true and 1,
                // and for changed 0 they are true and 0. When R returns false, only U runs.
                val shouldCompose = (intValue and 3) != 2
                val changedBit = 1 and intValue
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(changedBit, shouldCompose)) {
                    // data is read as a nullable list. When it is null, only the a0 call with the
                    // first key runs and the p(false) below closes it, so no list content is
                    // built.
                    val data = uiState.data as List<*>?
                    if (data == null) {
                        composerImpl.a0(1968974841)
                    } else {
                        composerImpl.a0(1968974842)
                        // CategoryListContent gets tag 4, the constructor's items, the data list
                        // from uiState and all four handlers. The object returned by y2.g_2.d is
                        // handed to cb.w_2.f as its content argument, with d3.p_2.a as the first
                        // argument.
                        val content = y2.g_2.d(
                            -1839976412,
                            CategoryListContent(items, data, firstHandler, secondHandler, thirdHandler, fourthHandler, 4),
                            composerImpl
                        )
                        cb.w_2.f(d3.p_2.a, null, false, null, content, composerImpl, 24576, 14)
                    }
                    // Runs after either a0 call, so each a0 in this branch is matched by exactly
                    // one p(false).
                    composerImpl.p(false)
                } else {
                    composerImpl.U()
                }
                return Unit
            }

            8 -> {
                // viewModel is cast non-null, and every state below is read from it on each pass
                // that gets past R. The Boolean reads such as isFirstLoad, isRequired and
                // isLoading use non-null casts and throw if the underlying value is null.
                val viewModel = firstArg as CheckoutViewModel
                val callback = secondArg as Function0<*>?
                val firstHandler = thirdArg as Function1<*, *>?
                val secondHandler = fourthArg as Function1<*, *>?
                val thirdHandler = fifthArg as Function1<*, *>?
                val modifier = session as d3.s_2?
                val intValue = changed as Int
                // Same split of the changed bits as in kind 7.
                val shouldCompose = (intValue and 3) != 2
                val changedBit = intValue and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(changedBit, shouldCompose)) {
                    val address = viewModel.checkoutResultState.data as Address?
                    val isFirstLoad = viewModel.isFirstLoad.value as Boolean
                    val appResult = viewModel.basketState2.value as AppResult<*>?
                    val isRequired = viewModel.isRequired.value as Boolean
                    val collectState = viewModel.collectState
                    val selectedStoreId = viewModel.selectedStoreId

                    // Every callback below follows one pattern: a change check, a read with O, and
                    // a rebuild plus l0 store only when the check is true or O returned empty. A
                    // callback that depends only on the view model is rebuilt only when h reports
                    // it changed.
                    val shippingSelectChanged = composerImpl.h(viewModel)
                    var shippingMethodSelect = composerImpl.O()
                    if (shippingSelectChanged || shippingMethodSelect === empty) {
                        shippingMethodSelect = viewModel::handleShippingMethodSelect
                        composerImpl.l0(shippingMethodSelect)
                    }

                    // or is Kotlin's non-short-circuit operator, so both f(callback) and
                    // h(viewModel) run on every pass even when the first already reports true. The
                    // runner is rebuilt when either one changes.
                    val runnerChanged = composerImpl.f(callback) or composerImpl.h(viewModel)
                    var actionRunner = composerImpl.O()
                    if (runnerChanged || actionRunner === empty) {
                        // ActionRunner gets tag 5 with the callback and view model. The same class
                        // is built with tag 17 and a card in kind 12.
                        actionRunner = ActionRunner(5, callback, viewModel)
                        composerImpl.l0(actionRunner)
                    }

                    val firstForwarderChanged = composerImpl.h(viewModel) or composerImpl.f(firstHandler)
                    var firstForwarder = composerImpl.O()
                    if (firstForwarderChanged || firstForwarder === empty) {
                        // ValueForwarder pairs the view model with one handler and an index: 0 for
                        // the first handler here, 1 for the second in the next block and 2 for the
                        // third further down.
                        firstForwarder = ValueForwarder(viewModel, firstHandler, 0)
                        composerImpl.l0(firstForwarder)
                    }

                    val secondForwarderChanged = composerImpl.h(viewModel) or composerImpl.f(secondHandler)
                    var secondForwarder = composerImpl.O()
                    if (secondForwarderChanged || secondForwarder === empty) {
                        secondForwarder = ValueForwarder(viewModel, secondHandler, 1)
                        composerImpl.l0(secondForwarder)
                    }

                    val submitChanged = composerImpl.h(viewModel)
                    var submitClick = composerImpl.O()
                    if (submitChanged || submitClick === empty) {
                        submitClick = viewModel::handleSubmitClick
                        composerImpl.l0(submitClick)
                    }

                    val cachedStates = viewModel.cachedStates.value as Boolean
                    // shippingMethod and selectedOption below both read viewModel.selectedOption.
                    // The first is passed whole, and the second only supplies deliveryMethod.
                    val shippingMethod = viewModel.selectedOption
                    val isDeliveryEnabled = viewModel.isDeliveryEnabled.value as Boolean

                    val billingChangeChanged = composerImpl.h(viewModel)
                    var billingAddressChange = composerImpl.O()
                    if (billingChangeChanged || billingAddressChange === empty) {
                        billingAddressChange = viewModel::handleUseShippingAddressAsBillingChange
                        composerImpl.l0(billingAddressChange)
                    }

                    val isLoggedIn = viewModel.isLoggedIn
                    val isLoading = viewModel.isLoading.value as Boolean
                    val loyaltyEnabled = viewModel.loyaltyEnabled
                    val paymentMethodState = viewModel.paymentMethodState

                    val deliveryOptionChanged = composerImpl.h(viewModel)
                    var deliveryOptionSelect = composerImpl.O()
                    if (deliveryOptionChanged || deliveryOptionSelect === empty) {
                        // Here the reference is stored with l0 before it is assigned to
                        // deliveryOptionSelect, which gives the same result as the order used in
                        // the earlier blocks.
                        val reference = viewModel::handleDeliveryOptionSelected
                        composerImpl.l0(reference)
                        deliveryOptionSelect = reference
                    }

                    val selectedOption = viewModel.selectedOption
                    // The safe call yields a null deliveryMethod when no option is selected, and
                    // that null goes straight to the effect.
                    val deliveryMethod = selectedOption?.deliveryMethod

                    val thirdForwarderChanged = composerImpl.h(viewModel) or composerImpl.f(thirdHandler)
                    var thirdForwarder = composerImpl.O()
                    if (thirdForwarderChanged || thirdForwarder === empty) {
                        thirdForwarder = ValueForwarder(viewModel, thirdHandler, 2)
                        composerImpl.l0(thirdForwarder)
                    }

                    // errorMessage and pendingAddress are cast as nullable and may be null. The
                    // three Boolean flags use non-null casts.
                    val isCheckoutComplete = viewModel.isCheckoutComplete.value as Boolean
                    val errorMessage = viewModel.errorMessage.value as String?
                    val isUpdating = viewModel.isUpdating.value as Boolean
                    val isProcessing = viewModel.isProcessing.value as Boolean
                    val pendingAddress = viewModel.pendingAddress.value as String?

                    val phoneOptInChanged = composerImpl.h(viewModel)
                    var phoneOptInChange = composerImpl.O()
                    if (phoneOptInChanged || phoneOptInChange === empty) {
                        val reference = viewModel::onPhoneMessagingOptInChanged
                        composerImpl.l0(reference)
                        phoneOptInChange = reference
                    }

                    // All gathered state and the six cached callbacks go to
                    // showBeautyClubRemovedEffect. Each callback is cast to the Function0 or
                    // Function1 shape that parameter takes, isVisible is read at call time, and
                    // the final 0 is passed as is.
                    CheckoutScreensKt.showBeautyClubRemovedEffect(
                        address,
                        isFirstLoad,
                        appResult,
                        isRequired,
                        collectState,
                        selectedStoreId,
                        shippingMethodSelect as Function1<*, *>,
                        actionRunner as Function0<*>,
                        firstForwarder as Function0<*>,
                        secondForwarder as Function0<*>,
                        submitClick as Function0<*>,
                        cachedStates,
                        shippingMethod,
                        isDeliveryEnabled,
                        billingAddressChange as Function1<*, *>,
                        isLoggedIn,
                        isLoading,
                        loyaltyEnabled,
                        paymentMethodState,
                        deliveryOptionSelect as Function1<*, *>,
                        deliveryMethod,
                        thirdForwarder as Function0<*>,
                        isCheckoutComplete,
                        errorMessage,
                        isUpdating,
                        isProcessing,
                        pendingAddress,
                        phoneOptInChange as Function1<*, *>,
                        viewModel.isVisible.value as Boolean?,
                        modifier,
                        composerImpl,
                        0
                    )
                } else {
                    // Taken when R returns false. None of the view model state is read on this
                    // path.
                    composerImpl.U()
                }
                return Unit
            }

            9 -> {
                // Both lists are cast to ArrayList rather than List, so callers must hand in
                // ArrayList instances or the cast throws. The handler is a three-argument
                // function.
                val firstList = secondArg as ArrayList<*>?
                val secondList = firstArg as ArrayList<*>?
                val filterParams = thirdArg as ShoppingFilterParams?
                val attribute = fourthArg as FilterAttribute?
                val handler = fifthArg as Function3<*, *, *, *>?
                val modifier = session as d3.s_2?
                FilterComposablesKt.FilterOptionsSection(
                    firstList,
                    secondList,
                    filterParams,
                    attribute,
                    handler,
                    modifier,
                    composer as q2.q_2,
                    q2.c_2.t(24577)
                )
                return Unit
            }

            10 -> {
                // Mirrors the kind 10 constructor: items from firstArg, filter params from
                // thirdArg, first handler from fourthArg, action from secondArg and second handler
                // from fifthArg.
                val items = firstArg as List<*>?
                val filterParams = thirdArg as ShoppingFilterParams?
                val firstHandler = fourthArg as Function1<*, *>?
                val action = secondArg as Function0<*>?
                val secondHandler = fifthArg as Function1<*, *>?
                val modifier = session as d3.s_2?
                FilterComposablesKt.FilterPanel(
                    items,
                    filterParams,
                    firstHandler,
                    action,
                    secondHandler,
                    modifier,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }

            11 -> {
                // Kind 11 passes no modifier. session carries the fourth handler and fifthArg a
                // Set selection, and WishlistContent receives them in that order.
                val items = secondArg as List<*>?
                val firstHandler = firstArg as Function1<*, *>?
                val secondHandler = thirdArg as Function1<*, *>?
                val thirdHandler = fourthArg as Function1<*, *>?
                val fourthHandler = session as Function1<*, *>?
                val selection = fifthArg as Set<*>?
                WishlistScreenKt.WishlistContent(
                    items,
                    firstHandler,
                    secondHandler,
                    thirdHandler,
                    fourthHandler,
                    selection,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }

            12 -> {
                // uiState is cast non-null while every other slot here is nullable. The card
                // handlers come from session and fifthArg, as the kind 12 constructor set them.
                val uiState = thirdArg as PaymentSectionUiState
                val toggleAction = secondArg as Function0<*>?
                val onCardSelect = fourthArg as Function1<*, *>?
                val firstCardHandler = session as Function1<*, *>?
                val secondCardHandler = fifthArg as Function1<*, *>?
                val cardAction = firstArg as Function0<*>?
                val intValue = changed as Int
                val shouldCompose = (intValue and 3) != 2
                val changedBit = intValue and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(changedBit, shouldCompose)) {
                    // The card list is shown when saved cards exist and are non-empty, or when a
                    // card was added. && binds tighter than ||, so an added card alone is enough:
                    // an empty saved list with addedCard set takes this branch and renders no
                    // rows.
                    val cards = uiState.savedCards.data as List<*>?
                    if (cards != null && !cards.isEmpty() || uiState.addedCard != null) {
                        composerImpl.a0(839982503)
                        val savedCards = uiState.savedCards.data as List<*>?
                        if (savedCards == null) {
                            composerImpl.a0(839982502)
                            composerImpl.p(false)
                        } else {
                            composerImpl.a0(839982503)
                            for (item in savedCards) {
                                val card = item as CreditCard
                                // A row is selected only when its id equals selectedSavedCardId
                                // and no new card is selected. With selectedNewCard true, every
                                // row shows unselected.
                                val selected =
                                    uiState.selectedSavedCardId == card.id && !uiState.selectedNewCard
                                val issuers = uiState.issuers
                                val cvv = uiState.cvv
                                val installmentOptions = uiState.installmentOptions
                                val selectedInstallmentValue = uiState.selectedInstallmentValue
                                val showCardFieldErrors = uiState.showCardFieldErrors
                                // The select callback is rebuilt per card when the handler or that
                                // card changes, so each row's ActionRunner holds its own card
                                // together with onCardSelect.
                                val selectChanged = composerImpl.f(onCardSelect) or composerImpl.f(card)
                                var onSelect = composerImpl.O()
                                if (selectChanged || onSelect === empty) {
                                    onSelect = ActionRunner(17, onCardSelect, card)
                                    composerImpl.l0(onSelect)
                                }
                                PaymentComposables.SavedCardRow(
                                    card,
                                    selected,
                                    issuers,
                                    cvv,
                                    installmentOptions,
                                    selectedInstallmentValue,
                                    showCardFieldErrors,
                                    onSelect as Function0<*>,
                                    firstCardHandler,
                                    secondCardHandler,
                                    cardAction,
                                    null,
                                    composerImpl,
                                    0
                                )
                                // A divider follows every row, including the last one.
                                Dividers.divider(48, 1, null, composerImpl, true)
                            }
                            // Closes the a0 opened for the loop, and the p(false) after it closes
                            // the outer a0, so the calls stay balanced on both the null and
                            // non-null paths.
                            composerImpl.p(false)
                        }
                        composerImpl.p(false)
                    } else {
                        // With no saved cards and no added card, only a ToggleRow is drawn. It
                        // receives false as its first argument, the toggle action and the warning
                        // icon.
                        composerImpl.a0(839706727)
                        PaymentComposables.ToggleRow(
                            false,
                            toggleAction,
                            null,
                            PaymentComposables.WarningIcon,
                            composerImpl,
                            3078,
                            4
                        )
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.U()
                }
                return Unit
            }

            else -> {
                // Fallback for every kind outside 0 to 12. Brands come from secondArg and a second
                // list from firstArg, followed by two Function1 handlers and a Function2 handler,
                // with the modifier taken from session.
                val brands = secondArg as List<*>?
                val secondList = firstArg as List<*>?
                val firstHandler = thirdArg as Function1<*, *>?
                val secondHandler = fourthArg as Function1<*, *>?
                val thirdHandler = fifthArg as Function2<*, *, *>?
                val modifier = session as d3.s_2?
                BrandListKt.showBrandList(
                    brands,
                    secondList,
                    firstHandler,
                    secondHandler,
                    thirdHandler,
                    modifier,
                    composer as q2.q_2,
                    q2.c_2.t(1)
                )
                return Unit
            }
        }
    }
}
