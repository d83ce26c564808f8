/*
 * Wraps two shipping-screen drawing routines in one function object, picked by which constructor
 * built it. The first constructor (variant 0) stores a modifier and a ShippingScreenState in the
 * shared model and handler fields; invoking it calls ScreenComposables.shippingScreen again with
 * the same callbacks. The second (variant 1) stores a ShippingState and a type-selection callback
 * in those same fields. It draws the numbered address section: an error view, a loading view, an
 * address form, or the delivery and click-and-collect options with a detail panel for the selected
 * type. invoke casts model and handler back according to variant, so each field's real type
 * depends on the constructor used.
 */
package app.account

import latam.valnodor.R

class ShippingOptionsContent : (Any?, Any?) -> Any? {
    // 0 re-runs the shipping screen on recomposition, 1 draws the address and shipping options section
    val variant: Int
    val onRetry: () -> Any?
    val onSelectClick: () -> Any?
    val onClearClick: () -> Any?
    val onEditClick: () -> Any?
    val onSelectDelivery: () -> Any?
    val onAddressClick: () -> Any?
    val onContinueClick: () -> Any?
    val onPickupClick: () -> Any?
    val onCollectClick: () -> Any?
    val onDeliveryChanged: (Any?) -> Any?
    val model: Any?
    val handler: Any?

    constructor(
        onRetry: () -> Any?,
        onSelectClick: () -> Any?,
        onClearClick: () -> Any?,
        onEditClick: () -> Any?,
        onSelectDelivery: () -> Any?,
        onAddressClick: () -> Any?,
        onContinueClick: () -> Any?,
        onPickupClick: () -> Any?,
        onCollectClick: () -> Any?,
        onDeliveryChanged: (Any?) -> Any?,
        modifier: d3.s_2,
        screenState: ShippingScreenState,
        changed: Int,
    ) {
        variant = 0
        this.onRetry = onRetry
        this.onSelectClick = onSelectClick
        this.onClearClick = onClearClick
        this.onEditClick = onEditClick
        this.onSelectDelivery = onSelectDelivery
        this.onAddressClick = onAddressClick
        this.onContinueClick = onContinueClick
        this.onPickupClick = onPickupClick
        this.onCollectClick = onCollectClick
        this.onDeliveryChanged = onDeliveryChanged
        // model and handler change type with the variant: here they hold the modifier and the
        // ShippingScreenState, in the other constructor the ShippingState and
        // onSelectShippingType. The casts in invoke rely on this pairing.
        model = modifier
        handler = screenState
    }

    /**
     * The parameter order differs from the first constructor: state comes first, and
     * onDeliveryChanged comes before onSelectDelivery. Callers of this one must match it by
     * position.
     */
    constructor(
        state: app.basket2.ShippingState,
        onRetry: () -> Any?,
        onSelectClick: () -> Any?,
        onClearClick: () -> Any?,
        onEditClick: () -> Any?,
        onDeliveryChanged: (Any?) -> Any?,
        onSelectDelivery: () -> Any?,
        onAddressClick: () -> Any?,
        onContinueClick: () -> Any?,
        onSelectShippingType: (Any?) -> Any?,
        onPickupClick: () -> Any?,
        onCollectClick: () -> Any?,
    ) {
        variant = 1
        model = state
        this.onRetry = onRetry
        this.onSelectClick = onSelectClick
        this.onClearClick = onClearClick
        this.onEditClick = onEditClick
        this.onDeliveryChanged = onDeliveryChanged
        this.onSelectDelivery = onSelectDelivery
        this.onAddressClick = onAddressClick
        this.onContinueClick = onContinueClick
        // onSelectShippingType has no field of its own; it is kept in handler, typed Any?, and
        // cast back to a one-argument function in invoke.
        handler = onSelectShippingType
        this.onPickupClick = onPickupClick
        this.onCollectClick = onCollectClick
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val modifier = model as d3.s_2
                val screenState = handler as ShippingScreenState
                val composer = p1 as q2.q_2
                // Variant 0 ignores p2 and passes the value from q2.c_2.t(1) as the bit mask. The
                // changed argument given to the first constructor is not stored anywhere.
                val updatedChanged = q2.c_2.t(1)
                ScreenComposables.shippingScreen(
                    onRetry, onSelectClick, onClearClick, onEditClick, onSelectDelivery, onAddressClick,
                    onContinueClick, onPickupClick, onCollectClick, onDeliveryChanged, modifier, screenState,
                    composer, updatedChanged
                )
                return Unit
            }
            else -> {
                val state = model as app.basket2.ShippingState
                val onSelectShippingType = handler as (Any?) -> Any?
                val composer = p1 as q2.q_2
                val changed = p2 as Int
                // Here the mask is 3, not 0x11. shouldCompose is false only when changed and 3
                // equals 2, so changed = 2 gives false while 3 or 0 give true.
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as q2.u_2
                if (impl.R(forceFlag, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        va.i_2.s(d3.p_2.a, false), 0.0f, app.model.Dimens.spacingMedium, 0.0f, 0.0f, 13
                    )
                    val measurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, impl, 0)
                    val hashCode = impl.T.hashCode()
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
                    val setHash = c4.k_2.g
                    if (impl.S || impl.O() != hashCode) {
                        unnamed.c_2.y(hashCode, impl, hashCode, setHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, impl)
                    // The section title is the literal prefix "1. " joined by unnamed.c_2.q with
                    // the address section string.
                    app.actions.Texts.sectionTitle(
                        0, 6, null,
                        unnamed.c_2.q("1. ", sa.n.B(impl, R.string.osc_address_section_title)), null, impl
                    )
                    mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    val addressResource = state.addressResource
                    val selectedType = state.selectedType
                    // The error check comes first, so a resource that has both an error and
                    // isLoading shows only the error view with onRetry. The data is read only when
                    // neither holds.
                    if (addressResource.error != null) {
                        impl.a0(-1167685907)
                        ua.ErrorViews.errorView(0, 3, null, onRetry, impl, false)
                        impl.p(false)
                    } else if (addressResource.isLoading) {
                        impl.a0(-1167551181)
                        app.checkout2.ShippingComponents.loading(null, impl, 0)
                        impl.p(false)
                    } else {
                        impl.a0(-1167365305)
                        val data = state.addressResource.data as app.basket2.ShippingData?
                        val info = data?.shippingInfo
                        // Without shippingInfo the user gets the address form, preceded by a
                        // notice only when state.shouldShowAddressNotice() is true. With
                        // shippingInfo the two shipping options are offered instead.
                        if (info == null) {
                            impl.a0(-1167349867)
                            if (state.shouldShowAddressNotice()) {
                                impl.a0(377986411)
                                app.checkout2.ShippingComponents.addressNotice(impl, 0)
                            } else {
                                impl.a0(-1173822357)
                            }
                            impl.p(false)
                            app.checkout2.ShippingComponents.addressForm(
                                state, onSelectClick, onClearClick, onEditClick, onDeliveryChanged,
                                onSelectDelivery, onAddressClick, onContinueClick, impl, 0
                            )
                            impl.p(false)
                        } else {
                            impl.a0(-1166517176)
                            val deliveryTitle = sa.n.B(impl, R.string.shipping_screen_delivery_title)
                            val deliverySubtitle = sa.n.B(impl, R.string.shipping_screen_delivery_subtitle)
                            // The same isDeliveryUnavailable() check shows the subtitle and
                            // disables the option. So an unavailable delivery shows
                            // deliverySubtitle and is passed deliveryEnabled = false, while an
                            // available one gets a null subtitle and true.
                            val shownSubtitle = if (state.isDeliveryUnavailable()) deliverySubtitle else null
                            val shipping = shop.model.ShippingType.SHIPPING
                            val deliverySelected = selectedType == shipping
                            val deliveryEnabled = !state.isDeliveryUnavailable()
                            val deliveryCallbackChanged = impl.f(onSelectShippingType)
                            var selectDelivery = impl.O()
                            val empty = q2.p_2.a
                            // The delivery callback is rebuilt only when
                            // impl.f(onSelectShippingType) is true or impl.O() returned q2.p_2.a.
                            // It is then stored with impl.l0. Otherwise the value read from
                            // impl.O() is reused.
                            if (deliveryCallbackChanged || selectDelivery == empty) {
                                selectDelivery = app.reviews.ui.SelectionCallback(onSelectShippingType, 4)
                                impl.l0(selectDelivery)
                            }
                            app.checkout2.ShippingComponents.shippingOption(
                                deliveryTitle, deliverySelected, selectDelivery as () -> Any?, shownSubtitle,
                                deliveryEnabled, impl, 0, 0
                            )
                            mp.Spacers.verticalSpacer(48, 1, null, impl, true)
                            val pickupTitle = sa.n.B(impl, R.string.shipping_screen_click_and_collect_title)
                            val pickupSubtitle = info.clickAndCollectDescription
                            val clickAndCollect = shop.model.ShippingType.CLICK_AND_COLLECT
                            val pickupSelected = selectedType == clickAndCollect
                            val pickupCallbackChanged = impl.f(onSelectShippingType)
                            var selectPickup = impl.O()
                            if (pickupCallbackChanged || selectPickup == empty) {
                                // Same rule as the delivery callback, but SelectionCallback gets 5
                                // instead of 4. That number is the only difference between the two
                                // callbacks built around onSelectShippingType.
                                selectPickup = app.reviews.ui.SelectionCallback(onSelectShippingType, 5)
                                impl.l0(selectPickup)
                            }
                            // The pickup option takes info.clickAndCollectDescription as its
                            // subtitle. It is always passed false where the delivery call passes
                            // deliveryEnabled.
                            app.checkout2.ShippingComponents.shippingOption(
                                pickupTitle, pickupSelected, selectPickup as () -> Any?, pickupSubtitle, false,
                                impl, 0, 16
                            )
                            // Each detail panel gets its Boolean from comparing selectedType, so
                            // at most one of the delivery and click-and-collect panels receives
                            // true. When selectedType is neither type, both receive false.
                            androidx.compose.animation.b_2.b(
                                selectedType == shipping, null, i1.h0_2.a(), i1.h0_2.d(), null,
                                y2.g_2.d(
                                    1928292919,
                                    app.product.ui.DeliveryContent(
                                        state, onSelectClick, onClearClick, onEditClick, onDeliveryChanged,
                                        onSelectDelivery, onAddressClick, onContinueClick
                                    ),
                                    impl
                                ),
                                impl, 1600518
                            )
                            // This panel draws through ComposableContent with 11 and receives only
                            // the pickup, collect and continue callbacks, not the address-form
                            // ones given to the delivery panel.
                            androidx.compose.animation.b_2.b(
                                selectedType == clickAndCollect, null, i1.h0_2.a(), i1.h0_2.d(), null,
                                y2.g_2.d(
                                    825533742,
                                    app.callbacks.ComposableContent(state, onPickupClick, onCollectClick, onContinueClick, 11),
                                    impl
                                ),
                                impl, 1600518
                            )
                            impl.p(false)
                        }
                        impl.p(false)
                    }
                    mp.Spacers.verticalSpacer(0, 3, null, impl, false)
                    // impl.p(true) follows the trailing spacer, which is drawn after whichever of
                    // the error, loading, form or options branches was taken.
                    impl.p(true)
                } else {
                    impl.U()
                }
                return Unit
            }
        }
    }
}
