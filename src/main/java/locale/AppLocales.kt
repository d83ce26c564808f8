package locale

import java.util.Locale

/** The app's locale: Spanish as spoken in Mexico, whose peso prices and dates the screens show. */
object AppLocales {
    @JvmField
    val DEFAULT: Locale = Locale("es", "MX")
}
