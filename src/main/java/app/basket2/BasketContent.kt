/*
 * Renders the basket screen body in one of two shapes selected by kind. Kind 0 lays out the
 * shipping form, an optional delivery header, the payment section, basket items, the summary and
 * the checkout button from the view models. Kind 1 forwards every stored value to
 * BasketListContent. Both shapes share the same loosely typed fields: each constructor stores its
 * own types and fixes kind, and invoke casts the fields back to those types. Kind 0 also derives
 * loading flags, shipping cost and remaining steps from the delivery attachment and checkout view
 * model, and builds a BasketCheckoutAction for the button.
 */
package app.basket2

import app.actions.DeliveryAction
import app.basketui.BasketItems
import app.basketui.BasketSummary
import app.basketui.DeliveryHeader
import app.basketui.PaymentSection
import app.basketui.ShippingForm
import app.buttons.CheckoutButton
import app.catalog.BasketListContent
import app.design.ButtonStyle
import app.rules.checkMerchantItemSelection
import app.rules.countItems
import r1.j1_2
import shop.model.Basket
import shop.model.CheckoutSettings
import shop.model.DeliveryMode
import shop.model.PaymentType
import kotlin.math.ceil

/**
 * Called with a composer and a changed-flags Int, and always returns Unit.
 */
class BasketContent : (Any?, Any?) -> Any? {
    /**
     * Either 0 or 1. It chooses the invoke branch and therefore decides which casts of the fields
     * below are valid.
     */
    val kind: Int
    val owner: Any
    val isLoading: Boolean
    val onAddressChange: (Any?) -> Unit
    val settings: CheckoutSettings
    val onShippingChange: (Any?) -> Unit
    /**
     * Holds the AuthenticatorAttachment for kind 0 and a Map for kind 1.
     */
    val delivery: Any
    val deliveryContent: Any
    val onStoreChange: (Any?) -> Unit
    val onRegionChange: (Any?) -> Unit
    val onBack: () -> Unit
    val onContactChange: (Any?) -> Unit
    /**
     * Holds a two-argument callback for kind 0 and a one-argument callback for kind 1.
     */
    val header: Function<*>
    val screen: Any
    val checkout: Any
    val onPaymentAction: Function<*>
    /**
     * Holds a () -> Boolean for kind 0 and a d3.s_2 value for kind 1.
     */
    val blockCheck: Any

    /**
     * Kind 1 constructor. The first Map goes into delivery, the second into deliveryContent, and
     * the d3.s_2 value into blockCheck. The changed argument is not stored.
     */
    constructor(
        owner: ArrayList<*>,
        isLoading: Boolean,
        onAddressChange: (Any?) -> Unit,
        settings: CheckoutSettings,
        onShippingChange: (Any?) -> Unit,
        delivery: Map<*, *>,
        deliveryContent: Map<*, *>,
        onStoreChange: (Any?) -> Unit,
        onRegionChange: (Any?) -> Unit,
        onBack: () -> Unit,
        onContactChange: (Any?) -> Unit,
        header: (Any?) -> Unit,
        screen: (Any?) -> Unit,
        checkout: (Any?, Any?, Any?) -> Unit,
        onPaymentAction: (Any?, Any?, Any?) -> Unit,
        blockCheck: d3.s_2,
        changed: Int,
    ) {
        kind = 1
        this.owner = owner
        this.isLoading = isLoading
        this.onAddressChange = onAddressChange
        this.settings = settings
        this.onShippingChange = onShippingChange
        this.delivery = delivery
        this.deliveryContent = deliveryContent
        this.onStoreChange = onStoreChange
        this.onRegionChange = onRegionChange
        this.onBack = onBack
        this.onContactChange = onContactChange
        this.header = header
        this.screen = screen
        this.checkout = checkout
        this.onPaymentAction = onPaymentAction
        this.blockCheck = blockCheck
    }

    /**
     * Kind 0 constructor. Each field receives the view model, state or callback that the kind 0
     * branch of invoke casts it back to.
     */
    constructor(
        owner: ShippingViewModel,
        onAddressChange: (Any?) -> Unit,
        onShippingChange: (Any?) -> Unit,
        onStoreChange: (Any?) -> Unit,
        onRegionChange: (Any?) -> Unit,
        delivery: AuthenticatorAttachment,
        deliveryContent: (Any?, Any?) -> Unit,
        screen: DeliveryScreenState,
        onContactChange: (Any?) -> Unit,
        header: (Any?, Any?) -> Unit,
        isLoading: Boolean,
        checkout: CheckoutViewModel,
        onBack: () -> Unit,
        onPaymentAction: () -> Unit,
        settings: CheckoutSettings,
        blockCheck: () -> Boolean,
    ) {
        kind = 0
        this.owner = owner
        this.onAddressChange = onAddressChange
        this.onShippingChange = onShippingChange
        this.onStoreChange = onStoreChange
        this.onRegionChange = onRegionChange
        this.delivery = delivery
        this.deliveryContent = deliveryContent
        this.screen = screen
        this.onContactChange = onContactChange
        this.header = header
        this.isLoading = isLoading
        this.checkout = checkout
        this.onBack = onBack
        this.onPaymentAction = onPaymentAction
        this.settings = settings
        this.blockCheck = blockCheck
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // If kind and the stored field types disagree, the first failing cast throws a
        // ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = owner as ShippingViewModel
                val attachment = delivery as AuthenticatorAttachment
                val content = deliveryContent as (Any?, Any?) -> Unit
                val screenState = screen as DeliveryScreenState
                val mode = screenState.deliveryMode
                val headerContent = header as (Any?, Any?) -> Unit
                val checkoutViewModel = checkout as CheckoutViewModel
                // Used both by the payment section and as BasketCheckoutAction's onInvalid
                // callback.
                val paymentAction = onPaymentAction as () -> Unit
                val isBlocked = blockCheck as () -> Boolean
                val composer = composerArg as q2.q_2
                val changed = changedArg as Int
                // Example: changed = 2 gives shouldCompose false and forced 0, while changed = 3
                // gives true and 1. Both values go to impl.R, which decides whether the body runs
                // or impl.U() is called.
                val shouldCompose = (changed and 3) != 2
                val forced = changed and 1
                val impl = composer as q2.u_2
                if (impl.R(forced, shouldCompose)) {
                    val modifier = va.i_2.s(
                        u3.c_2.J(
                            d3.a_2.a(androidx.compose.foundation.layout.c_2.c, d4.p_2.g, j1_2()),
                            u3.c_2.D(impl), false, 14
                        ),
                        false
                    )
                    val measurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, impl, 0)
                    val compositeKey = impl.T.hashCode()
                    val localMap = impl.l()
                    val materialized = d3.a_2.c(modifier, impl)
                    val factory = c4.k_2.b
                    impl.e0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.o0()
                    }
                    q2.c_2.p(measurePolicy, c4.k_2.f, impl)
                    q2.c_2.p(localMap, c4.k_2.e, impl)
                    val setCompositeKey = c4.k_2.g
                    // The composite key is passed on only on the impl.S path, or when the value
                    // read by impl.O() differs from it.
                    if (impl.S || impl.O() != compositeKey) {
                        unnamed.c_2.y(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, impl)
                    mp.b_2.b(0, 3, null, impl, false)

                    // Each callback block below builds a new object only when impl.h or impl.f
                    // reports a change in one of its inputs, or when the value read back is the
                    // empty marker. The new object is handed to impl.l0; otherwise the previous
                    // one is reused.
                    val addressChanged = impl.h(viewModel) or impl.f(onAddressChange)
                    var addressCallback = impl.O()
                    val empty = q2.p_2.a
                    if (addressChanged || addressCallback === empty) {
                        addressCallback = ViewModelCallback(viewModel, onAddressChange, 3)
                        impl.l0(addressCallback)
                    }
                    val onAddress = addressCallback as (Any?) -> Unit

                    val shippingChanged = impl.h(viewModel) or impl.f(onShippingChange)
                    var shippingAction = impl.O()
                    if (shippingChanged || shippingAction === empty) {
                        // ViewModelAction variant 0 here and variant 1 in the next block both wrap
                        // onShippingChange and use the same change check.
                        shippingAction = ViewModelAction(viewModel, onShippingChange, 0)
                        impl.l0(shippingAction)
                    }
                    val onShipping = shippingAction as () -> Unit

                    val alternateChanged = impl.h(viewModel) or impl.f(onShippingChange)
                    var alternateAction = impl.O()
                    if (alternateChanged || alternateAction === empty) {
                        alternateAction = ViewModelAction(viewModel, onShippingChange, 1)
                        impl.l0(alternateAction)
                    }
                    val onShippingAlternate = alternateAction as () -> Unit

                    val storeChanged = impl.h(viewModel) or impl.f(onStoreChange)
                    var storeCallback = impl.O()
                    if (storeChanged || storeCallback === empty) {
                        storeCallback = ViewModelCallback(viewModel, onStoreChange, 0)
                        impl.l0(storeCallback)
                    }
                    val onStore = storeCallback as (Any?) -> Unit

                    val regionChanged = impl.h(viewModel) or impl.f(onRegionChange)
                    var regionCallback = impl.O()
                    if (regionChanged || regionCallback === empty) {
                        regionCallback = ViewModelCallback(viewModel, onRegionChange, 1)
                        impl.l0(regionCallback)
                    }
                    val onRegion = regionCallback as (Any?) -> Unit

                    // The delivery action depends on the attachment, the content callback and the
                    // screen state, not on the view model.
                    val deliveryChanged = impl.h(attachment) or impl.f(content) or impl.h(screenState)
                    var deliveryAction = impl.O()
                    if (deliveryChanged || deliveryAction === empty) {
                        deliveryAction = DeliveryAction(attachment, content, screenState, 14)
                        impl.l0(deliveryAction)
                    }
                    val onDelivery = deliveryAction as () -> Unit

                    val contactChanged = impl.h(viewModel) or impl.f(onContactChange)
                    var contactCallback = impl.O()
                    if (contactChanged || contactCallback === empty) {
                        contactCallback = ViewModelCallback(viewModel, onContactChange, 2)
                        impl.l0(contactCallback)
                    }
                    ShippingForm(
                        null, onAddress, onShipping, onShippingAlternate, onStore, onRegion, onDelivery,
                        contactCallback as (Any?) -> Unit, viewModel, impl, 6
                    )

                    val screenSettings = screenState.settings
                    // && binds tighter than ||, so the header is drawn only when there is no
                    // selection and either the settings are locked, pickup is unavailable, or the
                    // mode is SHIPPING. Example: selection null, unlocked, pickup available and
                    // mode CLICK_AND_COLLECT takes the first branch and shows no header.
                    if (screenSettings.selection != null ||
                        !screenSettings.isLocked && screenState.isPickupAvailable() && mode != DeliveryMode.SHIPPING
                    ) {
                        impl.a0(-355100456)
                    } else {
                        impl.a0(-341822660)
                        mp.b_2.b(0, 3, null, impl, false)
                        DeliveryHeader(headerContent, null, viewModel, impl, 6)
                    }
                    impl.p(false)
                    mp.b_2.b(0, 3, null, impl, false)
                    val busy = isLoading
                    // Covers the outer loading flag plus basket, shipping, validation,
                    // installments and cards loading. Order submission and the busy flag count
                    // only for the button further down.
                    val sectionLoading = busy || attachment.basket().isLoading ||
                        attachment.shippingState().isLoading ||
                        checkoutViewModel.paymentState().validationState.isLoading ||
                        checkoutViewModel.paymentState().installmentsState.isLoading ||
                        checkoutViewModel.paymentState().cardsState.isLoading
                    PaymentSection(null, onBack, paymentAction, sectionLoading, checkoutViewModel, impl, 6)
                    mp.b_2.b(0, 3, null, impl, false)
                    val basket = attachment.basket().data as Basket?
                    if (basket == null) {
                        impl.a0(-340727958)
                        impl.p(false)
                    } else {
                        impl.a0(-340727957)
                        BasketItems(basket.items, null, impl, 0)
                        mp.b_2.b(0, 3, null, impl, false)
                        val showCost = attachment.showShippingCost
                        val showProgress = attachment.showShippingProgress
                        // In CLICK_AND_COLLECT mode with pickup available, a selected store counts
                        // as the destination. In every other case a selected address is required.
                        val hasDestination =
                            if (screenState.isPickupAvailable() && mode == DeliveryMode.CLICK_AND_COLLECT) {
                                screenState.selectedStore != null
                            } else {
                                screenState.selectedAddress != null
                            }
                        val costBasket = (attachment.basket().data as Basket?)?.takeIf { hasDestination }
                        // Falls back from the basket's shipping cost to its shipping method price,
                        // then to 0. It is null when there is no destination, so BasketSummary
                        // receives null rather than 0. Example: address selected, shippingCost
                        // null and method price 4.5 give 4.5.
                        val shippingCost: Float? = if (costBasket != null) {
                            costBasket.shippingCost ?: costBasket.shippingMethod?.price ?: 0.0f
                        } else {
                            null
                        }
                        val remainingBasket = attachment.basket().data as Basket?
                        // Steps of 20 between the subtotal and the applied shipping cost, rounded up.
                        val remainingSteps = if (remainingBasket != null) {
                            val appliedCost =
                                remainingBasket.shippingCost ?: remainingBasket.shippingMethod?.price ?: 0.0f
                            // Example: subtotal 50 and applied cost 5 give 45 / 20 = 2.25, rounded
                            // up to 3. Subtotal 10 and cost 30 give -1. Unlike shippingCost, this
                            // uses the cost whether or not a destination is selected.
                            ceil((remainingBasket.subtotal - appliedCost) / 20).toInt()
                        } else {
                            0
                        }
                        BasketSummary(basket, showCost, showProgress, shippingCost, remainingSteps, null, impl, 0)
                        mp.b_2.b(0, 3, null, impl, false)
                        // payWithPaypal is true only for a PayPal selection on a basket that does
                        // not pass checkMerchantItemSelection. It becomes BasketCheckoutAction's
                        // isPrepaid, so the button then runs paymentAction instead of building a
                        // payment.
                        val paymentBasket = attachment.basket().data as Basket?
                        val payWithPaypal = !(paymentBasket != null && checkMerchantItemSelection(paymentBasket)) &&
                            checkoutViewModel.paymentState().selectedMethod == PaymentType.PAYPAL
                        val label = sa.n.B(impl, latam.valnodor.R.string.basket_footer_button_finish)
                        val itemCount = countItems(basket)
                        val total = basket.total()
                        // Broader than sectionLoading. It is also true while an order is in
                        // progress or while the checkout's isBusy flag is set, which
                        // BasketCheckoutAction sets for new cards.
                        val buttonLoading = attachment.shippingState().isLoading || attachment.basket().isLoading ||
                            checkoutViewModel.paymentState().orderState.isLoading ||
                            (checkoutViewModel.isBusy.value as Boolean) || busy ||
                            checkoutViewModel.paymentState().validationState.isLoading ||
                            checkoutViewModel.paymentState().installmentsState.isLoading ||
                            checkoutViewModel.paymentState().cardsState.isLoading
                        // Uses the constructor's CheckoutSettings, not screenState.settings.
                        val enabled = !settings.isLocked
                        // payWithPaypal is part of the check because it is fixed into the action
                        // at construction. Without it, the button would keep acting on the
                        // previous choice.
                        val actionChanged = impl.h(attachment) or impl.h(viewModel) or impl.f(isBlocked) or
                            impl.g(payWithPaypal) or impl.f(paymentAction) or impl.h(checkoutViewModel)
                        var action = impl.O()
                        if (actionChanged || action === empty) {
                            val checkoutAction = BasketCheckoutAction(
                                viewModel, isBlocked, payWithPaypal, paymentAction, attachment, checkoutViewModel
                            )
                            impl.l0(checkoutAction)
                            action = checkoutAction
                        }
                        // Receives the localized finish label, the item count from countItems,
                        // basket.total(), the cached action and the combined loading and enabled
                        // flags.
                        CheckoutButton(
                            label, itemCount, total, action as () -> Unit, null, null, ButtonStyle.Primary,
                            buttonLoading, enabled, false, impl, 806879232, 48
                        )
                        mp.b_2.b(0, 3, null, impl, false)
                        impl.p(false)
                    }
                    impl.p(true)
                } else {
                    // Reached when impl.R returns false: nothing is laid out and impl.U() is
                    // called instead.
                    impl.U()
                }
                return Unit
            }
            else -> {
                // Kind 1 only casts the fields back and passes them through with the same
                // composer. The incoming changed value is not read, and q2.c_2.t(1) supplies the
                // flags instead.
                val list = owner as ArrayList<*>
                val firstMap = delivery as Map<*, *>
                val secondMap = deliveryContent as Map<*, *>
                val headerContent = header as (Any?) -> Unit
                val screenContent = screen as (Any?) -> Unit
                val checkoutContent = checkout as (Any?, Any?, Any?) -> Unit
                val paymentContent = onPaymentAction as (Any?, Any?, Any?) -> Unit
                val modifier = blockCheck as d3.s_2
                val composer = composerArg as q2.q_2
                val flags = q2.c_2.t(1)
                BasketListContent(
                    list, isLoading, onAddressChange, settings, onShippingChange, firstMap, secondMap,
                    onStoreChange, onRegionChange, onBack, onContactChange, headerContent, screenContent,
                    checkoutContent, paymentContent, modifier, composer, flags
                )
                return Unit
            }
        }
    }
}
