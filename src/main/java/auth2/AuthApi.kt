package auth2

import tw.q0_2

interface AuthApi {

    /**
     * The Authorization header may be null; the sensor-data header is always required.
     */
    @xw.o_2("customers/auth")
    suspend fun loginCustomer(
        @xw.a_2 body: LoginRequest,
        @xw.i_2("Authorization") header: String?,
        @xw.i_2("x-acf-sensor-data") sensorData: String
    ): q0_2<AnalyticsEventName>
}
