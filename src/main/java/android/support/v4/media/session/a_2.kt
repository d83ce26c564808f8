package android.support.v4.media.session

import shop.model.VerificationCode

/**
 * App helpers filed under a library package (see aliases.md). Missing altogether; written from
 * its callers: [j] is the whole minutes left before a verification code times out.
 */
object a_2 {
    @JvmStatic
    fun j(code: VerificationCode): Long {
        val left = (code.timeoutDate?.time ?: return 0) - System.currentTimeMillis()
        return if (left <= 0) 0 else (left + 59_999) / 60_000
    }
}
