package app.util6

import androidx.compose.runtime.Composable

/**
 * AppUtils, as the screens call it (`AppUtils.getStringResource(...)`): its string resource read
 * (AppUtilsApp.kt) and the currency format of app/util/shared's AppUtils. (AppUtils.kt, the name's
 * own file, is the original grab-bag, left out; README.)
 */
object AppUtils {
    @Composable
    fun getStringResource(resId: Int): String = app.util6.getStringResource(resId)

    fun formatCurrency(symbol: String?, flags: Int, amount: Float): String =
        app.util.shared.AppUtils.formatCurrency(symbol, flags, amount)
}
