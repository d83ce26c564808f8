/*
 * Immutable snapshot of a checkout delivery section: addresses, shipping methods, phone messaging
 * opt-in and store pickup data, each async part held in a Resource. Derived getters pick the
 * address in use and read pickup availability, all depending on hasSelectedStore.
 */
package app.basket2

import shop.model.Address
import model.Resource
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore
import shop.model.DeliveryMethod
import shop.model.ShippingMethod
import pickup.PickupMessages
import utils.AppUtils

data class DeliverySectionUiState(
    val isLoading: Boolean,
    val shippingAddress: Address?,
    val shippingAddressError: Int?,
    val billingAddress: Address?,
    val billingAddressError: Int?,
    val isBillingSameAsShipping: Boolean,
    val addAddressDestination: AddressDestination,
    val snackbarMessage: Int?,
    val shippingMethods: Resource<List<ShippingMethod>>,
    val selectedShippingMethodId: String?,
    val selectShippingMethodState: Resource<Unit?>,
    val isPhoneMessagingSectionVisible: Boolean,
    val isPhoneMessagingOptedIn: Boolean,
    val formattedPhoneNumber: String?,
    val persistPhoneMessagingOptInState: Resource<Unit>,
    val deliveryOptions: Resource<DeliveryOptionsState?>,
    val deliveryMethod: DeliveryMethod?,
    val selectedStore: ClickAndCollectStore?,
    val pickupMessages: PickupMessages?,
    val pickupBillingAddress: Address?,
    val isPickupBillingLoading: Boolean,
    val deliveryAvailability: List<ClickAndCollectProduct>?,
    // Read by the view model and set by it alone (not among the first commit's fields): a refresh running, the
    // phone messaging opt-in's update.
    val isUpdating: Boolean = false,
    val phoneMessagingUpdate: Resource<Unit> = Resource(),
) {
    /**
     * Store pickup applies only when deliveryOptions holds a selected store and the method is
     * CLICK_AND_COLLECT. Example: CLICK_AND_COLLECT with null deliveryOptions data falls through
     * to the shipping or billing address.
     */
    val selectedAddress: Address?
        get() {
            val isStorePickup = this.hasSelectedStore && this.deliveryMethod == DeliveryMethod.CLICK_AND_COLLECT
            return if (isStorePickup) {
                this.pickupBillingAddress
            } else if (this.isBillingSameAsShipping) {
                this.shippingAddress
            } else {
                this.billingAddress
            }
        }
    /**
     * A null deliveryAvailability gives an empty list.
     */
    val availableDeliveryOptions: List<ClickAndCollectProduct>
        get() = this.deliveryAvailability?.filter { product -> product.isAvailable } ?: emptyList()
    /**
     * False without a store, and false for a null or empty list. Example: two products, both
     * unavailable, gives true; one available gives false.
     */
    val isDeliveryUnavailable: Boolean
        get() {
            val storePresent = this.hasSelectedStore
            if (!storePresent) return false
            val availability = this.deliveryAvailability
            return availability != null && availability.isNotEmpty() && availability.none { it.isAvailable }
        }
    /**
     * False when the methods' data is null; otherwise true if AppUtils.isFreePrice holds for any
     * method.
     */
    val hasShippingMethodWarning: Boolean
        get() {
            val methods = this.shippingMethods.data
            return methods?.any { AppUtils.isFreePrice(it) } == true
        }
    /**
     * Reads the store from deliveryOptions' data, not the selectedStore field; null data gives
     * false.
     */
    val hasSelectedStore: Boolean
        get() {
            val state = this.deliveryOptions.data
            return state?.selectedStore != null
        }
}
