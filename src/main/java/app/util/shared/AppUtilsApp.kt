package app.util.shared

import app.account2.OAuthProvider
import locale.AppLocales
import shop.model.LoyaltyLevel
import shop.model.LoyaltyScore
import shop.model.SocialLoginProvider
import java.text.NumberFormat
import java.util.Date

/**
 * The app's AppUtils of util/shared, moved here from AppUtils.kt, whose other members are HTTP,
 * text-layout, image and Compose internals (left out): prices, the time left until a date, the next
 * loyalty level and the login provider of a social sign-in. The rest is in AppUtilsComposables.kt.
 */
object AppUtils {
    /**
     * Formats [amount] as currency. Flag 2 drops [symbol], flag 4 keeps two fraction digits;
     * a zero amount returns the kept [symbol] as is.
     */
    fun formatCurrency(symbol: String?, flags: Int, amount: Float): String {
        // flags is a bit mask: bit 2 drops the symbol and bit 4 keeps two fraction digits. For
        // example, flags = 6 formats 12.5 as a two-decimal amount with the locale currency sign.
        val modifiedSymbol = if (flags and 2 != 0) null else symbol
        val showDecimals = flags and 4 != 0

        // A zero amount with a kept symbol returns only that symbol, not a formatted zero.
        if (amount == 0f && modifiedSymbol != null) {
            return modifiedSymbol
        }

        val format = NumberFormat.getCurrencyInstance(AppLocales.DEFAULT)
        // Lowering the maximum to 0 also lowers the currency minimum, and values round half-even,
        // so 12.5 becomes 12.
        format.maximumFractionDigits = if (showDecimals) 2 else 0
        return format.format(amount)
    }
    /**
     * Milliseconds from now until [end], never negative.
     */
    fun millisUntil(end: Date): Long {
        val start = Date()
        // For an end five seconds in the past, this yields 0 rather than -5000.
        val remaining = end.time - start.time
        if (remaining < 0L) {
            return 0L
        }
        return remaining
    }
    /**
     * Finds the next loyalty level after the one of [score].
     *
     * @return The next [LoyaltyLevel], or `null` if the current level is missing or the last one.
     */
    fun findNextLevel(score: LoyaltyScore, levels: ArrayList<LoyaltyLevel>): LoyaltyLevel? {
        // The last level and a level type missing from levels both yield null.
        val index = levels.indexOfFirst { it.type == score.level }
        return if (index >= 0 && index < levels.lastIndex) {
            levels[index + 1]
        } else null
    }
    fun SocialLoginProvider.toLoginProvider() = when (this) {
        SocialLoginProvider.FACEBOOK -> OAuthProvider.FACEBOOK
        SocialLoginProvider.GOOGLE -> OAuthProvider.GOOGLE
    }
}
