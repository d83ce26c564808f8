package app.ui.theme;

import latam.valnodor.R;
import r4.s_2;
import r4.y_2;

public abstract class FontFamilies {
    public static final r4.l_2 futuraFamily = new r4.l_2(kotlin.collections.f_2.c(new y_2[]{va.i_2.e(R.font.futura_light, s_2.e), va.i_2.e(R.font.futura_book, s_2.f), va.i_2.e(R.font.futura_medium, s_2.g), va.i_2.e(R.font.futura_demi, s_2.h)}));
    /**
     * Maps the single playfair resource to the same four s_2 entries that futuraFamily spreads
     * over four files.
     */
    public static final r4.l_2 playfairFamily = new r4.l_2(kotlin.collections.f_2.c(new y_2[]{va.i_2.e(R.font.playfair, s_2.e), va.i_2.e(R.font.playfair, s_2.f), va.i_2.e(R.font.playfair, s_2.g), va.i_2.e(R.font.playfair, s_2.h)}));
}
