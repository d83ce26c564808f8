/*
 * Packs three basket calls into one suspend function value, and kind chooses which one invoke
 * makes.
 */
package app.basket3

import sensor.SensorDataProvider

/**
 * The meaning of value depends on kind: coupon code, customer id or coupon id.
 */
class BasketCallLambda(
    private val gateway: ApiGateway,
    private val basketId: String,
    private val value: String,
    private val kind: Int
) : suspend () -> Any? {
    // kind 0 adds a coupon, 1 duplicates a basket, anything else removes a coupon
    override suspend fun invoke(): Any? = when (kind) {
        // Sensor data is fetched again on every invoke rather than stored.
        0 -> gateway.http.addCoupon(basketId = basketId, code = AddCouponBody(value), sensorData = SensorDataProvider.getSensorData())
        // Here value is sent as the customerId of the duplicate.
        1 -> gateway.http.createBasketFromReference(body = DuplicateBasketBody(basketId = basketId, customerId = value), sensorData = SensorDataProvider.getSensorData())
        else -> gateway.http.removeCoupon(basketId = basketId, couponId = value, sensorData = SensorDataProvider.getSensorData())
    }
}
