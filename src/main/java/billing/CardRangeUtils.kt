package billing

import shop.model.Address

/**
 * The shipping view model's "billing same as shipping" use case (R8 filed it under this name): no billing address of
 * its own, or the shipping address itself. In no file: written from its callers.
 */
class CardRangeUtils {
    operator fun invoke(shippingAddress: Address?, billingAddress: Address?): Boolean =
        billingAddress == null || billingAddress.id == shippingAddress?.id
}
