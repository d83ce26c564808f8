/*
 * Drives the checkout payment step. PaymentScreen forwards lifecycle, card and product changes to
 * the view model through keyed LaunchedEffects, then shows loading, error or content from
 * uiState(). PaymentOptionsContent lays out the voucher controls and the submit button in the
 * bottom bar, and shows either the empty-basket view or the payment method picker. Both of its
 * submit paths go through submitSelectedCard, which checks the card input before calling onSubmit.
 * errorMessage turns error codes into localized text for the snackbar.
 */
package app.checkout3

import shop.model.Order
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.r1_2
import app.basket.isEmpty
import shop.model.AppError
import shop.model.PaymentMethod as AppPaymentMethod
import shop.model.Basket
import shop.model.BasketInstallment
import shop.model.CreditCard
import shop.model.CreditCardInput
import shop.model.ErrorCode
import shop.model.PaymentOption
import app.payment.CardInputState
import app.header.CheckoutHeader
import app.notice.CheckoutNotice
import app.snackbar.LocalSnackbarContainer
import app.snackbar.SnackbarController
import app.basket.CheckoutStep
import app.basket.CheckoutSteps
import app.ui.layout.BottomBarLayout
import app.navigation3.PaymentScreenLambdaApp
import app.scroll.UiState
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun PaymentScreen(
    creditCardInput: CreditCardInput?,
    products: List<BasketProduct>?,
    onAddNewCartClick: () -> Unit,
    onOrderSuccess: (Order) -> Unit,
    onAmountDontMatchError: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CheckoutViewModel = koinViewModel(),
) {
    val snackbar = LocalSnackbarContainer.current
    val ctx = LocalContext.current
    val activity = ctx.activity()

    // The Unit key makes this run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(PaymentScreenEvent.OnPaymentScreenStarted)
    }

    // Reading screenState.value here subscribes the composable, so a new error value recomposes it
    // and restarts the keyed effect below.
    val screenError = viewModel.screenState.value.error
    LaunchedEffect(screenError) {
        // A changed error key cancels the previous run and starts a new one; a repeated equal
        // value does not relaunch it.
        PaymentMethodSyncCoroutine(viewModel, snackbar, ctx).invoke(this)
    }

    // The first composition also sends the event, even when creditCardInput is null.
    LaunchedEffect(creditCardInput) {
        viewModel.onEvent(PaymentScreenEvent.OnAsyncCardReceived(creditCardInput))
    }

    // As with the card input, a null product list is still forwarded on first composition.
    LaunchedEffect(products) {
        viewModel.onEvent(PaymentScreenEvent.OnProductsLoaded(products))
    }

    val placeOrderState = viewModel.placeOrderState.value
    // Each new placeOrderState value cancels the running handler and starts it again.
    LaunchedEffect(placeOrderState) {
        handleErrorEvent(
            viewModel,
            snackbar,
            ctx,
            onAmountDontMatchError,
            onOrderSuccess,
        )
    }

    // The key is the errorEvents object itself, so this restarts only when the property returns a
    // different instance.
    LaunchedEffect(viewModel.errorEvents) {
        handleSavedCardsErrorEvent(
            viewModel,
            snackbar,
            ctx,
            onAmountDontMatchError,
        )
    }

    Column(modifier = modifier.testTag("checkout_payment_screen")) {
        CheckoutSteps(CheckoutStep.PAYMENT, null)
        CheckoutHeader()
        CheckoutNotice()
        // The three flags come from three separate uiState() calls made during this composition.
        r1_2.c(
            viewModel.uiState().data != null,
            viewModel.uiState().loading,
            viewModel.uiState().error != null,
            { LoadingPlaceholder() },
            { TransactionErrorView(onRetryClick = { viewModel.onRetry() }) },
        ) {
            PaymentScreenLambdaApp(viewModel, activity, onAddNewCartClick, 6).invoke(currentComposer, 0)
        }
    }
}

@Composable
fun PaymentOptionsContent(
    selectedPaymentOption: PaymentOption?,
    paymentOptions: List<PaymentOption>,
    onPaymentMethodSelect: (PaymentOption?) -> Unit,
    selectedCreditCard: CreditCard?,
    onSelectSavedCreditCard: (CreditCard?) -> Unit,
    savedCards: UiState,
    onSavedCardsErrorClick: () -> Unit,
    installmentOptionsState: UiState,
    onSubmit: (CardInputState?) -> Unit,
    basket: Basket?,
    onAddNewCartClick: () -> Unit,
    creditCardInput: CreditCardInput?,
    isAuthenticated: Boolean,
    onSelectNewCreditCard: () -> Unit,
    onAddVoucher: (voucherCode: String) -> Unit,
    onRemoveVoucher: (voucherId: Int) -> Unit,
    isPlaceOrderLoading: Boolean,
    isSavedCardsLoading: Boolean,
    isVoucherLoading: Boolean,
    isRemoveVoucherLoading: Boolean,
    isSavedCardsError: Boolean,
    isAuthError: Boolean,
    paidAmount: String?,
    modifier: Modifier = Modifier,
) {
    val snackbar = LocalSnackbarContainer.current
    val ctx = LocalContext.current
    // Survives recomposition. PaymentMethod fills it through onCardStateChange, and
    // submitSelectedCard reads it. It stays null until a card state has been reported.
    val newUserCard = remember { mutableStateOf<CardInputState?>(null) }

    // A null basket or an amountDue of 0f disables vouchers. For example, amountDue 25f enables
    // them.
    val isVoucherEnabled = basket != null && basket.amountDue > 0f
    // A null basket is not treated as empty, so the payment method picker is still shown while the
    // basket is missing.
    val emptyBasket = basket != null && basket.isEmpty()
    // The hint appears only when vouchers are enabled and the basket has items. An empty basket
    // with an amount due gets no message.
    val voucherMessage = if (isVoucherEnabled && !emptyBasket) {
        stringResource(R.string.payment_screen_voucher_message)
    } else {
        null
    }

    BottomBarLayout(
        modifier = modifier,
        bottomBar = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                VoucherField(
                    onAddVoucher = onAddVoucher,
                    isLoading = isVoucherLoading,
                    message = voucherMessage,
                )

                AddedVouchers(
                    basket = basket,
                    isLoading = isRemoveVoucherLoading,
                    onRemoveVoucher = onRemoveVoucher,
                )

                // Uses the same submitSelectedCard call as the picker's own submit, so both paths
                // validate the same way. An auth error disables this button.
                SubmitButton(
                    onSubmit = {
                        submitSelectedCard(
                            method = selectedPaymentOption,
                            snackbar = snackbar,
                            ctx = ctx,
                            onSubmit = onSubmit,
                            newUserCard = newUserCard,
                        )
                    },
                    isLoading = isPlaceOrderLoading,
                    isEnabled = !isAuthError,
                )
            }
        },
    ) {
        if (emptyBasket) {
            EmptyBasketContent(
                onAddNewCartClick = onAddNewCartClick,
            )
        } else {
            PaymentMethod(
                onPaymentMethodSelect = onPaymentMethodSelect,
                onSelectSavedCreditCard = onSelectSavedCreditCard,
                onSavedCardsErrorClick = onSavedCardsErrorClick,
                selectedCreditCard = selectedCreditCard,
                selectedPaymentOption = selectedPaymentOption,
                methods = paymentOptions,
                savedCards = savedCards,
                isSavedCardsError = isSavedCardsError,
                isSavedCardsLoading = isSavedCardsLoading,
                installmentsUiState = installmentOptionsState,
                onSelectNewCreditCard = onSelectNewCreditCard,
                newCardState = creditCardInput,
                isAuthenticated = isAuthenticated,
                paidAmount = paidAmount,
                onSubmit = {
                    submitSelectedCard(
                        method = selectedPaymentOption,
                        snackbar = snackbar,
                        ctx = ctx,
                        onSubmit = onSubmit,
                        newUserCard = newUserCard,
                    )
                },
                onCardStateChange = {
                    newUserCard.value = it
                },
            )
        }
    }
}

/**
 * For credit cards, a missing card state shows a snackbar and submits nothing. Otherwise both
 * fields are made to show their errors, and onSubmit runs only if the check passes, so invalid
 * input produces no callback. Any other method type, or no method at all, submits null.
 */
fun submitSelectedCard(
    method: PaymentOption?,
    snackbar: SnackbarController,
    ctx: Context,
    onSubmit: (CardInputState?) -> Unit,
    newUserCard: MutableState<CardInputState?>,
) {
    // A null method gives a null type, so it reaches the null branch rather than the credit card
    // one.
    when (method?.type) {

        AppPaymentMethod.CREDIT_CARD -> {
            val state = newUserCard.value

            if (state == null) {
                val error = AppError(type = ErrorCode.InvalidCreditCardSelection)
                snackbar.showError(errorMessage(error, ctx))
                return
            }

            val optionalField = state.optionalField
            val mainField = state.mainField
            // Both fields are switched to show errors before the check, so the errors appear even
            // when the submit is then skipped.
            mainField.showErrors(true)
            optionalField.showErrors(true)

            // The optional field only counts when its value is present.
            val isValid = mainField.errors().isEmpty() &&
                (state.optionalValue == null || optionalField.errors().isEmpty())

            // Example: a valid main field with optionalValue null submits, even if the optional
            // field reports errors.
            if (isValid) {
                onSubmit(state)
            }
        }

        // No selection and non-card methods both submit null, leaving any further checks to
        // onSubmit.
        null -> onSubmit(null)
        else -> onSubmit(null)
    }
}

/**
 * Six codes map to fixed localized strings. Every other code falls back to the error's own
 * message.
 */
fun errorMessage(
    appError: AppError,
    ctx: Context,
): String {
    return when (appError.type) {
        ErrorCode.PlaceOrderPrepaidDoesNotCoverTotal -> ctx.getString(
            R.string.payment_screen_prepaid_does_not_cover_total,
        )

        ErrorCode.PlaceOrderBasketNotFound -> ctx.getString(
            R.string.payment_screen_basket_not_found_error,
        )

        ErrorCode.AddVoucherInvalidVoucher -> ctx.getString(
            R.string.payment_screen_invalid_voucher,
        )

        ErrorCode.InvalidPaymentSelection -> ctx.getString(
            R.string.payment_screen_invalid_payment_selection,
        )

        ErrorCode.CreditCardTokenizationError -> ctx.getString(
            R.string.payment_screen_tokenization_error,
        )

        ErrorCode.InvalidCreditCardSelection -> ctx.getString(
            R.string.payment_screen_invalid_credit_card_selection,
        )

        else -> appError.message
    }
}
