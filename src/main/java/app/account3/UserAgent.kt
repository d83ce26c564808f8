/*
 * Builds one User-Agent string on first access from fixed app text, the device model and the SDK
 * level.
 */
package app.account3

import android.os.Build
import java.util.Locale

object UserAgent {
    val USER_AGENT: String = run {
        // Locale.ROOT makes this "MX" whatever the default locale is.
        val countryCode = "mx".uppercase(Locale.ROOT)
        val model = Build.MODEL
        buildString {
            append("Cosmeta-")
            append(countryCode)
            append("-ANDROID/26.10.2 (")
            append(model)
            append(" ")
            append(Build.VERSION.SDK_INT)
            append("; Build/388; latam.cosmeta.cosmetamx) CosmetaApp")
        }
    }
}
