/*
 * Wraps BasketApi2 and attaches sensor data to each request. It turns the raw responses into
 * nullable domain values.
 */
package app.basket3

import sensor.SensorDataProvider
import shop.model.FreeShippingInfo

class BasketHttpClient(private val http: BasketApi2) {
    suspend fun getFreeShipping(): FreeShippingInfo? {
        val info = http.getFreeShipping(sensorData())
        // An inactive offer gives null, so callers see no free shipping at all.
        return if (info.active) FreeShippingInfo(info.minimumValue, info.disclaimer) else null
    }

    suspend fun getBasketMessage(): String? = http.getBasketMessage(sensorData()).message

    private fun sensorData(): String {
        return SensorDataProvider.getSensorData()
    }
}
