package app.basket3

import sensor.SensorDataProvider

class SensorUploadLambda(
    private val gateway: ApiGateway,
    private val key: String,
    private val kind: Int
) : suspend () -> Any? {

    // kind picks the basket call; the result of the delete call is dropped
    override suspend fun invoke(): Any? {
        val http = gateway.http
        // Read on every invoke, not at construction.
        val s = SensorDataProvider.getSensorData()
        // Any kind other than 0 or 1, negatives included, fetches customer baskets.
        return when (kind) {
            0 -> {
                http.deleteBasket(key, sensorData = s)
                Unit
            }
            1 -> http.getBasket(key, sensorData = s)
            else -> http.getCustomerBaskets(key, sensorData = s)
        }
    }
}
