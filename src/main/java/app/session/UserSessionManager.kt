package app.session

/**
 * The bot-defence sensor data sent in the x-acf-sensor-data header of the customer calls. The
 * bot-defence SDK (com.lormeto.cyfsecurity) has its strings emptied and no readable getter, so the
 * header goes out empty.
 */
object UserSessionManager {
    fun getSensorData(): String = ""
}
