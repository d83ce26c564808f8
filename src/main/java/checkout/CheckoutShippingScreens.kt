package checkout

import address.AddressList
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.r1_2
import androidx.hilt.navigation.compose.hiltViewModel
import banner.CheckoutBanner
import components.ScreenScaffold
import latam.valnodor.R
import shop.model.Address
import shop.model.Basket
import model.DeliveryType
import model.PickupStore
import model.RequestState
import notice.CheckoutNotice
import snackbar.LocalSnackbarController
import app.basket.CheckoutStep
import stepper.CheckoutStepIndicator

/**
 * Declared at top level so every composition passes the same lambda instance.
 */
val shippingLoadingContent: @Composable () -> Unit = {
    CircularProgressIndicator()
}

@Composable
fun AddressListScreen(
    onUseAddressClick: (Address) -> Unit,
    onEditAddressClick: (Address) -> Unit,
    onAddAddressClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String?,
    preselectedAddressId: String?,
    viewModel: AddressEntryViewModel = hiltViewModel(),
) {
    val addressState = viewModel.addressState.value
    val selectedAddress = viewModel.selectedAddress.value

    // Loads on first composition and again whenever the preselected id changes.
    LaunchedEffect(preselectedAddressId) {
        viewModel.loadAddresses(preselectedAddressId)
    }

    AddressList(
        addressState,
        onAddAddressClick,
        viewModel::handleDeleteAddress,
        onEditAddressClick,
        modifier,
        selectedAddress?.id,
        title,
        viewModel::handleSelectedAddressChange,
    ) {
        // The button receives the same state and selection that the list shows.
        UseAddressButton(viewModel, addressState, selectedAddress, onUseAddressClick)
    }
}

@Composable
fun ShippingAddressScreen(
    shippingTitle: String?,
    billingTitle: String?,
    onAddShippingAddressClick: () -> Unit,
    onChangeShippingAddressClick: (Address) -> Unit,
    onAddBillingAddressClick: (Address) -> Unit,
    onSubmitCompleted: () -> Unit,
    onSelectStoreClick: (Address?) -> Unit,
    onDeliveryUnavailable: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AddressViewModel = hiltViewModel()
) {
    // Re-initializes when either title changes, not on every recomposition.
    LaunchedEffect(shippingTitle, billingTitle) {
        viewModel.initialize(shippingTitle, billingTitle)
    }

    val snackbarController = LocalSnackbarController.current
    val saveAddressState = viewModel.saveAddressState
    val errorMessageRes = viewModel.errorMessageRes

    // Keyed on the error alone, so the same error twice in a row shows only once.
    LaunchedEffect(saveAddressState.value.error) {
        viewModel.saveAddressState.value.error?.let { snackbarController.showError(it) }
    }

    val navigationEvent = viewModel.navigationEvent.value
    LaunchedEffect(navigationEvent) {
        // The view model chooses between submit completion and the delivery-unavailable route.
        viewModel.handleNavigationEvent(onSubmitCompleted, onDeliveryUnavailable)
    }

    val invalidAddressMessage = stringResource(R.string.address_item_invalid)
    val isAddressInvalid = viewModel.isAddressInvalid.value
    LaunchedEffect(isAddressInvalid) {
        // The value is read again inside the effect, and only a true value shows the error.
        if (viewModel.isAddressInvalid.value) {
            snackbarController.showError(invalidAddressMessage)
        }
    }

    val errorMessageId = errorMessageRes.value
    val errorMessage = if (errorMessageId != null) {
        stringResource(errorMessageId)
    } else {
        null
    }
    LaunchedEffect(errorMessageRes.value) {
        // The message was resolved during composition because stringResource cannot run inside the
        // effect. onErrorMessageShown is called even when no message is set, including on the
        // first composition.
        errorMessage?.let { snackbarController.showError(it) }
        viewModel.onErrorMessageShown()
    }

    // This screen always uses the added-item effect and clears the alert once it is shown.
    showBeautyClubItemAddedEffect(viewModel.cartAlert.value) {
        viewModel.clearCartAlert()
    }

    // The test tag identifies this screen in UI tests.
    Column(modifier = Modifier.testTag("checkout_shipping_screen")) {
        // The step indicator is fixed to SHIPPING on this screen.
        CheckoutStepIndicator(CheckoutStep.SHIPPING, null)
        CheckoutBanner()
        CheckoutNotice()
        r1_2.c(
            viewModel.uiState.data != null,
            viewModel.uiState.isLoading,
            viewModel.uiState.error != null,
            shippingLoadingContent,
            content = {
                ShippingAddressContent(
                    viewModel,
                    onAddShippingAddressClick,
                    onChangeShippingAddressClick,
                    onAddBillingAddressClick,
                    onSelectStoreClick,
                    modifier,
                )
            },
        )
    }
}

@Composable
fun ShippingContent(
    selectedAddress: Address?,
    isPickup: Boolean,
    shippingMethodsState: RequestState<*>,
    isBillingEnabled: Boolean,
    billingAddressState: RequestState<*>,
    shippingNote: String?,
    onShippingMethodSelect: (String) -> Unit,
    onAddShippingAddressClick: () -> Unit,
    onChangeShippingAddressClick: () -> Unit,
    onAddBillingAddressClick: () -> Unit,
    onBackClick: () -> Unit,
    isSubmitEnabled: Boolean,
    basket: Basket?,
    isBillingRequired: Boolean,
    onBillingToggle: (Boolean) -> Unit,
    showHeader: Boolean,
    isInvoiceRequested: Boolean,
    isLoading: Boolean,
    deliveryType: DeliveryType?,
    onDeliveryTypeSelect: (DeliveryType) -> Unit,
    pickupStore: PickupStore?,
    onSelectStoreClick: () -> Unit,
    isStorePickupEnabled: Boolean,
    storeMessage: String?,
    isSameDayEnabled: Boolean,
    isExpressEnabled: Boolean,
    deliveryMessage: String?,
    onSubmitClick: (Address?) -> Unit,
    isSubmitting: Boolean,
    modifier: Modifier,
) {
    ScreenScaffold(
        modifier,
        header = {
            ShippingHeader(
                basket,
                showHeader,
                isPickup,
                isBillingEnabled,
                onBackClick,
                isLoading,
                isSubmitEnabled,
            )
        },
        content = {
            ShippingBody(
                isPickup,
                shippingMethodsState,
                isBillingEnabled,
                billingAddressState,
                basket,
                storeMessage,
                isStorePickupEnabled,
                deliveryType,
                onDeliveryTypeSelect,
                selectedAddress,
                onChangeShippingAddressClick,
                onAddShippingAddressClick,
                isBillingRequired,
                onBillingToggle,
                onAddBillingAddressClick,
                shippingNote,
                isSubmitEnabled,
                onShippingMethodSelect,
                isInvoiceRequested,
                pickupStore,
                onSelectStoreClick,
                isSameDayEnabled,
                isExpressEnabled,
                deliveryMessage,
                onSubmitClick,
                isSubmitting,
            )
        },
    )
}

