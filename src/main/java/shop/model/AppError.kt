/*
 * Carries an error as an IOException, so it can pass through code that throws or catches I/O
 * failures, tagged with an ErrorCode, a message, optional details and an optional
 * VerificationError, and compared by all four.
 */
package shop.model

import java.io.IOException

class AppError(
    val type: ErrorCode = ErrorCode.Internal,
    override var message: String = "Desafortunadamente, ocurrió un error. Por favor, inténtalo nuevamente.",
    var details: String? = null
) : IOException(message) {

    /**
     * Not taken by the constructor and set afterwards, yet it takes part in equality and hashing
     * like the other fields, so setting it changes both.
     */
    var code: VerificationError? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppError) return false

        if (type != other.type) return false
        if (message != other.message) return false
        if (code != other.code) return false
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (details?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppError(type=$type, message=$message, code=$code, details=$details)"
    }
}
