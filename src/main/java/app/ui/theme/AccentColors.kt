package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is computed once, when the object first initializes.
 */
object AccentColors {
    val greenColor = Color(4279726566L)
    val tealColor = Color(4280767139L)
    val yellowColor = Color(4294951993L)
    val orangeColor = Color(4290745643L)
    val Main = greenColor
}
