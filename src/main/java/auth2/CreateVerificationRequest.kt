/*
 * Gson request body carrying an email, a name and an optional code type.
 */
package auth2

import com.google.gson.annotations.SerializedName as b_2

data class CreateVerificationRequest(
    @b_2("email") val email: String,
    @b_2("name") val name: String,
    @b_2("codeType") val codeType: String?
)
