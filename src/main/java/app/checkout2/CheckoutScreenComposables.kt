/*
 * Builds the checkout delivery area in Compose: a shipping address card, a billing address block
 * with a "same as shipping" checkbox, and a store pickup block with its own billing address.
 * ShippingAndBillingSection reads the ShippingViewModel's uiState and hands it, with callbacks, to
 * DeliveryOptionsSection, which stacks AddressSection above StorePickupSection inside one elevated
 * Surface. AddressSection returns early while loading, when no shipping address exists, and when
 * billing matches shipping, so later parts only compose once the earlier conditions pass. No state
 * is kept here: every choice reads DeliverySectionUiState, and every user action goes out through
 * a callback.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.r1_2.c

import app.address.isAddressValid
import app.basket2.AddressDestination
import app.basket2.DeliveryOptionsState
import app.basket2.DeliverySectionUiState
import app.basket2.ShippingViewModel
import app.button.ButtonStyleOutlined
import app.button.ButtonStyleText
import app.button.ButtonVariants
import app.checkout.components.InfoMessages
import app.checkout.components.PickupHeader
import app.format.AddressFormatter
import app.model.Dimens
import app.model.Elevations
import app.model.Spacing
import app.ui.banner.IconBanner
import app.ui.checkbox.CheckboxRow
import app.ui.components.SectionDivider
import app.ui.modifier.dimmedWhenDisabled
import app.ui.components.SelectableCard
import app.ui.skeleton.SkeletonIcon
import app.ui.skeleton.SkeletonLine
import app.ui.skeleton.SkeletonTitle
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer
import app.ui.theme.ColorTokens
import app.ui.theme.LayoutSpec
import shop.model.Address
import shop.model.AppResult
import shop.model.Body
import shop.model.Normal
import shop.model.ShippingMethod

import shop.model.DeliveryType
import latam.valnodor.R

// Start padding of the "select other address" buttons.
private val contentHorizontalPadding = Dimens.IconSize + Spacing.Medium - Spacing.Small
private val rowHeight = 54.dp

// Sample data for previews.
private val previewAddress = Address(
    true, "2", "00000-000", "Rua Exemplo", "100", null, "Sumar\u00e9", "S\u00e3o Paulo", "SP",
    "Cliente", "Teste", null, null, null, null
)

private val previewStandardShipping =
    ShippingMethod("1", "Entrega normal", "Entrega at\u00e9 02/06", "Gratis", 0f, null, null, null, null, null)

private val previewClickAndCollect =
    ShippingMethod("CLICK_AND_COLLECT", "Retire na loja", "", "Gratis", 0f, null, null, null, null, null)

private val previewPickupMessages =
    listOf(Body(listOf(Normal("Ganhe 150 pontos ao retirar seu pedido na loja."))))

private val previewGiftMessages =
    listOf(Body(listOf(Normal("Sua compra \u00e9 eleg\u00edvel a um brinde, entregue na retirada."))))

private val previewShippingMethods = AppResult(listOf(previewStandardShipping))
private val previewDeliveryOptions = AppResult(DeliveryOptionsState(previewClickAndCollect))
private val previewSelectShippingMethodState = AppResult()
private val previewPersistPhoneMessagingOptInState = AppResult()
private val previewAddressDestination = AddressDestination.NewForm

@Composable
fun AddressSection(
    state: DeliverySectionUiState,
    onAddDelivery: () -> Unit,
    onEditDelivery: () -> Unit,
    onSelectOther: () -> Unit,
    onBillingSameAsShippingChange: (Boolean) -> Unit,
    onAddBilling: () -> Unit,
    onEditBilling: () -> Unit,
    onSelectOtherBilling: () -> Unit
) {
    val shippingAddress = state.shippingAddress
    val shippingAddressError = state.shippingAddressError
    val billingAddress = state.billingAddress

    // Pickup messages come before the loading check, so they stay visible while the skeleton
    // replaces the address cards.
    if (state.pickupMessages != null) {
        InfoMessages(messages = state.pickupMessages.messages)
        VerticalSpacer()
    }

    // The early return drops the shipping card, the checkbox and the billing block, so while
    // loading the section is just the messages and one skeleton.
    if (state.isLoading) {
        AddressSectionSkeleton()
        return
    }

    // With no shipping address there is nothing to compare billing against. The return hides the
    // checkbox and the billing card until a shipping address exists.
    if (shippingAddress == null) {
        AddressCard(
            icon = R.drawable.ic_place,
            title = stringResource(R.string.osc_address_shipping_title),
            emptyMessage = stringResource(R.string.osc_address_empty),
            errorMessage = shippingAddressError?.let { stringResource(it) },
            buttonText = stringResource(R.string.osc_address_add_button),
            onButtonClick = onAddDelivery
        )
        return
    }

    // The shipping error is still passed here, so a saved address can show a stored error next to
    // its formatted text.
    AddressCard(
        icon = R.drawable.ic_place,
        title = stringResource(R.string.osc_address_shipping_title),
        address = AddressFormatter.format(shippingAddress),
        errorMessage = shippingAddressError?.let { stringResource(it) },
        buttonText = stringResource(R.string.osc_address_edit_button),
        onButtonClick = onEditDelivery
    )
    // Start padding lines this text button up with the card content after the icon rather than
    // with the card edge.
    ButtonVariants(
        text = stringResource(R.string.osc_address_select_other),
        onClick = onSelectOther,
        modifier = Modifier.padding(start = contentHorizontalPadding),
        style = ButtonStyleText.Default
    )
    VerticalSpacer(small = true)
    // The checkbox does not change state itself. It forwards the new Boolean, and the checked mark
    // changes only when a new DeliverySectionUiState arrives.
    CheckboxRow(
        checked = state.isBillingSameAsShipping,
        onCheckedChange = onBillingSameAsShippingChange,
        fullWidth = true,
        label = {
            Text(text = stringResource(R.string.osc_address_billing_same_as_shipping))
        }
    )
    // When billing equals shipping, no separate billing card is drawn.
    if (state.isBillingSameAsShipping) {
        return
    }
    VerticalSpacer()

    // Without an address to check the stored error is shown; an address that fails validation gets the generic one.
    val addressToValidate = state.billingAddress
    val billingAddressError = when {
        addressToValidate == null -> state.billingAddressError
        addressToValidate.isAddressValid() -> null
        else -> R.string.address_item_invalid
    }

    // billingAddress and addressToValidate hold the same value. For example, with a billing
    // address present and isAddressValid() false, the card shows address_item_invalid even if
    // state.billingAddressError is null.
    if (billingAddress == null) {
        AddressCard(
            icon = R.drawable.ic_page,
            title = stringResource(R.string.osc_address_billing_title),
            emptyMessage = stringResource(R.string.osc_address_empty),
            errorMessage = billingAddressError?.let { stringResource(it) },
            buttonText = stringResource(R.string.osc_address_add_button),
            onButtonClick = onAddBilling
        )
    } else {
        AddressCard(
            icon = R.drawable.ic_page,
            title = stringResource(R.string.osc_address_billing_title),
            address = AddressFormatter.format(billingAddress),
            errorMessage = billingAddressError?.let { stringResource(it) },
            buttonText = stringResource(R.string.osc_address_edit_button),
            onButtonClick = onEditBilling
        )
        // "Select other" is offered only once a billing address exists. The empty card offers only
        // the add button.
        ButtonVariants(
            text = stringResource(R.string.osc_address_select_other),
            onClick = onSelectOtherBilling,
            modifier = Modifier.padding(start = contentHorizontalPadding),
            style = ButtonStyleText.Default
        )
    }
}

@Composable
fun ToggleRow(
    text: String,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    hint: String?,
    enabled: Boolean = true
) {
    // The descendants are merged so both texts are read as one node. ToggleableState(checked)
    // reports On for true and Off for false, and disabled() is added only when enabled is false.
    val toggleableModifier: Modifier = Modifier
        .fillMaxWidth()
        .dimmedWhenDisabled(enabled)
        .semantics(mergeDescendants = true) {
            toggleableState = ToggleableState(checked)
            if (!enabled) {
                disabled()
            }
        }
    // onCheckedChange takes no value, so the caller must flip its own checked state.
    // SelectableCard gets enabled as well, so the modifier's dimming and semantics match its click
    // handling.
    SelectableCard(
        selected = checked,
        onClick = onCheckedChange,
        modifier = toggleableModifier,
        enabled = enabled,
        content = {
            Column {
                Text(text = text)
                // Without a hint the column holds only the main text.
                if (hint != null) {
                    Text(text = hint)
                }
            }
        }
    )
}

@Composable
fun ShippingAndBillingSection(
    modifier: Modifier = Modifier,
    onCheckStatus: (AddressDestination) -> Unit,
    onApplyCoupon: () -> Unit,
    onRemoveCoupon: () -> Unit,
    onOpenStores: (Address) -> Unit,
    onCheckoutStep: (Address) -> Unit,
    onApplyStock: () -> Unit,
    onGiftSelected: (Address) -> Unit,
    viewModel: ShippingViewModel
) {
    // state is read once for this composition. The lambdas below read viewModel.uiState again when
    // clicked, so they act on the state current at click time.
    val state = viewModel.uiState
    DeliveryOptionsSection(
        state = state,
        onAddShippingAddress = { onCheckStatus(viewModel.uiState.addAddressDestination) },
        onEditShippingAddress = { viewModel.uiState.shippingAddress?.let(onOpenStores) },
        onSelectOtherShippingAddress = onApplyCoupon,
        onBillingSameAsShippingChange = viewModel::setUseShippingAsBillingAddress,
        onAddBillingAddress = onRemoveCoupon,
        onEditBillingAddress = { viewModel.uiState.billingAddress?.let(onCheckoutStep) },
        onSelectOtherBillingAddress = onRemoveCoupon,
        onRetryDeliveryOptions = viewModel::reload,
        onDeliveryOptionSelected = viewModel::selectDeliveryType,
        onSelectStore = onApplyStock,
        onEditPickupBillingAddress = { viewModel.uiState.pickupBillingAddress?.let(onGiftSelected) },
        modifier = modifier
    )
}

@Composable
fun DeliveryOptionsSection(
    state: DeliverySectionUiState,
    onAddShippingAddress: () -> Unit,
    onEditShippingAddress: () -> Unit,
    onSelectOtherShippingAddress: () -> Unit,
    onBillingSameAsShippingChange: (Boolean) -> Unit,
    onAddBillingAddress: () -> Unit,
    onEditBillingAddress: () -> Unit,
    onSelectOtherBillingAddress: () -> Unit,
    onRetryDeliveryOptions: () -> Unit,
    onDeliveryOptionSelected: (DeliveryType) -> Unit,
    onSelectStore: () -> Unit,
    onEditPickupBillingAddress: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is kept and extended with fillMaxWidth, so the Surface spans the
    // available width.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = LayoutSpec.Default.medium,
        color = ColorTokens.Surface,
        elevation = Elevations.High
    ) {
        // Both child sections get the same state. onAddBillingAddress is used both as the billing
        // add action and as the pickup block's address confirmation action.
        Column {
            AddressSection(
                state = state,
                onAddDelivery = onAddShippingAddress,
                onEditDelivery = onEditShippingAddress,
                onSelectOther = onSelectOtherShippingAddress,
                onBillingSameAsShippingChange = onBillingSameAsShippingChange,
                onAddBilling = onAddBillingAddress,
                onEditBilling = onEditBillingAddress,
                onSelectOtherBilling = onSelectOtherBillingAddress
            )
            StorePickupSection(
                state = state,
                onChangeStore = onSelectStore,
                onApplyAddressConfirmation = onAddBillingAddress,
                onCheckout = onEditPickupBillingAddress
            )
        }
    }
}

@Composable
fun AddressSectionSkeleton(modifier: Modifier = Modifier) {
    // The placeholder mirrors an address card: an icon, then a column that takes the rest of the
    // row through weight(1f).
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        SkeletonIcon()
        HorizontalSpacer(small = true)
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The title at 50% width and the lines at 80% and 60% give the placeholder an uneven,
            // text-like edge.
            SkeletonTitle(widthPercent = 50)
            VerticalSpacer(small = true)
            SkeletonLine(widthPercent = 80)
            VerticalSpacer(small = true)
            SkeletonLine(widthPercent = 60)
        }
    }
}

@Composable
fun FreeShippingLabel() {
    // The spacer after the banner separates it from whatever composes next.
    IconBanner(
        text = stringResource(R.string.osc_free_shipping),
        icon = R.drawable.ic_delivery,
        elevation = Elevations.Low
    )
    VerticalSpacer()
}

@Composable
fun StorePickupSection(
    state: DeliverySectionUiState,
    onChangeStore: () -> Unit,
    onApplyAddressConfirmation: () -> Unit,
    onCheckout: () -> Unit
) {
    // The pickup header is always shown, whether or not a store is chosen.
    PickupHeader()
    val storeInfo = state.selectedStore
    val storeName = storeInfo?.name
    // A store without a name counts as not chosen and shows the full-width button. The card needs
    // the name as its title.
    if (storeInfo == null || storeName == null) {
        ButtonVariants(
            text = stringResource(R.string.shipping_screen_store_button),
            onClick = onChangeStore,
            style = ButtonStyleOutlined.Default,
            fullWidth = true
        )
    } else {
        // The store address is passed as it comes, not through AddressFormatter like the customer
        // addresses.
        AddressCard(
            icon = R.drawable.ic_store,
            title = storeName,
            address = storeInfo.address,
            buttonText = stringResource(R.string.shipping_screen_billing_address_change_button),
            onButtonClick = onChangeStore
        )
    }
    // Spacer, divider and spacer set off the store part from the pickup billing part below.
    VerticalSpacer()
    SectionDivider()
    VerticalSpacer()
    // The address is copied into a local val so that the lambdas below capture one fixed value
    // that Kotlin can smart cast.
    val pickupBillingAddress = state.pickupBillingAddress
    c(
        pickupBillingAddress != null,
        state.isLoading || state.isPickupBillingLoading,
        false,
        { AddressSectionSkeleton() },
        empty = {
            AddressCard(
                icon = R.drawable.ic_page,
                title = stringResource(R.string.osc_address_billing_title),
                emptyMessage = stringResource(R.string.osc_address_empty),
                buttonText = stringResource(R.string.osc_address_add_button),
                onButtonClick = onApplyAddressConfirmation
            )
        },
        content = {
            if (pickupBillingAddress != null) {
                // This null check lets the smart cast to a non-null Address work inside the
                // lambda. The empty-card branch above covers the no-address case with an add
                // button.
                AddressCard(
                    icon = R.drawable.ic_page,
                    title = stringResource(R.string.osc_address_billing_title),
                    address = AddressFormatter.format(pickupBillingAddress),
                    buttonText = stringResource(R.string.osc_address_edit_button),
                    onButtonClick = onCheckout
                )
            }
        }
    )
}
