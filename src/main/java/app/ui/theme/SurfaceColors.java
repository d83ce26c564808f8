package app.ui.theme;

/**
 * Reading $stable below forces PaletteColors to initialize first.
 */
public abstract class SurfaceColors {
    public static final long primaryColor = ColorTokens.primaryColor;
    public static final long secondaryColor = ColorTokens.secondaryColor;

    static {
        // Reads the palette's stability flag; the value is not used.
        int stable = PaletteColors.$stable;
    }
}
