package app.account2

import app.core.RequestWrapper
import shop.model.ChangePasswordParams
import shop.model.User

/**
 * The customer account calls (profile and password) with the wrapper they run through and the
 * error mapper handed in beside it.
 */
class AccountHttpDataSource(
    val customerApi: CustomerApi,
    val apiCallExecutor: RequestWrapper,
    val dispatcher: Any?,
) {
    val service: CustomerApi
        get() = customerApi

    /** Changes the password; true once the backend accepted it (a refusal is thrown). */
    suspend fun lookupAccount(
        customerId: String,
        change: ChangePasswordParams,
        otpCode: String?,
        otpEmail: String?,
    ): Boolean {
        LookupCustomerContinuation(this, customerId, change, otpCode, otpEmail).run()
        return true
    }

    /**
     * Reads the customer: the backend answers a PATCH that changes nothing with the customer as it
     * stands (no GET of a customer is declared).
     */
    suspend fun getAccount(customerId: String, userId: String): User =
        customerApi.updateCustomer(customerId, null, null, EditAccountDataRequest(isSubscribedByWhatsapp = null)).toUser()
}
