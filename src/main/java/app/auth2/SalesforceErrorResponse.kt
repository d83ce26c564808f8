package app.auth2

import com.google.gson.annotations.SerializedName

/**
 * The error body of the commerce backend: a code and message, and a detail whose code, when
 * present, takes precedence (the error mapper reads detail first).
 */
data class SalesforceErrorResponse(
    @SerializedName("error") val error: SalesforceError?,
)

data class SalesforceError(
    @SerializedName("code") val code: SalesforceErrorCode?,
    @SerializedName("message") val message: String?,
    @SerializedName("detail") val detail: SalesforceErrorDetail?,
)

data class SalesforceErrorDetail(
    @SerializedName("code") val code: SalesforceErrorCode?,
    @SerializedName("message") val message: String?,
)
