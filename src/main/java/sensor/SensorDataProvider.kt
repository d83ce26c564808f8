package sensor

/**
 * The bot-defence sensor string that the backend calls send in the x-acf-sensor-data header.
 * The bot-defence SDK sets it with setSensorData; it is read again for every request.
 */
object SensorDataProvider {
    @Volatile
    private var current: String = ""

    @JvmStatic
    fun setSensorData(value: String) {
        current = value
    }

    @JvmStatic
    fun getSensorData(): String = current
}
