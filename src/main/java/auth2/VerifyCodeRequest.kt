/*
 * Request body pairing an entered verification code with its email.
 */
package auth2

import com.google.gson.annotations.SerializedName as b_2

data class VerifyCodeRequest(
    @b_2("verificationCode")
    val code: String,

    @b_2("email")
    val email: String
)
