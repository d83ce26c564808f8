package app.graphics

import androidx.compose.ui.graphics.Color

/**
 * A packed colour's helpers as lowered Java calls them (`app/button/ButtonInputColors.java`): equality,
 * its text and the hash's multiplier. Missing altogether; written from its caller.
 */
object ColorUtils {
    /** The multiplier of a data class's hash. */
    @JvmField
    val hashSeed = 31

    @JvmStatic
    fun colorEquals(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun colorToString(color: Long): String = Color(color.toULong()).toString()
}
