package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The palette's names don't all tell their color: grayColor holds the red, mutedColor a dark red,
 * pinkColor a gold and redColor an orange.
 */
object PaletteColors {
    val inkColor = Color(4283650899L)
    val blueColor = Color(4279637526L)
    val grayColor = Color(4291374395L)
    val mutedColor = Color(4286126883L)
    val pinkColor = Color(4291669504L)
    val redColor = Color(4294943550L)
    val primary = blueColor
    @get:JvmName("getPrimaryToken")
    val Primary = blueColor
    val neutral = inkColor
    val NeonLime = pinkColor
}
