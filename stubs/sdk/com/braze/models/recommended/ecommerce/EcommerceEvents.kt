// Stand-in for the typed eCommerce recommended events of the Braze Android SDK (42.3.0 and later;
// the registry serves android-sdk-base 30.0.0, which lacks them): EcommerceEvent, ProductViewedEvent,
// CartUpdatedEvent, EcommerceProduct, and Braze.logEcommerceEvent (an extension here), which logs
// the event as the custom event of that name with its snake_case properties.
package com.braze.models.recommended.ecommerce

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import org.json.JSONArray
import org.json.JSONObject

/** A recommended eCommerce event: its Braze event name and properties. */
abstract class EcommerceEvent(val name: String) {
    abstract fun toProperties(): JSONObject
}

/** One line of a cart, checkout or order event. */
class EcommerceProduct(
    val productId: String,
    val productName: String,
    val variantId: String,
    val price: Double,
    val quantity: Long,
    val imageUrl: String? = null,
    val productUrl: String? = null,
    val metadata: BrazeProperties? = null,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("product_id", productId)
        put("product_name", productName)
        put("variant_id", variantId)
        put("price", price)
        put("quantity", quantity)
        imageUrl?.let { put("image_url", it) }
        productUrl?.let { put("product_url", it) }
        metadata?.let { put("metadata", it.forJsonPut()) }
    }
}

/** ecommerce.product_viewed: the product's fields at the top level of the properties. */
class ProductViewedEvent(
    val productId: String,
    val productName: String,
    val variantId: String,
    val price: Double,
    val currency: String,
    val source: String,
    val imageUrl: String? = null,
    val properties: BrazeProperties? = null,
) : EcommerceEvent("ecommerce.product_viewed") {
    override fun toProperties(): JSONObject = JSONObject().apply {
        put("product_id", productId)
        put("product_name", productName)
        put("variant_id", variantId)
        put("price", price)
        put("currency", currency.trim().uppercase())
        put("source", source)
        imageUrl?.let { put("image_url", it) }
        properties?.let { put("metadata", it.forJsonPut()) }
    }
}

/** ecommerce.cart_updated: the whole cart, its total and products. */
class CartUpdatedEvent(
    val cartId: String,
    val currency: String,
    val source: String,
    val totalValue: Double,
    val products: List<EcommerceProduct>,
    val properties: BrazeProperties? = null,
) : EcommerceEvent("ecommerce.cart_updated") {
    override fun toProperties(): JSONObject = JSONObject().apply {
        put("cart_id", cartId)
        put("currency", currency.trim().uppercase())
        put("source", source)
        put("total_value", totalValue)
        put("products", JSONArray(products.map { it.toJson() }))
        properties?.let { put("metadata", it.forJsonPut()) }
    }
}

/** Logs [event] as the custom event of its name with its properties. */
fun Braze.logEcommerceEvent(event: EcommerceEvent) {
    logCustomEvent(event.name, BrazeProperties(event.toProperties()))
}
