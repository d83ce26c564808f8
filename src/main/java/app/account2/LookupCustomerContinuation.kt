package app.account2

import retrofit2.HttpException
import shop.model.ChangePasswordParams

class LookupCustomerContinuation(
    private val repository: AccountHttpDataSource,
    private val customerId: String,
    private val passwordChange: ChangePasswordParams,
    private val otpCode: String?,
    private val otpEmail: String?
) {
    suspend fun run() {
        val response = repository.customerApi.changePassword(
            customerId = customerId,
            body = ChangePasswordRequest(
                currentPassword = passwordChange.current,
                password = passwordChange.new
            ),
            otpCode = otpCode,
            otpEmail = otpEmail
        )
        // Success is judged from the raw HTTP status alone, since the body is Unit.
        if (response.raw().isSuccessful) {
            return
        }
        // Any other status is thrown for the request wrapper to map, so run either returns normally
        // or throws.
        throw HttpException(response)
    }
}
