package app.basket

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.common.PickupDetails
import app.format.AddressFormatter
import app.button.AppButton
import app.ui.button.ButtonStyle
import app.ui.components.SelectableCard
import app.ui.text.BodyText
import app.ui.text.StatusMessage
import app.ui.text.StatusType
import app.ui.text.TitleText
import latam.valnodor.R
import model.RequestState
import shop.model.Address
import shop.model.ClickAndCollectStore
import shop.model.ShippingMethod

// The pieces that ShippingComposables.kt and PhoneOptInSection.kt call and no file declares (their
// compiler-made lambdas were lost), written from their calls.

/** The delivery options' object members the sections call (under AppUtils, MiscUtils and CardComposables). */
object DeliveryOptionPieces {
    /** A placeholder of [height] while a part loads. */
    @Composable
    fun Loading(height: Dp) {
        Box(Modifier.fillMaxWidth().height(height), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** A part that failed to load. */
    @Composable
    fun ErrorContent() = StatusMessage(stringResource(R.string.shipping_screen_load_error), StatusType.Error)

    /** The shipping methods out of the loaded state. */
    fun findFirstNonEmptyAlternatives(data: Any): List<ShippingMethod> = (data as List<*>).filterIsInstance<ShippingMethod>()

    /** A delivery option to pick (shipping or pickup): its [title], and its [content] while it is the one picked. */
    @Composable
    fun ShowJoinLoyaltyBottomSheet(
        isSelected: Boolean,
        onSelect: () -> Unit,
        title: @Composable () -> Unit,
        content: @Composable () -> Unit,
        isEnabled: Boolean = true,
    ) {
        SelectableCard(isSelected, onSelect, Modifier.fillMaxWidth(), isEnabled) {
            Column {
                title()
                if (isSelected) content()
            }
        }
    }
}

/** A shipping method with a delivery date on offer (one without dates is not). */
internal val ShippingMethod.isAvailable: Boolean get() = deliveryAvailability?.isNotEmpty() ?: true

/** One method of the list: the code's card (ShippingMethodCard.kt) for [method]. */
@Composable
internal fun LazyItemScope.ShippingMethodCard(method: ShippingMethod, isSelected: Boolean, enabled: Boolean, onClick: () -> Unit) =
    shippingMethodCardItem(listOf(method), method.shippingMethodId.takeIf { isSelected }, !enabled) { onClick() }(this, 0)

/** The methods' load failure, above the section. */
@Composable
internal fun ShippingMethodsStatus(state: RequestState<*>) {
    state.error?.let { StatusMessage(it.message ?: stringResource(R.string.shipping_screen_load_error), StatusType.Error) }
}

@Composable
internal fun SameAsDeliveryLabel() = BodyText(stringResource(R.string.osc_address_billing_same_as_shipping))

@Composable
internal fun ShippingOptionTitle(isUnavailable: Boolean) = TitleText(
    stringResource(if (isUnavailable) R.string.shipping_screen_delivery_unavailable else R.string.shipping_screen_delivery_option),
    Modifier.testTag("delivery_option_shipping"),
)

@Composable
internal fun ClickAndCollectOptionTitle(title: String?) =
    TitleText(title ?: stringResource(R.string.shipping_screen_store_button), Modifier.testTag("delivery_option_pickup"))

/** The pickup option: the store (or the button to choose one), the billing address, the pickup messages. */
@Composable
internal fun ClickAndCollectProductRow(
    store: ClickAndCollectStore?,
    onChangeStoreClick: () -> Unit,
    billingAddress: Address?,
    onChangeBillingAddressClick: () -> Unit,
    pickupDetails: PickupDetails?,
) {
    Column {
        store?.let { TitleText(it.name ?: "", Modifier.testTag("pickup_store")); it.address?.let { a -> BodyText(a) } }
        AppButton(stringResource(R.string.shipping_screen_store_button), onChangeStoreClick, Modifier.testTag("select_store_button"), ButtonStyle.Link)
        billingAddress?.let {
            BodyText(stringResource(R.string.shipping_screen_billing_address_title))
            BodyText(AddressFormatter.format(it))
            AppButton(stringResource(R.string.shipping_screen_billing_address_change_button), onChangeBillingAddressClick, style = ButtonStyle.Link)
        }
        pickupDetails?.messages?.forEach { BodyText(it) }
    }
}

@Composable
internal fun PhoneOptInLabel(phone: String) = BodyText(stringResource(R.string.shipping_screen_whatsapp_opt_in, phone))
