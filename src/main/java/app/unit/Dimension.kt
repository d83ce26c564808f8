package app.unit

import androidx.compose.ui.unit.Dp

/**
 * Compose's Dp as lowered Java reads it (a Dp is a float there): its equality and its text, which javac
 * can't call under their compiled names.
 */
object Dimension {
    @JvmStatic
    fun isEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    @JvmStatic
    fun asString(value: Float): String = Dp(value).toString()
}
