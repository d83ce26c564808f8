/*
 * Retrofit declaration of a PATCH that sends an AddressRequest for one customer address and
 * decodes an AddressResponse.
 */
package address

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface AddressUpdateApi {
    @PATCH("customers/{customerId}/addresses/{addressId}")
    suspend fun updateAddress(
        @Path("customerId") customerId: String,
        @Path("addressId") addressId: String,
        @Body body: AddressRequest
    ): AddressResponse
}
