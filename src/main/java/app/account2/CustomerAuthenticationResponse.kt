/*
 * Body decoded by both authenticateSocial and createCustomer in CustomerService: three token
 * strings plus the customer's profile as CustomerInfoResponse.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class CustomerAuthenticationResponse(
        @b_2("sfccAuthenticationToken")
        val sfccAuthenticationToken: String,
        @b_2("gatewayAuthenticationToken")
        val gatewayAuthenticationToken: String,
        @b_2("refreshToken")
        val refreshToken : String,
        @b_2("customer")
        val customer: CustomerInfoResponse,
)
