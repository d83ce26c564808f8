package app.basket3

class BasketHttpClient(private val http: BasketApi2) {
    suspend fun getFreeShipping() = http.getFreeShipping(sensorData())

    /**
     * Read on every request, so each call sends the current value.
     */
    private fun sensorData(): String {
        return AppContainer.appJavascript.sensorData
    }
}
