/*
 * Lays out the delivery part of a basket screen in Compose: choosing shipping or
 * click-and-collect, the delivery and billing addresses, the shipping methods and a phone
 * messaging opt-in. DeliveryOptionsSection is the entry point. It either wraps
 * ShippingAddressSection and ClickAndCollectProductRow in two AppUtils.ShowJoinLoyaltyBottomSheet
 * calls or shows ShippingAddressSection alone. ShippingAddressSection builds its rows from InfoRow
 * and its method cards from ShippingMethodsList. None of these functions keep state of their own:
 * every value comes in as a parameter and every user action goes back out through a callback, so
 * the caller must recompose with new values for a selection or checkbox change to appear.
 */
package app.basket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorText
import app.common.PickupDetails
import app.ui.components.SectionDivider
import app.format.AddressFormatter
import app.model.Dimens
import app.button.AppButton as ActionButton
import app.ui.button.ButtonStyle
import app.ui.checkbox.CheckboxRow
import app.ui.components.AppIcon
import layout.contentPadding as sectionPadding
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer
import app.ui.testing.optionalTestTag
import app.ui.text.BodyText
import app.ui.text.StatusMessage
import app.ui.text.StatusType
import app.ui.text.SubtitleText as TitleEmphasized
import app.ui.text.TitleText
import app.ui.theme.PaletteColors
import app.basket.DeliveryOptionPieces as AppUtils
import app.basket.DeliveryOptionPieces as MiscUtils
import app.basket.DeliveryOptionPieces as CardComposables
import latam.valnodor.R
import shop.model.Address
import model.RequestState as AppResult
import shop.model.ClickAndCollectStore
import shop.model.DeliveryType
import shop.model.ShippingMethod

/**
 * Horizontally scrolling list of the available shipping methods.
 */
@Composable
fun ShippingMethodsList(
    selectedId: String?,
    methods: List<ShippingMethod>,
    enabled: Boolean,
    onMethodSelect: (ShippingMethod) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each method becomes one ShippingMethodCard, marked selected when its shippingMethodId equals
    // selectedId, so at most the matching cards are highlighted and none are when no id matches.
    // Every card shares the same enabled flag, and a click reports the whole ShippingMethod object
    // rather than its id.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
        content = {
            items(methods) { method ->
                ShippingMethodCard(
                    method = method,
                    isSelected = method.shippingMethodId == selectedId,
                    enabled = enabled,
                    onClick = { onMethodSelect(method) },
                )
            }
        },
    )
}

/**
 * Shows the shipping address, the billing address choice, the shipping methods and the phone
 * opt-in. With no shipping address it shows only a prompt to add one. Loading and error states for
 * billing and methods are read from the two AppResult parameters.
 */
@Composable
internal fun ShippingAddressSection(
    shippingAddress: Address?,
    shippingAddressError: String?,
    onChangeDeliveryAddressClick: () -> Unit,
    onAddDeliveryAddressClick: () -> Unit,
    billingAddress: Address?,
    isBillingSameAsDelivery: Boolean,
    onBillingAddressSameAsDeliveryChange: (Boolean) -> Unit,
    billingAddressState: AppResult<Address>,
    billingAddressError: String?,
    onChangeBillingAddressClick: () -> Unit,
    shippingMethodsDisclaimer: String?,
    shippingMethodsState: AppResult<List<ShippingMethod>>,
    selectedMethodId: String?,
    shippingMethodsEnabled: Boolean,
    onShippingMethodSelect: (ShippingMethod) -> Unit,
    showValidationErrors: Boolean,
    emphasizeTitles: Boolean,
    onPhoneMessagingOptInChanged: (Boolean) -> Unit,
    phoneNumber: String?,
    showPhoneMessagingOptIn: Boolean,
    modifier: Modifier = Modifier,
    phoneMessagingOptIn: Boolean,
    hidePhoneMessagingOptIn: Boolean,
) {
    Column(modifier = modifier) {
        // This runs before the address check, so the methods state is passed on even when no
        // shipping address is set.
        ShippingMethodsStatus(shippingMethodsState)
        // Billing, shipping methods and the phone opt-in all depend on a shipping address
        // existing; without one the else branch draws only the add-address row.
        if (shippingAddress != null) {
            Column(modifier = Modifier.sectionPadding(false)) {
                // Only this change-address row gets a test tag; the billing rows pass none.
                InfoRow(
                    icon = R.drawable.ic_place,
                    title = stringResource(R.string.shipping_screen_shipping_address_title),
                    subtitle = AddressFormatter.format(shippingAddress),
                    emphasized = emphasizeTitles,
                    errorMessage = shippingAddressError,
                    actionLabel = stringResource(R.string.shipping_screen_shipping_address_change_button),
                    actionTestTag = "shipping_change_address_button",
                    onAction = onChangeDeliveryAddressClick,
                )
                VerticalSpacer(small = true)
                // Unchecking this box opens the billing block below; the new value goes straight
                // to the caller, and nothing changes on screen until isBillingSameAsDelivery comes
                // back false.
                CheckboxRow(
                    checked = isBillingSameAsDelivery,
                    onCheckedChange = onBillingAddressSameAsDeliveryChange,
                    label = { SameAsDeliveryLabel() },
                )
                VerticalSpacer(small = true)
                // A separate billing address is only asked for when it differs from the delivery address
                if (!isBillingSameAsDelivery) {
                    SectionDivider()
                    VerticalSpacer()
                    // A known billing address wins over the request state, so a reload that is
                    // still loading or has failed keeps showing the last address. Loading is
                    // checked before error. When there is no address, no load and no error, the
                    // add row is shown instead. Both the change and add rows call
                    // onChangeBillingAddressClick.
                    if (billingAddress != null) {
                        InfoRow(
                            icon = R.drawable.ic_page,
                            title = stringResource(R.string.shipping_screen_billing_address_title),
                            subtitle = AddressFormatter.format(billingAddress),
                            emphasized = emphasizeTitles,
                            errorMessage = billingAddressError,
                            actionLabel = stringResource(R.string.shipping_screen_billing_address_change_button),
                            onAction = onChangeBillingAddressClick,
                        )
                    } else if (billingAddressState.loading) {
                        // Fixed-height placeholder while the billing address request is in
                        // progress.
                        CardComposables.Loading(height = 60.dp)
                    } else if (billingAddressState.error != null) {
                        MiscUtils.ErrorContent()
                    } else {
                        InfoRow(
                            icon = R.drawable.ic_page,
                            title = stringResource(R.string.shipping_screen_billing_address_title),
                            subtitle = stringResource(R.string.shipping_screen_billing_address_add_title),
                            emphasized = emphasizeTitles,
                            errorMessage = billingAddressError,
                            actionLabel = stringResource(R.string.shipping_screen_billing_address_add_button),
                            onAction = onChangeBillingAddressClick,
                        )
                    }
                    VerticalSpacer()
                }
                SectionDivider()
                VerticalSpacer()
                // No action label or handler is passed, so this row shows no button; a null
                // shippingMethodsDisclaimer falls back to the string resource.
                InfoRow(
                    icon = R.drawable.ic_calendar,
                    title = stringResource(R.string.shipping_screen_shipping_methods_title),
                    subtitle = shippingMethodsDisclaimer
                        ?: stringResource(R.string.shipping_screen_shipping_methods_disclaimer),
                    emphasized = emphasizeTitles,
                )
                VerticalSpacer()
            }
            if (shippingMethodsState.data != null) {
                // The method list sits outside the padded Column above. Loaded data takes priority
                // over the loading and error flags, and the data is cast to List<ShippingMethod>
                // before it is passed on.
                ShippingMethodsList(
                    selectedId = selectedMethodId,
                    methods = shippingMethodsState.data as List<ShippingMethod>,
                    enabled = shippingMethodsEnabled,
                    onMethodSelect = onShippingMethodSelect,
                )
                // The missing-selection error needs three things: loaded method data, validation
                // errors switched on and no selected id. While methods load, no error is shown.
                if (showValidationErrors && selectedMethodId == null) {
                    Column(modifier = Modifier.sectionPadding(false)) {
                        VerticalSpacer()
                        StatusMessage(
                            text = stringResource(R.string.shipping_screen_no_shipping_selected),
                            type = StatusType.Error,
                        )
                    }
                }
            } else if (shippingMethodsState.loading) {
                // Loading is shown only without data, and the error only without data or loading;
                // when all three are absent nothing is drawn here.
                CardComposables.Loading(height = 60.dp)
            } else if (shippingMethodsState.error != null) {
                MiscUtils.ErrorContent()
            }
            // Both flags must allow it: for example showPhoneMessagingOptIn = true with
            // hidePhoneMessagingOptIn = true still hides the opt-in.
            if (!hidePhoneMessagingOptIn && showPhoneMessagingOptIn) {
                VerticalSpacer()
                Column(modifier = Modifier.sectionPadding(false)) {
                    PhoneOptInSection(
                        optIn = phoneMessagingOptIn,
                        phone = phoneNumber,
                        onPhoneMessagingOptInChanged = onPhoneMessagingOptInChanged,
                    )
                }
            }
        } else {
            // Without a shipping address, only this add row is drawn, and it uses
            // onAddDeliveryAddressClick rather than the change callback.
            Column(modifier = Modifier.sectionPadding(false)) {
                InfoRow(
                    icon = R.drawable.ic_place,
                    title = stringResource(R.string.shipping_screen_shipping_address_title),
                    subtitle = stringResource(R.string.shipping_screen_shipping_address_add_title),
                    emphasized = emphasizeTitles,
                    errorMessage = shippingAddressError,
                    actionLabel = stringResource(R.string.shipping_screen_shipping_address_add_button),
                    onAction = onAddDeliveryAddressClick,
                )
            }
        }
    }
}

/**
 * Entry point for the delivery block. With showHeader it offers shipping and click-and-collect as
 * two selectable options; without it, only the shipping section is drawn. Every parameter other
 * than title, showHeader, deliveryType, the store and the pickup details is passed unchanged to
 * ShippingAddressSection.
 */
@Composable
internal fun DeliveryOptionsSection(
    title: String?,
    showHeader: Boolean,
    deliveryType: DeliveryType?,
    onDeliveryOptionSelected: (DeliveryType) -> Unit,
    shippingAddress: Address?,
    shippingAddressError: String?,
    onChangeDeliveryAddressClick: () -> Unit,
    onAddDeliveryAddressClick: () -> Unit,
    billingAddress: Address?,
    isBillingSameAsDelivery: Boolean,
    onBillingAddressSameAsDeliveryChange: (Boolean) -> Unit,
    billingAddressState: AppResult<Address>,
    billingAddressError: String?,
    onChangeBillingAddressClick: () -> Unit,
    shippingMethodsDisclaimer: String?,
    shippingMethodsState: AppResult<List<ShippingMethod>>,
    selectedMethodId: String?,
    shippingMethodsEnabled: Boolean,
    onShippingMethodSelect: (ShippingMethod) -> Unit,
    showValidationErrors: Boolean,
    store: ClickAndCollectStore?,
    onChangeStoreClick: () -> Unit,
    pickupDetails: PickupDetails?,
    modifier: Modifier = Modifier,
    phoneMessagingOptIn: Boolean,
    hidePhoneMessagingOptIn: Boolean,
    phoneNumber: String?,
    onPhoneMessagingOptInChanged: (Boolean) -> Unit,
    showPhoneMessagingOptIn: Boolean,
) {

    // The loaded methods go through AppUtils.findFirstNonEmptyAlternatives and are then kept only
    // where isAvailable is true. The result is used only to decide isDataEmpty;
    // ShippingAddressSection still receives the original shippingMethodsState.
    val shippingMethods: List<ShippingMethod>? =
        shippingMethodsState.let { state -> state.data?.let { AppUtils.findFirstNonEmptyAlternatives(it) } }
            ?.filter { it.isAvailable }

    // Without loaded methods the shipping option is not treated as empty
    val isDataEmpty = shippingMethods?.isEmpty() ?: false

    // Outer column with a spacer above and below whichever layout the showHeader branch picks.
    Column(modifier = modifier) {
        VerticalSpacer()
        // Example: with data holding three methods, none available, isDataEmpty is true, so the
        // shipping option gets isEnabled = false and its title is drawn with isUnavailable = true.
        // With data still null, isDataEmpty is false and the option stays enabled.
        if (showHeader) {
            Column(modifier = Modifier.sectionPadding(false)) {
                // The option shows as selected only when deliveryType is SHIPPING, so a null
                // deliveryType leaves both options unselected. Choosing it hands
                // DeliveryType.SHIPPING to the caller, which owns the selection. Titles inside
                // this option are emphasized.
                AppUtils.ShowJoinLoyaltyBottomSheet(
                    isSelected = deliveryType == DeliveryType.SHIPPING,
                    isEnabled = !isDataEmpty,
                    onSelect = { onDeliveryOptionSelected.invoke(DeliveryType.SHIPPING) },
                    title = { ShippingOptionTitle(isUnavailable = isDataEmpty) },
                    content = {
                        ShippingAddressSection(
                            shippingAddress = shippingAddress,
                            shippingAddressError = shippingAddressError,
                            onChangeDeliveryAddressClick = onChangeDeliveryAddressClick,
                            onAddDeliveryAddressClick = onAddDeliveryAddressClick,
                            billingAddress = billingAddress,
                            isBillingSameAsDelivery = isBillingSameAsDelivery,
                            onBillingAddressSameAsDeliveryChange = onBillingAddressSameAsDeliveryChange,
                            billingAddressState = billingAddressState,
                            billingAddressError = billingAddressError,
                            onChangeBillingAddressClick = onChangeBillingAddressClick,
                            shippingMethodsDisclaimer = shippingMethodsDisclaimer,
                            shippingMethodsState = shippingMethodsState,
                            selectedMethodId = selectedMethodId,
                            shippingMethodsEnabled = shippingMethodsEnabled,
                            onShippingMethodSelect = onShippingMethodSelect,
                            showValidationErrors = showValidationErrors,
                            emphasizeTitles = true,
                            onPhoneMessagingOptInChanged = onPhoneMessagingOptInChanged,
                            phoneNumber = phoneNumber,
                            showPhoneMessagingOptIn = showPhoneMessagingOptIn,
                            phoneMessagingOptIn = phoneMessagingOptIn,
                            hidePhoneMessagingOptIn = hidePhoneMessagingOptIn,
                        )
                    },
                )
                VerticalSpacer()
                // The click-and-collect option is passed no isEnabled argument, so method
                // availability does not affect it. Its content gets the store, the pickup details
                // and the billing address with its change callback.
                AppUtils.ShowJoinLoyaltyBottomSheet(
                    isSelected = deliveryType == DeliveryType.CLICK_AND_COLLECT,
                    onSelect = { onDeliveryOptionSelected.invoke(DeliveryType.CLICK_AND_COLLECT) },
                    title = { ClickAndCollectOptionTitle(title) },
                    content = {
                        ClickAndCollectProductRow(
                            store,
                            onChangeStoreClick,
                            billingAddress,
                            onChangeBillingAddressClick,
                            pickupDetails,
                        )
                    },
                )
            }
        } else {
            // Without the header there is no delivery-type choice; the shipping section is drawn
            // directly with plain titles.
            ShippingAddressSection(
                shippingAddress = shippingAddress,
                shippingAddressError = shippingAddressError,
                onChangeDeliveryAddressClick = onChangeDeliveryAddressClick,
                onAddDeliveryAddressClick = onAddDeliveryAddressClick,
                billingAddress = billingAddress,
                isBillingSameAsDelivery = isBillingSameAsDelivery,
                onBillingAddressSameAsDeliveryChange = onBillingAddressSameAsDeliveryChange,
                billingAddressState = billingAddressState,
                billingAddressError = billingAddressError,
                onChangeBillingAddressClick = onChangeBillingAddressClick,
                shippingMethodsDisclaimer = shippingMethodsDisclaimer,
                shippingMethodsState = shippingMethodsState,
                selectedMethodId = selectedMethodId,
                shippingMethodsEnabled = shippingMethodsEnabled,
                onShippingMethodSelect = onShippingMethodSelect,
                showValidationErrors = showValidationErrors,
                emphasizeTitles = false,
                onPhoneMessagingOptInChanged = onPhoneMessagingOptInChanged,
                phoneNumber = phoneNumber,
                showPhoneMessagingOptIn = showPhoneMessagingOptIn,
                phoneMessagingOptIn = phoneMessagingOptIn,
                hidePhoneMessagingOptIn = hidePhoneMessagingOptIn,
            )
        }
        VerticalSpacer()
    }
}

/**
 * A row with an icon, a title, an optional subtitle and error text, and an optional link-style
 * action at the end. Used for every address row and the shipping-methods heading in this file.
 */
@Composable
internal fun InfoRow(
    icon: Int,
    title: String,
    subtitle: String?,
    emphasized: Boolean,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    actionLabel: String? = null,
    actionTestTag: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // The row fills the width, and the text column takes weight(1f) of what the icon and button
    // leave. This keeps the action button against the end edge and lets long addresses wrap rather
    // than push it off screen.
    Row(modifier = modifier.fillMaxWidth()) {
        // The icon is always tinted with PaletteColors.Primary, whatever the row's state.
        AppIcon(icon, tint = PaletteColors.Primary)
        HorizontalSpacer(small = true)
        Column(modifier = Modifier.weight(1f)) {
            when {
                // Emphasized rows draw the title with SubtitleText, imported here as
                // TitleEmphasized; the rest use TitleText.
                emphasized -> TitleEmphasized(text = title)
                else -> TitleText(text = title)
            }
            // A null subtitle skips both the text and its spacer, so the spacing stays even.
            if (subtitle != null) {
                VerticalSpacer(small = true)
                BodyText(text = subtitle)
            }
            // The error text goes under the subtitle inside the same column, so it lines up with
            // the title rather than the icon.
            if (errorMessage != null) {
                VerticalSpacer(small = true)
                ErrorText(text = errorMessage)
            }
        }
        // The action is only shown when it has both a label and a handler
        if (actionLabel != null && onAction != null) {
            // The tag is passed through optionalTestTag even when actionTestTag is null, which it
            // is for every row here except the change-shipping-address row.
            ActionButton(
                text = actionLabel,
                onClick = onAction,
                modifier = Modifier.optionalTestTag(actionTestTag),
                style = ButtonStyle.Link,
            )
        }
    }
}
