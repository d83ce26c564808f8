/*
 * Declares Retrofit suspend endpoints under customers/{customerId}/product_lists. The id from
 * createProductList serves as listId for addItem and deleteItem, and the itemId from addItem
 * identifies the item to delete.
 */
package app.beacon

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductListApi {

  @GET("customers/{customerId}/product_lists")
  suspend fun getProductLists(
    @Path("customerId") customerId : String,
    @Query("expand") expand : String
  ): ListCustomerProductListsResponse

  @POST("customers/{customerId}/product_lists")
  suspend fun createProductList(
    @Path("customerId") customerId : String,
    @Body body : CreateWishlistDataRequest
  ) : CreateCustomerProductListResponse

  @POST("customers/{customerId}/product_lists/{listId}/items")
  suspend fun addItem(
    @Path("customerId") customerId : String,
    @Path("listId") listId : String,
    @Body body : AddProductToWishlistDataRequest
  ): AddProductToCustomerProductListResponse

  /**
   * Returning Response<Unit> hands status checks to the caller instead of throwing on error codes,
   * unlike the other methods.
   */
  @DELETE("customers/{customerId}/product_lists/{listId}/items/{itemId}")
  suspend fun deleteItem(
    @Path("customerId") customerId : String,
    @Path("listId") listId : String,
    @Path("itemId") itemId : String
  ): Response<Unit>

}
