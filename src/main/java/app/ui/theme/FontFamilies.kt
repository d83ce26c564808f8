package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import latam.valnodor.R

object FontFamilies {
    val futuraFamily = FontFamily(listOf(Font(R.font.futura_light, FontWeight.Light), Font(R.font.futura_book, FontWeight.Normal), Font(R.font.futura_medium, FontWeight.Medium), Font(R.font.futura_demi, FontWeight.SemiBold)))
    /**
     * Maps the single playfair resource to the same four weights that futuraFamily spreads
     * over four files.
     */
    val playfairFamily = FontFamily(listOf(Font(R.font.playfair, FontWeight.Light), Font(R.font.playfair, FontWeight.Normal), Font(R.font.playfair, FontWeight.Medium), Font(R.font.playfair, FontWeight.SemiBold)))
}
