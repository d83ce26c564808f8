package checkout

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket.shippingMethodCardItem
import app.ui.buttons.AppButton
import app.ui.loading.LoadingScreen
import app.ui.text.BodyText
import app.ui.text.TitleText
import latam.valnodor.R
import model.RequestState
import shop.model.Address
import shop.model.AppResult
import shop.model.Basket
import shop.model.ClickAndCollectStore
import shop.model.DeliveryType
import shop.model.ShippingMethod

// The pieces the code's shipping screens (ShippingAddressScreen, ShippingContent, AddressListScreen
// in CheckoutScreensKt.kt) call and no file declares (their compiler-made lambdas were lost),
// written from their calls over ShippingRouteViewModel.

/** The shipping screen's content: the basket's addresses, methods and store as ShippingContent takes them. */
@Composable
fun ShippingAddressContent(
    viewModel: ShippingRouteViewModel,
    onAddShippingAddressClick: () -> Unit,
    onChangeShippingAddressClick: (Address) -> Unit,
    onAddBillingAddressClick: (Address) -> Unit,
    onSelectStoreClick: (Address?) -> Unit,
    modifier: Modifier,
) {
    val basket = viewModel.basket
    val back = LocalOnBackPressedDispatcherOwner.current
    val separateBilling = !viewModel.useShippingAsBillingAddress.value
    val update = viewModel.updateState.value
    val options = viewModel.shippingOptionsState.value
    ShippingContent(
        selectedAddress = basket?.shippingAddress,
        isPickup = basket?.clickAndCollectStore != null,
        shippingMethodsState = options.copy(data = viewModel.shippingOptions?.let { viewModel.shippingMethods }),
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
 * The shipping screen's body: delivery or pickup, the shipping address, billing (the same as
 * shipping or its own), the shipping methods on the code's cards (ShippingMethodCard.kt), the
 * pickup store, and continue.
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
        if (isStorePickupEnabled) {
            DeliveryTypeRow(R.string.shipping_screen_delivery_option, deliveryType != DeliveryType.CLICK_AND_COLLECT) {
                onDeliveryTypeSelect(DeliveryType.SHIPPING)
            }
            DeliveryTypeRow(R.string.shipping_screen_store_button, deliveryType == DeliveryType.CLICK_AND_COLLECT) {
                onDeliveryTypeSelect(DeliveryType.CLICK_AND_COLLECT)
            }
        }
        if (deliveryType == DeliveryType.CLICK_AND_COLLECT) {
            storeMessage?.let { BodyText(it) }
            pickupStore?.let { store ->
                TitleText(store.name ?: "", Modifier.testTag("pickup_store"))
                store.address?.let { BodyText(it) }
            }
            TextButton(onClick = onSelectStoreClick, modifier = Modifier.testTag("select_store_button")) {
                Text(stringResource(R.string.shipping_screen_store_button))
            }
        } else {
            TitleText(stringResource(R.string.shipping_screen_shipping_address_title))
            if (selectedAddress != null) BodyText(selectedAddress.lines(), Modifier.testTag("shipping_address"))
            else BodyText(stringResource(R.string.shipping_screen_no_address_error))
            TextButton(onClick = if (selectedAddress == null) onAddShippingAddressClick else onChangeShippingAddressClick) {
                Text(
                    if (selectedAddress == null) stringResource(R.string.shipping_screen_shipping_address_add_button)
                    else stringResource(R.string.shipping_screen_shipping_address_change_button)
                )
            }
            TitleText(stringResource(R.string.shipping_screen_shipping_methods_title))
            shippingNote?.let { BodyText(it) }
            @Suppress("UNCHECKED_CAST")
            val methods = shippingMethodsState.data as List<ShippingMethod>?
            when {
                methods != null -> LazyRow(Modifier.fillMaxWidth().testTag("shipping_methods")) {
                    items(methods.size, itemContent = shippingMethodCardItem(
                        methods,
                        basket?.shippingMethod?.shippingMethodId?.takeIf { !isPickup },
                        isSubmitting,
                    ) { onShippingMethodSelect(it.shippingMethodId) })
                }
                shippingMethodsState.loading -> LoadingScreen()
            }
            deliveryMessage?.let { BodyText(it) }
        }
        if (isBillingRequired && selectedAddress != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(!isBillingEnabled, { onBillingToggle(!it) }, Modifier.testTag("billing_same_as_shipping"))
                Text(stringResource(R.string.osc_address_billing_same_as_shipping))
            }
            if (isBillingEnabled) {
                TitleText(stringResource(R.string.shipping_screen_billing_address_title))
                (billingAddressState.data as Address?)?.let { BodyText(it.lines(), Modifier.testTag("billing_address")) }
                TextButton(onClick = onAddBillingAddressClick) {
                    Text(stringResource(R.string.shipping_screen_billing_address_change_button))
                }
            }
        }
        AppButton(
            stringResource(R.string.shipping_screen_submit_button),
            { onSubmitClick(selectedAddress) },
            Modifier.testTag("shipping_continue"),
            enabled = isSubmitEnabled,
            loading = isSubmitting,
            fullWidth = true,
        )
    }
}

@Composable
private fun DeliveryTypeRow(label: Int, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, onClick)
        Text(stringResource(label))
    }
}

/** The address list's button: the picked address is used. */
@Composable
fun UseAddressButton(
    viewModel: ShippingRouteViewModel,
    addressState: AppResult,
    selectedAddress: Address?,
    onUseAddressClick: (Address) -> Unit,
) {
    val update = viewModel.updateState.value
    AppButton(
        stringResource(R.string.address_list_use_button),
        { selectedAddress?.let(onUseAddressClick) },
        Modifier.padding(16.dp).testTag("use_address_button"),
        enabled = selectedAddress != null && addressState.data != null && !update.loading,
        loading = update.loading,
        fullWidth = true,
    )
}
