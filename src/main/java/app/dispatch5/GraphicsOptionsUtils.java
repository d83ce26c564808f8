/*
 * Static one-line wrappers around Android color-space and font-variation setters on
 * BitmapFactory.Options and Paint, so callers reach these members through a single class; the
 * class is abstract, so it cannot be instantiated directly.
 */
package app.dispatch5;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Paint;

public abstract class GraphicsOptionsUtils {
    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options opts) {
        opts.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace value) {
        opts.inPreferredColorSpace = value;
    }

    public static void clearFontVariationSettings(Paint paint) {
        // Passing null to setFontVariationSettings clears any variation settings on the paint.
        paint.setFontVariationSettings(null);
    }

    public static void setFontVariationSettings(Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static void clearOutColorSpace(BitmapFactory.Options opts) {
        opts.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }
}
