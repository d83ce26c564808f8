package app.account2

import app.membership.LoyaltyLevelType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import shop.model.LoyaltyProgram

/** The backend's level name as the app's loyalty programme. */
fun toLoyaltyLevel(level: LoyaltyLevelType): LoyaltyProgram = when (level) {
    LoyaltyLevelType.BC -> LoyaltyProgram.BC
    LoyaltyLevelType.VIB -> LoyaltyProgram.VIB
    LoyaltyLevelType.ROUGE -> LoyaltyProgram.ROUGE
    LoyaltyLevelType.REWARDER -> LoyaltyProgram.REWARDER
}

private val loyaltyDateFormats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd")

/** Loyalty dates come as ISO date-times or plain dates; null when the text is neither. */
fun parseLoyaltyDate(text: String): Date? {
    for (pattern in loyaltyDateFormats) {
        try {
            return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            // try the next pattern
        }
    }
    return null
}
