/*
 * Receives values from a flow and pushes them into a CheckoutViewModel, with the mode fixed at
 * construction choosing how each value is read. In mode 0 a basket result becomes the selected
 * option, its addresses are checked against the fetched default address list, and either a
 * fallback address or the basket's addresses are published and validated. Any other mode copies an
 * authentication event's user, subscription flags and formatted phone into view-model state.
 */
package checkout

import auth2.AuthenticationEvent
import flow.ActionSink
import shop.model.AppResult
import shop.model.Basket

class PlayerStateCollector(
    val viewModel: CheckoutViewModel,
    val mode: Int
) : ActionSink<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {

            // The cast is unchecked, so values emitted in this mode must be AppResult<Basket> or
            // null.
            0 -> {

                val updatedBasket =
                    value as AppResult<Basket>?

            viewModel.selectedOption.value =
                updatedBasket?.data

            val defaultAddressResult =
                viewModel.addressRepository.fetchDefaultAddress()

            val addressList =
                defaultAddressResult.data

            // Validate shipping: valid when no address is selected or it is still in the list
            val isShippingValid =
                viewModel.getSelectedOption()?.shippingAddress?.id == null ||
                    addressList?.any {
                        // If the address list is null, any() yields null and the comparison to
                        // true is false, so any set id then counts as invalid; e.g. id 5 against
                        // ids [3, 5] is valid.
                        it.id ==
                                viewModel.getSelectedOption()?.shippingAddress?.id
                    } == true

            // Validate billing: valid when no address is selected or it is still in the list
            val isBillingValid =
                viewModel.getSelectedOption()?.billingAddress?.id == null ||
                    addressList?.any {
                        it.id ==
                                viewModel.getSelectedOption()?.billingAddress?.id
                    } == true

            // A missing basket or a stale address falls back to the first fetched address and
            // skips all validation below.
            if (updatedBasket?.data == null ||
                !isShippingValid ||
                !isBillingValid
            ) {

                // With no fetched addresses nothing is published, yet the method still returns.
                if (!addressList.isNullOrEmpty()) {

                    viewModel.setCheckoutResultState(
                        AppResult(
                            data = addressList.first()
                        )
                    )

                    viewModel.updateSelectedStore()
                }

                return
            }

            val shippingAddress =
                updatedBasket.data?.shippingAddress

            val billingAddress =
                viewModel.getSelectedOption()?.billingAddress

            // Delivery is only switched off here; matching ids leave the flag unchanged.
            if (shippingAddress?.id != billingAddress?.id) {
                viewModel.isDeliveryEnabled.value = false
            }

            viewModel.setCheckoutResultState(
                AppResult(
                    data = shippingAddress
                )
            )

            viewModel.basketState2.value =
                AppResult(
                    data = billingAddress
                )

            viewModel.updateSelectedStore()

            // The shipping check result drives isFirstLoad and is passed to onAddressValidated,
            // while the billing check below only sets isRequired.
            shippingAddress?.let {

                val ruleResult =
                    viewModel.validateAddress(
                        it,
                        true
                    )

                viewModel.isFirstLoad.value =
                    ruleResult.isValid

                viewModel.onAddressValidated(
                    it,
                    ruleResult
                )
            }

            billingAddress?.let {

                val ruleResult =
                    viewModel.validateAddress(
                        it,
                        false
                    )

                viewModel.isRequired.value =
                    ruleResult.isValid
            }

            }

            else -> {

                // Any mode other than 0 lands here, and the value must be an AuthenticationEvent
                // or null.
                val event =
                    value as AuthenticationEvent?

                val user =
                    event?.user

            viewModel.pendingPromotion.value =
                user

            viewModel.isProcessing.value =
                user?.isSubscribedByWhatsapp == true

            viewModel.isUpdating.value =
                user?.isSubscribedByWhatsapp == true

            // A null phone leaves pendingAddress holding its previous value.
            user?.phone?.let {

                viewModel.pendingAddress.value =
                    viewModel.phoneNumberFormatter
                        .formatPhoneNumber(it)
            }

            }
        }
    }
}
