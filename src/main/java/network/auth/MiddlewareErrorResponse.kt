package network.auth

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the error response model from the middleware.
 *
 * @property message The error message provided by the middleware.
 * @property statusCode The HTTP status code associated with the error.
 * @property errorCode The specific error code returned by the middleware.
 * @property validationErrors A list of validation errors, if any.
 */
data class MiddlewareErrorResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("validationErrors")
    val validationErrors: List<String>?
)
