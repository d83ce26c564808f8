package app.basket2

import address.AddressRepository
import addressutils.isComplete
import app.adapters.DelegatingAdapter
import app.address2.AddressValidation
import app.basket3.BasketRepository
import app.payment.CheckoutRepository
import app.payment.ShippingOptions
import auth2.AuthRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import latam.valnodor.R
import model.Resource
import model.toResource
import shop.model.Address
import shop.model.AppResult
import shop.model.Basket
import shop.model.ClickAndCollectStore
import shop.model.SearchedAddress
import shop.model.ShippingMethod
import shop.model.User
import java.text.Normalizer

/*
 * What app/basket2/ShippingViewModel.kt calls and no file declares, written from its calls: the address chosen
 * again after a reload, the shipping form's rules, the delivery options' state and the repositories' members under
 * the names (and typed results) it reads them by.
 */

/** How long loaded shipping methods stay fresh (isShippingMethodsStale). */
const val SHIPPING_METHODS_MAX_AGE_MS: Long = 5 * 60 * 1000L

/** The basket's shipping address after the customer's addresses were read again: another one, or the same. */
sealed class AddressResolution

class AddressChange(val address: Address) : AddressResolution()

object AddressUnchanged : AddressResolution()

/** The delivery options: the click-and-collect method (null when the basket can't be picked up) and the store chosen. */
data class DeliveryOptionsState(
    val clickAndCollectMethod: ShippingMethod?,
    val methods: List<ShippingMethod> = emptyList(),
    val stores: List<ClickAndCollectStore> = emptyList(),
    val selectedStore: ClickAndCollectStore? = null,
)

/** Click and collect is offered when the options hold its method. */
internal fun DeliverySectionUiState.isClickAndCollectAvailable(): Boolean = deliveryOptions.data?.clickAndCollectMethod != null

/** The address the order is billed to: the pickup's billing address, the shipping address or the billing address. */
internal fun DeliverySectionUiState.effectiveBillingAddress(): Address? = selectedAddress

/** The shipping form's error without click and collect: an address, a shipping method, a complete billing address. */
fun shippingSelectionError(shippingAddress: Address?, billingAddress: Address?, hasShippingMethod: Boolean): Int? = when {
    shippingAddress == null || !shippingAddress.isComplete() -> R.string.shipping_screen_no_address_error
    !hasShippingMethod -> R.string.shipping_screen_not_selected_error
    billingAddress == null -> R.string.shipping_screen_no_billing_address_error
    billingAddress.isComplete() -> null
    else -> R.string.address_item_invalid
}

/** The checkout's shipping methods (DelegatingAdapter kind 29) as delivery options; scheduled delivery is not offered. */
suspend operator fun DelegatingAdapter.invoke(refresh: Boolean, pending: Boolean, selectedMethodId: String?): Resource<DeliveryOptionsState?> {
    val result = (delegate as CheckoutRepository).getShippingOptions()
    val options = result.data as ShippingOptions? ?: return Resource(error = result.error)
    val methods = options.methods.filter { it.shippingMethodId != "SCHEDULED" }
    val pickup = methods.firstOrNull { it.shippingMethodId == "CLICK_AND_COLLECT" }
    return Resource(DeliveryOptionsState(pickup, methods - listOfNotNull(pickup).toSet(), options.stores))
}

/** The basket as the view model reads it: the repository's state, its data a [Basket]. */
class BasketResourceState(private val source: StateFlow<AppResult?>) {
    val value: Resource<Basket>? get() = source.value?.toResource()

    suspend fun collect(collector: FlowCollector<Resource<Basket>?>) {
        source.collect { collector.emit(it?.toResource()) }
    }
}

val BasketRepository.state: BasketResourceState get() = BasketResourceState(basketStateFlow)

/** The customer's addresses, typed. */
suspend fun AddressRepository.getAddresses(): Resource<List<Address>> = fetchDefaultAddress().toResource()

/** The session's user as it changes. */
val AuthRepository.user get() = userState

/** The user's phone messaging opt-in: the session's user takes the WhatsApp subscription. */
suspend fun AuthRepository.updatePhoneMessagingOptIn(userId: String): Resource<Unit> {
    val user = authStateFlow.value?.user?.takeIf { it.id == userId } ?: return Resource()
    updateAccount(user.copy(isSubscribedByWhatsapp = true))
    return Resource(Unit)
}

val User.userId: String get() = id

val Address.isDefault: Boolean? get() = preferred

val shop.model.BasketShippingMethod.id: String get() = shippingMethodId

/**
 * The shipping method chosen with the phone messaging opt-in's answer ([promoLegalDetails]), which the basket's
 * shipping method call does not take: the method is set, its result as the opt-in's state.
 */
suspend fun CheckoutRepository.setShippingMethod(shippingMethodId: String, promoLegalDetails: Boolean): Resource<Unit> {
    val result = setShippingMethod(shippingMethodId)
    return Resource(if (result.error == null) Unit else null, result.error)
}

/**
 * The address check's second answer (TaggedWrapper's result is this class: agrees, updated), under the name the
 * shipping view model reads: an address the check updated is sent to the basket again.
 */
val AddressValidation.isSelectable: Boolean get() = wasIbgeCodeUpdated

/**
 * The address check of the R8-merged app/address2/TaggedWrapper.kt (out of the build), written over the address
 * repository's postal-code lookup: a failed lookup counts as a match, none found as a mismatch; otherwise street,
 * neighbourhood and city must agree. As there, the check updates no address (nothing is synced).
 */
class AddressConflictCheck(private val addressRepository: AddressRepository) {
    suspend fun checkAddressConflict(address: Address, gpsPenalty: Boolean): AddressValidation {
        val result = addressRepository.findAddressByPostalCode(address.postalCode)
        if (result.error != null) return AddressValidation(true, false)
        val found = result.data as SearchedAddress? ?: return AddressValidation(false, false)
        val matches = same(address.street, found.street) && same(address.city, found.city) &&
            (same(address.neighborhood, found.neighborhood) || found.neighborhoodOptions.any { same(address.neighborhood, it.toString()) })
        return AddressValidation(matches, false)
    }

    /** Equal without case and accents; a value the lookup lacks decides nothing. */
    private fun same(value: String?, found: String?): Boolean =
        found.isNullOrEmpty() || normalize(value) == normalize(found)

    private fun normalize(text: String?): String =
        Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").trim().lowercase()
}
