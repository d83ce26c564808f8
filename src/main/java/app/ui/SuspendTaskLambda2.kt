/*
 * Runs one of four suspend tasks chosen by kind, reading input, state and callback with the types
 * that kind expects and using enabled as a per-kind switch. Kind 0 finishes a press left in a
 * state holder. Kind 1 submits review feedback and falls back to a given UI state on error. Kind 2
 * looks up a store for an address through the shipping view model and updates its delivery section
 * state around that call. Kind 3 sets a panel's alpha and then runs a callback. The two secondary
 * constructors fix kinds 2 and 0, and kinds 1 and 3 are built through the primary constructor.
 */
package app.ui

import app.basket2.DeliverySectionUiState
import app.basket2.ShippingViewModel
import app.basket3.BasketRepository2
import app.checkout.api.StoreLookupLambda
import app.reviews.ui.ReviewListViewModel
import app.scroll.UiState
import app.text.c_2
import app.text.f1_2
import latam.valnodor.R
import app.flow4.l_2
import app.compose.d1_2
import shop.model.Address
import shop.model.AppResult
import shop.model.Basket
import shop.model.ReviewFeedback
import wn.c0_2

class SuspendTaskLambda2(
    private val kind: Int,
    private val input: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val enabled: Boolean,
) : suspend (c0_2) -> Any? {
    /**
     * For kind 2, the view model is stored as input, the address as state and the selected address
     * as callback.
     */
    constructor(
        viewModel: ShippingViewModel,
        address: String,
        enabled: Boolean,
        selectedAddress: Address?,
    ) : this(2, viewModel, address, selectedAddress, enabled)

    /**
     * Kind 0 needs no input, so the press state goes to state and the l_2 holder to callback.
     */
    constructor(
        mutableState: d1_2<p1.n?>,
        enabled: Boolean,
        interactionSource: l_2?,
    ) : this(0, null, mutableState, interactionSource, enabled)

    override suspend fun invoke(scope: c0_2): Any? {
        return when (kind) {
            0 -> runKindZero(scope)
            1 -> runKindOne(scope)
            2 -> runKindTwo(scope)
            else -> runKindThree(scope)
        }
    }

    private suspend fun runKindZero(scope: c0_2): Any? {
        val mutableState = state as d1_2<p1.n?>
        val value = mutableState.value
        if (value != null) {
            val configHolder = callback as l_2?
            val pressing = when {
                // enabled picks p1.o_2 over p1.m for the pending press. With no pending press
                // nothing is sent and the state stays null.
                enabled -> p1.o_2(value)
                else -> p1.m(value)
            }
            if (configHolder != null) {
                configHolder.b(pressing)
            }
            mutableState.value = null
        }
        return Unit
    }

    private suspend fun runKindOne(scope: c0_2): Any? {
        val viewModel = state as ReviewListViewModel
        val review = ReviewFeedback(input as String, enabled)
        val repository = viewModel.repository
        val result = repository.loadReviews(review)
        // Only an error replaces the reviews state, using the UiState passed as callback, and a
        // successful result leaves the state unchanged here.
        if ((result as AppResult<*>).error != null) {
            viewModel.setReviewsState(callback as UiState)
        }
        return Unit
    }

    private suspend fun runKindTwo(scope: c0_2): Any? {
        val viewModel = input as ShippingViewModel
        // The first flag of copyWith is set to true before the lookup and back to false in both
        // later updates. The trailing integer differs per call and is passed as given.
        viewModel.updateUiState(
            DeliverySectionUiState.copyWith(
                viewModel.currentUiState(),
                true,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                4194302,
            ),
        )
        val repository = viewModel.repository
        val address = state as String
        // isDev is read from the basket repository, which must be a BasketRepository2, and is
        // passed into the store lookup.
        val isDev = (repository.basketRepository as BasketRepository2).isDev
        val result = repository.execute(
            StoreLookupLambda(address, repository, isDev, null),
        )
        val appResult = result as AppResult<Basket?>
        val basket = appResult.data
        // A missing basket counts as a failure just like an error does.
        if (appResult.error != null || basket == null) {
            // With enabled false the failure goes to onAddressLoadFailed. With enabled true, the
            // error text resource is put into the section state instead.
            if (!enabled) {
                viewModel.onAddressLoadFailed()
            } else {
                viewModel.updateUiState(
                    DeliverySectionUiState.copyWith(
                        viewModel.currentUiState(),
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        Integer(R.string.shipping_screen_address_list_error),
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        4194174,
                    ),
                )
            }
        } else {
            // addressMissing is set before the state update and the onAddressLoaded call, so both
            // see the value derived from this basket.
            viewModel.addressMissing = basket.address == null
            viewModel.updateUiState(
                DeliverySectionUiState.copyWith(
                    viewModel.currentUiState(),
                    false,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    4194286,
                ),
            )
            // The selected address captured at construction is passed alongside the address from
            // the basket.
            viewModel.onAddressLoaded(
                callback as Address?,
                basket.address,
                false,
            )
        }
        return Unit
    }

    private suspend fun runKindThree(scope: c0_2): Any? {
        val panel = input as c_2<*, *>
        // enabled maps to full alpha 1.0 or to 0.0.
        val alpha = if (enabled) 1.0f else 0.0f
        val alphaValue = alpha
        c_2.c(panel, alphaValue, state as f1_2<*>, null, 12)
        (callback as () -> Unit).invoke()
        return Unit
    }
}
