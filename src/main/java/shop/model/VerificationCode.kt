/*
 * Records a verification code's resend and timeout Dates and its VerificationStatus, all optional,
 * with value equality over the three.
 */
package shop.model

import java.util.Date

class VerificationCode(
    val resendDate: Date?,
    val status: VerificationStatus?,
    val timeoutDate: Date?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerificationCode) return false

        if (resendDate != other.resendDate) return false
        if (status != other.status) return false
        if (timeoutDate != other.timeoutDate) return false

        return true
    }

    /**
     * Every field may be null and a null counts as 0, so an instance with all three null hashes to
     * 0 and equals any other all-null instance.
     */
    override fun hashCode(): Int {
        var result = resendDate?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (timeoutDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerificationCode(resendDate=$resendDate, status=$status, timeoutDate=$timeoutDate)"
    }
}
