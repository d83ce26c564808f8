package app.ui.navigation;

/**
 * Mutable height and width ints, both 0 until assigned.
 */
public final class PixelSize {
    public int height;
    public int width;
}
