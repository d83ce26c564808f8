package app.utils

import shop.model.ErrorCode

/** The error type of a failed backend call, from its HTTP status. */
object HttpErrors {
    @JvmStatic
    fun fromStatusCode(code: Int?): ErrorCode = when (code) {
        401, 403 -> ErrorCode.Authorization
        404 -> ErrorCode.NotFound
        else -> ErrorCode.Internal
    }
}
