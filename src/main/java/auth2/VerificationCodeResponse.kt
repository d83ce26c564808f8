/*
 * Gson model of verification-code timing. Dates stay unparsed strings, and timeoutDate and
 * isValidated may be absent.
 */
package auth2

import com.google.gson.annotations.SerializedName as b_2

data class VerificationCodeResponse(
    @b_2("expirationDate")
    var expirationDate: String,

    @b_2("resendDate")
    var resendDate: String,

    @b_2("timeoutEndDate")
    var timeoutDate: String?,

    @b_2("isValidated")
    var isValidated: Boolean?
)
