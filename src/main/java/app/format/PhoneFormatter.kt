/*
 * Formats a raw phone string in national style for the MX region with libphonenumber. Blank input
 * returns null; input that fails to parse is logged and returned unchanged.
 */
package app.format

import android.content.Context
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat
import timber.log.Timber as AppLogger

class PhoneFormatter(private val context: Context) {

    /**
     * Created on the first format call instead of at construction.
     */
    private val phoneUtil by lazy {
       PhoneNumberUtil.createInstance(context)
    }

    fun formatPhoneNumber(phoneNumber: String?): String? {
        // Null, empty or whitespace-only input returns here and is never parsed.
        if (phoneNumber.isNullOrBlank()) return null

        try {
            val phoneProto = phoneUtil.parse(phoneNumber, "MX")
            val formattedPhone = phoneUtil.format(phoneProto, PhoneNumberFormat.NATIONAL)
            // Spaces become no-break spaces and hyphens become non-breaking hyphens, so text
            // layout keeps the number on one line.
            return formattedPhone.replace(" ", "\u00A0")
                .replace("-", "\u2011")
        } catch (e: NumberParseException) {
            AppLogger.e(e, "Exception parsing phone number")
            return phoneNumber
        }
    }
}
