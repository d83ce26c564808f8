package app.analytics2

import java.security.MessageDigest

/**
 * The customer user id and custom attributes that AnalyticsTracker.setUser hands to AppsFlyer.
 */
class AFLoginAttributes private constructor() {
    var customerUserId: String? = null
        private set
    val customAttributes: MutableMap<String, Any?> = LinkedHashMap()

    fun getInstance(): AFLoginAttributes? = this

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun addCustomAttribute(key: String, value: Any?) {
        customAttributes[key] = value
    }

    companion object {
        fun instance(): AFLoginAttributes = AFLoginAttributes()
    }
}

/**
 * Keys of the AppsFlyer custom attributes.
 */
object AFValues {
    const val countryCode = "country_code"
    const val optInStatus = "opt_in_status"
}

/**
 * The SHA-256 digest of this string's UTF-8 bytes, in hexadecimal.
 */
fun String.toSHA256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02X".format(it) }
