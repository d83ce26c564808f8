/*
 * Request body that CustomerService.createCustomer posts to customers; Gson writes each private
 * field under its annotated key, and code is optional.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class CreateCustomerRequest(
    @b_2("oAuthProvider")
    private val oAuthProvider: OAuthProvider,
    @b_2("oAuthToken")
    private val oAuthToken: String,
    @b_2("password")
    private val password: String,
    @b_2("customer")
    private val customer: CreateCustomerInfoRequest,
    @b_2("code")
    private var code: String? = null,
)
