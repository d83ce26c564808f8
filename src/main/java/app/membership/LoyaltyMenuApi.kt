/*
 * Retrofit service with one suspend GET on loyalty/menu returning LoyaltyMenuResponse.
 */
package app.membership

import retrofit2.http.GET as GetRequest

interface LoyaltyMenuApi {
    @GetRequest("loyalty/menu")
    suspend fun fetchMenu(): LoyaltyMenuResponse
}
