/*
 * Retrofit interface that sends an availability-notification request by PUT and gives back only
 * the raw response.
 */
package app.catalog.filter

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
interface AvailabilityNotificationApi {
    @PUT("customers/availabilityNotifications")
    suspend fun postAvailabilityNotification(
        @Body body: AvailabilityNotificationBody,
    ): Response<Unit>
}
