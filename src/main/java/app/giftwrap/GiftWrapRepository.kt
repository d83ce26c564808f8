package app.giftwrap

import retrofit2.http.GET

/** The gift wraps that can be added to a basket. */
internal interface GiftWrapRepository {
    @GET("giftWrap")
    suspend fun fetchGiftWraps(): GiftWrapResponse
}
