/*
 * Holds one flag telling whether a customer is already registered.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class CustomerLookupResponse(
    @b_2("isCustomerRegistered")
    val isCustomerRegistered: Boolean,
)
