package app.catalog.filter

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT as p_2
/**
 * The raw Response is returned, so a non-2xx status arrives as a value rather than an
 * HttpException.
 */
interface AvailabilityNotificationApi {
    @p_2("customers/availabilityNotifications")
    suspend fun postAvailabilityNotification(
        @Body body: AvailabilityNotificationBody,
    ): Response<Unit>
}
