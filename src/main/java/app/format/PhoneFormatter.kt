package app.format

import android.content.Context
import ik.c_2
import ik.e_2
import ik.h_2
import jx.AppLogger

class PhoneFormatter(private val context: Context) {

    private val phoneUtil by lazy {
       h_2.g(context)
    }

    fun formatPhoneNumber(phoneNumber: String?): String? {
        // Null or blank input gives null. Input that fails to parse is logged and returned
        // unchanged.
        if (phoneNumber.isNullOrBlank()) return null

        try {
            val phoneProto = phoneUtil.k(phoneNumber)
            val formattedPhone = phoneUtil.c(phoneProto, e_2.NATIONAL)
            // Non-breaking spaces and hyphens keep the formatted number on one line.
            return formattedPhone.replace(" ", "\u00A0")
                .replace("-", "\u2011")
        } catch (e: c_2) {
            AppLogger.e(e, "Exception parsing phone number")
            return phoneNumber
        }
    }
}
