/*
 * Carries a basket as the parameters of the cart-updated analytics event and turns it into a Braze
 * ecommerce event. trackEvent builds the event from the basket's id, total and items.
 */
package app.analytics2

import app.task.AnalyticsEventParams
import com.braze.models.recommended.ecommerce.CartUpdatedEvent
import com.braze.models.recommended.ecommerce.EcommerceEvent
import com.braze.models.recommended.ecommerce.EcommerceProduct
import shop.model.Basket
import shop.model.BasketItem
import java.math.BigDecimal

data class CartUpdatedEventParams(
    val basket: Basket
) : AnalyticsEventParams(AnalyticsEvent2.CART_UPDATED) {

    /**
     * The Braze cart_updated event of this basket: its products, total (through its decimal
     * string), currency MXN and source android.
     */
    fun trackEvent(): EcommerceEvent =
        CartUpdatedEvent(
            basket.basketId,
            "MXN",
            "android",
            BigDecimal(basket.total.toString()).toDouble(),
            basket.products.filterIsInstance<BasketItem>().map {
                // Each BasketItem line becomes a product, and any other kind of basket entry is
                // dropped by the filter. The line's master product id is the productId and its own
                // productId is the variantId. The unit price goes through the same decimal-string
                // conversion as the total, and the quantity is widened to Long.
                EcommerceProduct(
                    productId = it.masterProductId,
                    productName = it.productName,
                    variantId = it.productId,
                    price = BigDecimal(it.unitPrice.toString()).toDouble(),
                    quantity = it.quantity.toLong(),
                    imageUrl = it.imageUrl,
                )
            },
        )
}
