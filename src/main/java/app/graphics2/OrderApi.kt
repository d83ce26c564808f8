/*
 * Retrofit suspend endpoints for a customer's orders: a paged listing, a search by term, and a
 * single order fetched by id.
 */
package app.graphics2

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface OrderApi {

    @GET("customers/{customerId}/orders")
    suspend fun listOrders(
        @Path("customerId") customerId: String,
        @Query("start") start: Int,
        @Query("count") count: Int,
    ): OrderListResponse

    /**
     * Uses the same path as listOrders; only the search-term query sets it apart, and it sends no
     * paging parameters.
     */
    @GET("customers/{customerId}/orders")
    suspend fun searchOrders(
        @Path("customerId") customerId: String,
        @Query("search-term") term: String,
    ): OrderSearchResponse

    @GET("orders/{id}")
    suspend fun getOrder(@Path("id") id: String): OrderResponse
}
