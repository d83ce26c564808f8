package app.account2

import app.http.AdBannerEventUseCase
import shop.model.ChangePasswordParams

class LookupCustomerContinuation(
    private val repository: AdBannerEventUseCase,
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
        // Any other status is mapped and thrown, so run either returns normally or throws.
        throw repository.dispatcher.mapErrorMessage(response)
    }
}
