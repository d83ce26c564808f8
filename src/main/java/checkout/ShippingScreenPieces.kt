package checkout

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket.DeliveryOptionsSection
import app.basket.UseAddressFooter
import app.basket2.ShippingViewModel
import org.koin.androidx.compose.koinViewModel
import model.Resource
import app.common.PickupDetails
import app.button.AppButton
import app.ui.text.BodyText
import app.ui.text.TitleText
import latam.valnodor.R
import model.RequestState
import shop.model.Address
import shop.model.AppResult
import shop.model.Basket
import shop.model.ClickAndCollectStore
import shop.model.DeliveryType

// The pieces the code's shipping screens (ShippingAddressScreen, ShippingContent, AddressListScreen
// in CheckoutScreensKt.kt) call and no file declares (their compiler-made lambdas were lost),
// written from their calls over the code's ShippingViewModel (app/basket2).

/** The shipping screen's content: the basket's addresses, methods and store as ShippingContent takes them. */
@Composable
fun ShippingAddressContent(
    viewModel: ShippingViewModel,
    onAddShippingAddressClick: () -> Unit,
    onChangeShippingAddressClick: (Address) -> Unit,
    onAddBillingAddressClick: (Address) -> Unit,
    onSelectStoreClick: (Address?) -> Unit,
    modifier: Modifier,
    // The shipping step's methods: the code's checkout/CheckoutViewModel (click and collect left out, a single
    // method taken by itself).
    checkoutViewModel: CheckoutViewModel = koinViewModel(),
) {
    val basket = viewModel.basket
    val back = LocalOnBackPressedDispatcherOwner.current
    val separateBilling = !viewModel.useShippingAsBillingAddress.value
    val update = viewModel.updateState.value
    ShippingContent(
        selectedAddress = basket?.shippingAddress,
        isPickup = basket?.clickAndCollectStore != null,
        shippingMethodsState = checkoutViewModel.shippingMethods.toRequestState(),
        isBillingEnabled = separateBilling,
        billingAddressState = AppResult(basket?.billingAddress),
        shippingNote = null,
        onShippingMethodSelect = viewModel::selectShippingMethod,
        onAddShippingAddressClick = onAddShippingAddressClick,
        onChangeShippingAddressClick = { basket?.shippingAddress?.let(onChangeShippingAddressClick) },
        onAddBillingAddressClick = { basket?.shippingAddress?.let(onAddBillingAddressClick) },
        onBackClick = { back?.onBackPressedDispatcher?.onBackPressed() },
        isSubmitEnabled = viewModel.canContinue.value,
        basket = basket,
        isBillingRequired = true,
        onBillingToggle = { viewModel.setUseShippingAsBillingAddress(!it) },
        showHeader = true,
        isInvoiceRequested = separateBilling,
        isLoading = update.loading,
        deliveryType = viewModel.deliveryType.value,
        onDeliveryTypeSelect = viewModel::selectDeliveryType,
        pickupStore = basket?.clickAndCollectStore,
        onSelectStoreClick = { onSelectStoreClick(basket?.shippingAddress) },
        isStorePickupEnabled = viewModel.shippingOptions?.stores.orEmpty().isNotEmpty(),
        storeMessage = null,
        isSameDayEnabled = false,
        isExpressEnabled = false,
        deliveryMessage = null,
        onSubmitClick = { viewModel.submit() },
        isSubmitting = update.loading,
        modifier = modifier,
    )
}

/** The shipping screen's fixed header: back, its title and the basket's total. */
@Composable
fun ShippingHeader(
    basket: Basket?,
    showHeader: Boolean,
    isPickup: Boolean,
    isBillingEnabled: Boolean,
    onBackClick: () -> Unit,
    isLoading: Boolean,
    isSubmitEnabled: Boolean,
) {
    if (!showHeader) return
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBackClick, enabled = !isLoading) { Text("<") }
        TitleText(stringResource(R.string.shipping_screen_shipping_methods_title), Modifier.weight(1f))
        if (basket != null) {
            BodyText("$" + "%.2f".format(basket.total), Modifier.testTag("shipping_total"), bold = true)
        }
    }
}

/**
 * The shipping screen's body: the code's delivery options (DeliveryOptionsSection of
 * app/basket/ShippingComposables.kt: delivery or pickup, the shipping address, billing the same as
 * shipping or its own, the methods on the code's cards, the pickup store), and continue.
 */
@Composable
fun ShippingBody(
    isPickup: Boolean,
    shippingMethodsState: RequestState<*>,
    isBillingEnabled: Boolean,
    billingAddressState: RequestState<*>,
    basket: Basket?,
    storeMessage: String?,
    isStorePickupEnabled: Boolean,
    deliveryType: DeliveryType?,
    onDeliveryTypeSelect: (DeliveryType) -> Unit,
    selectedAddress: Address?,
    onChangeShippingAddressClick: () -> Unit,
    onAddShippingAddressClick: () -> Unit,
    isBillingRequired: Boolean,
    onBillingToggle: (Boolean) -> Unit,
    onAddBillingAddressClick: () -> Unit,
    shippingNote: String?,
    isSubmitEnabled: Boolean,
    onShippingMethodSelect: (String) -> Unit,
    isInvoiceRequested: Boolean,
    pickupStore: ClickAndCollectStore?,
    onSelectStoreClick: () -> Unit,
    isSameDayEnabled: Boolean,
    isExpressEnabled: Boolean,
    deliveryMessage: String?,
    onSubmitClick: (Address?) -> Unit,
    isSubmitting: Boolean,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp).testTag("shipping_screen")) {
        DeliveryOptionsSection(
            title = null,
            showHeader = isStorePickupEnabled,
            deliveryType = deliveryType,
            onDeliveryOptionSelected = onDeliveryTypeSelect,
            shippingAddress = selectedAddress,
            shippingAddressError = null,
            onChangeDeliveryAddressClick = onChangeShippingAddressClick,
            onAddDeliveryAddressClick = onAddShippingAddressClick,
            billingAddress = billingAddressState.data as Address?,
            isBillingSameAsDelivery = !isBillingEnabled,
            onBillingAddressSameAsDeliveryChange = { onBillingToggle(!it) },
            billingAddressState = billingAddressState,
            billingAddressError = null,
            onChangeBillingAddressClick = onAddBillingAddressClick,
            shippingMethodsDisclaimer = shippingNote,
            shippingMethodsState = shippingMethodsState,
            selectedMethodId = basket?.shippingMethod?.shippingMethodId?.takeIf { !isPickup },
            shippingMethodsEnabled = !isSubmitting,
            onShippingMethodSelect = { onShippingMethodSelect(it.shippingMethodId) },
            showValidationErrors = false,
            store = pickupStore,
            onChangeStoreClick = onSelectStoreClick,
            pickupDetails = storeMessage?.let { PickupDetails(listOf(it)) },
            phoneMessagingOptIn = false,
            hidePhoneMessagingOptIn = true,
            phoneNumber = null,
            onPhoneMessagingOptInChanged = {},
            showPhoneMessagingOptIn = false,
        )
        // The code's footer with its summary and continue, read-only (its button off) until the shipping can go on.
        SubmitButtonContent(basket, false, isSubmitEnabled, true, { onSubmitClick(selectedAddress) }, isSubmitting, !isSubmitEnabled)
    }
}

/** The address list's button (the code's UseAddressFooter): the picked address is used, once the list has loaded. */
@Composable
fun UseAddressButton(
    viewModel: AddressEntryViewModel,
    addressState: AppResult,
    selectedAddress: Address?,
    onUseAddressClick: (Address) -> Unit,
) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        UseAddressFooter(
            { selectedAddress?.let(onUseAddressClick) },
            enabled = selectedAddress != null && addressState.data != null && !addressState.loading,
            showLoadingIndicator = addressState.loading,
        )
    }
}

/** A typed result as the screens' untyped one. */
fun Resource<*>.toRequestState(): RequestState<*> = AppResult(data, error, isLoading)
