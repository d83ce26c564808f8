/*
 * Bridges flow emissions into ShippingViewModel, branching on internalKey. Key 0 handles basket
 * results. The first basket marks the owner initialized and starts address loading. Later baskets
 * only react to a change of click-and-collect store. Every other key handles auth events, updating
 * savedAddress and the formatted phone number.
 */
package app.basket2

import auth2.AuthenticationEvent
import kotlinx.coroutines.flow.FlowCollector
import shop.model.AppResult
import shop.model.Basket

internal class StateCollector(val internalKey: Int, private val owner: ShippingViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (internalKey) {
            0 -> {
                // A null result or null basket returns without touching state.
                val basket = (value as AppResult<*>?)?.value as Basket?
                    ?: return
                // This runs for every basket, before the initialized check.
                owner.setState(
                    owner.getState().copy(
                        addressValidation = null,
                        pickupBillingAddress = owner.resolveAddress(basket),
                    )
                )

                if (owner.isInitialized) {
                    // The store is kept only if the basket ships by click-and-collect and the
                    // store has a name. Otherwise it is treated as null.
                    val resolvedStore = basket.clickAndCollectStore?.takeIf {
                        basket.shippingMethod?.connectorId == "CLICK_AND_COLLECT" && (it.name != null)
                    }
                    // Only a change of store id acts. For example, null to null, or the same id
                    // twice, does nothing.
                    if (resolvedStore?.id != owner.getState().selectedStore?.id) {
                        owner.setState(owner.getState().copy(selectedStore = resolvedStore))
                        // Picking a store tracks the event, resets state and forces separate
                        // billing. It then flags a pending request and clears both addresses.
                        // Deselecting only stores the null store.
                        if (resolvedStore != null) {
                            owner.analyticsService.track(AddShippingInfo(basket, owner.promotionClickRepository.getPromotionClicks(), false, "click_and_collect"))
                            owner.clearState()
                            owner.isBillingSameAsShipping = false
                            owner.hasPendingRequest = true
                            owner.setState(owner.getState().copy(shippingAddress = null, billingAddress = null))
                        }
                    }
                    return
                }
                // This is reached once, on the first basket. Later emissions return at the check
                // above.
                owner.isInitialized = true
                owner.loadTracker.start()
                owner.loadAddress(basket)
            }
            else -> {
                // A null event clears savedAddress and formats a null phone.
                val authUser = value as AuthenticationEvent?
                owner.savedAddress = authUser?.user
                owner.setState(
                    owner.getState().copy(
                        persistPhoneMessagingOptInState = null,
                        formattedPhoneNumber = owner.phoneNumberFormatter.formatPhoneNumber(authUser?.user?.phone),
                    )
                )
            }
        }
    }
}
