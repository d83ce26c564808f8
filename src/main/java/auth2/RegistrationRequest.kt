/*
 * Top-level registerCustomer body that nests the customer fields under "customer" beside the
 * password.
 */
package auth2

import com.google.gson.annotations.SerializedName as b_2

data class RegistrationRequest(
    @b_2("password")
    val password: String,

    @b_2("customer")
    val customer: RegistrationCustomerRequest
)
