package checkout

import app.adapters.DelegatingAdapter
import app.address2.AddressValidation
import app.basket3.BasketRepository2
import app.checkout.LoyaltyChecker
import app.payment.CheckoutRepository
import app.payment.ShippingOptions
import model.Resource
import shop.model.ShippingMethod

/*
 * What the code's shipping-step view model (checkout/CheckoutViewModel.kt) calls and no file declares, written from
 * its calls. Its CheckoutRepository members (basketFlow, safeApiCall, putBillingAddress, updateShippingAddress) are
 * on the repository; its BasketLocalDataSource is the checkout repository's local basket store (BasketRepository2),
 * its IsPhoneMessagingFeatureEnabledUseCase the feature flag use case, its validateAddressUseCase the address check
 * (app.basket2.AddressConflictCheck), its update-user use case usecases.UpdateUserUseCase (import aliases there).
 */

/** The checkout step's one-off event (the view model only keeps the last one set; no caller shows its kinds). */
interface CheckoutEvent

/** The checkout's shipping methods (DelegatingAdapter's checkout kind), all of them, click and collect included. */
suspend operator fun DelegatingAdapter.invoke(): Resource<List<ShippingMethod>> {
    val result = (delegate as CheckoutRepository).getShippingOptions()
    val options = result.data as ShippingOptions? ?: return Resource(error = result.error)
    return Resource(options.methods)
}

/** The method's id, as the view model reads it. */
val ShippingMethod.id: String get() = shippingMethodId

/** The address check's first answer (the address agrees), as the view model reads it. */
val AddressValidation.addressValid: Boolean get() = isValid

/** The view model's loyalty check. */
fun LoyaltyChecker.isEnabled(): Boolean = isLoyaltyEnabled()

/** The click-and-collect check, whose answer the view model drops. */
fun LoyaltyChecker.isDisabled(): Boolean = !isLoyaltyEnabled()

/** A basket of a session without a signed-in customer (no stored sign-in). */
val BasketRepository2.isGuest: Boolean get() = storage.prefs.getString("key:auth", null) == null
