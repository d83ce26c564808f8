package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The mappers' date parsers, which the code named `r1_2.u` (a text in a given pattern) and `r1_2.v` (a date or
 * time stamp of the API) and no file held. A text that doesn't parse gives null.
 */
object DateParsers {
    private val timestampPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    @JvmStatic
    fun parse(text: String, pattern: String): Date? = parse(text, pattern, TimeZone.getDefault())

    /** An ISO 8601 time stamp (with or without milliseconds and zone; UTC when it names none) or a plain date. */
    @JvmStatic
    fun parseTimestamp(text: String): Date? =
        timestampPatterns.firstNotNullOfOrNull { parse(text, it, TimeZone.getTimeZone("UTC")) }

    private fun parse(text: String, pattern: String, zone: TimeZone): Date? = try {
        SimpleDateFormat(pattern, Locale.US).apply { isLenient = false; timeZone = zone }.parse(text)
    } catch (e: ParseException) {
        null
    }
}
